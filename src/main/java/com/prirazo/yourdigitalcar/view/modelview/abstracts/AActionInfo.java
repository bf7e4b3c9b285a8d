package com.prirazo.yourdigitalcar.view.modelview.abstracts;

/**
 * An action that a button offers: its type (what runs when it is pressed) and the label it shows.
 */
public abstract class AActionInfo {

    protected String type;
    protected String label;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "AActionInfo{" +
                "type='" + type + '\'' +
                ", label='" + label + '\'' +
                '}';
    }
}
