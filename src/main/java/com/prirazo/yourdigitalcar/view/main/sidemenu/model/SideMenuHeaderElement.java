/*
 * Group element carrying a notification count and a visibility flag for SideMenuHeaderViewHelper.
 * Its base fields are all null, false or 0. Only the count can change after construction.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu.model;

public class SideMenuHeaderElement extends SideMenuItemGroupElement{
    private int notificationCount;
    private boolean notificationVisible;

    public SideMenuHeaderElement(int notificationCount, boolean notificationVisible) {
        // Passes no sub items, so the base constructor gives it an empty child list.
        super(null, null, null, false, 0, 0, 0, null);
        this.notificationCount = notificationCount;
        this.notificationVisible = notificationVisible;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public boolean isNotificationVisible() {
        return notificationVisible;
    }

    @Override
    public String toString() {
        return "SideMenuHeaderElement{" +
                "notificationCount=" + notificationCount +
                "} " + super.toString();
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
