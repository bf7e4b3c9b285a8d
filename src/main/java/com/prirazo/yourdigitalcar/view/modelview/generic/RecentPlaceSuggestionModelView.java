package com.prirazo.yourdigitalcar.view.modelview.generic;

/**
 * A place the user searched for before, shown by its label.
 */
public class RecentPlaceSuggestionModelView {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "RecentPlaceSuggestionModelView{" +
                "label='" + label + '\'' +
                '}';
    }
}
