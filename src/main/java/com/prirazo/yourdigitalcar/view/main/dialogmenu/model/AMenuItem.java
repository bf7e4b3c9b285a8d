/*
 * Base data holder for dialog menu entries. Each subclass fixes the type string through this
 * constructor. Label and action tag are set later through setters and stay null until then.
 */
package com.prirazo.yourdigitalcar.view.main.dialogmenu.model;

public abstract class AMenuItem {

    private String type;

    private String label;
    private String actionTag;

    public String getActionTag() {
        return actionTag;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AMenuItem{" +
                "type='" + type + '\'' +
                ", label='" + label + '\'' +
                ", actionTag='" + actionTag + '\'' +
                '}';
    }

    public void setActionTag(String actionTag) {
        this.actionTag = actionTag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Type is assigned only here and has no setter, so it stays fixed for the life of the
     * instance.
     */
    public AMenuItem(String type) {
        this.type = type;
    }

}
