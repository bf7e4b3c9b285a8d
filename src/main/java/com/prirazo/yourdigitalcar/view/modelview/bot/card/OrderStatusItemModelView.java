/*
 * Holds one progress step as a title, a subtitle and a selected flag, all read and written through
 * plain accessors.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.card;

/**
 * One step of an order's progress; the steps reached so far are selected.
 */
public class OrderStatusItemModelView {

    private String title;
    private String subtitle;
    /**
     * Defaults to false, so a step counts as not reached until setSelected(true).
     */
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "OrderStatusItemModelView{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", selected=" + selected +
                '}';
    }
}
