/*
 * Mutable description of one navigation drawer row: title, subtitle, tag, row kind, logo resource
 * id, notification label and counts, selection state and a click listener. The row kind is meant
 * to be one of the MENU_ITEM_TYPE constants and is set by the six-argument constructor or by
 * setType; nothing here checks the value. The listener interface receives a tag string, so rows
 * are told apart by tag. The formatted getters turn the two counters into text for display.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

/**
 * Should not be using this modelview object.
 */
@Deprecated
public class MenuDrawerItem {

    /**
     * Row kinds: -1 marks a spacer and 0 to 3 mark the header, body, bottom and separator rows.
     */
    public static final int MENU_ITEM_TYPE_SPACER = -1;
    public static final int MENU_ITEM_TYPE_SECTION_HEADER = 0;
    public static final int MENU_ITEM_TYPE_SECTION_BODY = 1;
    public static final int MENU_ITEM_TYPE_SECTION_BOTTOM = 2;
    public static final int MENU_ITEM_TYPE_SECTION_SEPARATOR = 3;

    private String title;
    private String subTitle;
    /**
     * Identifies the row; OnMenuItemListener's callback takes a tag string of this kind.
     */
    private String tag;
    private int type;

    private String notificationLabel;
    private int notificationNumItems;
    private int balloonNumItems;

    private boolean isSelected;
    private OnMenuItemListener onMenuItemListener;

    public interface OnMenuItemListener {
        void onMenuItemClicked(String tag);
    }

    public int getBalloonNumItems() {
        return balloonNumItems;
    }

    public String getBalloonNumItemsFormatted() {
        // Integer.toString gives plain decimal text with no grouping: 1234 becomes "1234" and -3
        // becomes "-3".
        return Integer.toString(balloonNumItems);
    }

    public String getNotificationLabel() {
        return notificationLabel;
    }

    public int getNotificationNumItems() {
        return notificationNumItems;
    }

    public String getNotificationNumItemsFormatted() {
        // Same conversion as the balloon count, e.g. 7 becomes "7".
        return Integer.toString(notificationNumItems);
    }

    public OnMenuItemListener getOnMenuItemListener() {
        return onMenuItemListener;
    }

    public int getResLogo() {
        // Returns the resLogo field that is declared further down the class.
        return resLogo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBalloonNumItems(int balloonNumItems) {
        this.balloonNumItems = balloonNumItems;
    }

    public void setNotificationLabel(String notificationLabel) {
        this.notificationLabel = notificationLabel;
    }

    public void setNotificationNumItems(int notificationNumItems) {
        this.notificationNumItems = notificationNumItems;
    }

    public void setOnMenuItemListener(OnMenuItemListener onMenuItemListener) {
        this.onMenuItemListener = onMenuItemListener;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves every field at its default: null strings, 0 for numbers and the row kind, false for
     * selection.
     */
    public MenuDrawerItem() {
    }

    /**
     * The notification label, both counters and the selection flag are not set here and start as
     * null, 0, 0 and false.
     */
    public MenuDrawerItem(String tag, int type, int resLogo, String title,
                          String subTitle, OnMenuItemListener onMenuItemListener) {
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
        this.resLogo = resLogo;
        this.tag = tag;
        this.onMenuItemListener = onMenuItemListener;
    }

    /**
     * An ordinary instance field although it is declared after the constructors; it holds 0 until
     * set.
     */
    private int resLogo;

    public void setResLogo(int resLogo) {
        this.resLogo = resLogo;
    }
}
