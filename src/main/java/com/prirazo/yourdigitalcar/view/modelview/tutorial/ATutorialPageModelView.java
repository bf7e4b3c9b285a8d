package com.prirazo.yourdigitalcar.view.modelview.tutorial;

/**
 * A page of the tutorial; its type tells the pager which page layout shows it.
 */
public abstract class ATutorialPageModelView {

    private final String type;

    protected ATutorialPageModelView(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ATutorialPageModelView{" +
                "type='" + type + '\'' +
                '}';
    }
}
