package com.prirazo.yourdigitalcar.view.modelview.mopar;

/**
 * An engine (trim) the user can pick for a car model; the spinner shows its label.
 */
public class MoparEngineView {

    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "MoparEngineView{" +
                "id='" + id + '\'' +
                ", label='" + label + '\'' +
                '}';
    }
}
