/*
 * Models one plain tutorial page made of an icon resource id, a title and a content text, tagged
 * with TYPE through the superclass constructor.
 */
package com.prirazo.yourdigitalcar.view.modelview.tutorial;

/**
 * rappresenta il modello dati di una pagina di tipo messaggio semplice composto da img + titolo + content
 */

public class SimpleTutorialPageModelView extends ATutorialPageModelView {

    public static final String TYPE = "simple_tutorial_page";

    /**
     * Android resource id for the icon; it stays 0 until setIconResId runs, since nothing else
     * sets it.
     */
    private int iconResId;
    private String title;
    private String content;

    public SimpleTutorialPageModelView() {
        super(TYPE);
    }

    public String getContent() {
        return content;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints its three own fields and then appends the superclass's toString output.
     */
    @Override
    public String toString() {
        return "SimpleTutorialPageModelView{" +
                "iconResId=" + iconResId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                "} " + super.toString();
    }
}
