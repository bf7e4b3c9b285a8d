/*
 * Model for one parent row in the side menu. It implements the expandable library's Parent, so its
 * SideMenuItem children can be shown under it, and ISideMenuItem, so it can be passed to the click
 * callback. Id, sub label, main flag, icon and badge resource ids are fixed at construction, while
 * label, selection and the balloon counter can change later. Equality and hashing use only the id,
 * together with the exact runtime class.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.interfaces.ISideMenuItem;

import java.util.ArrayList;
import java.util.List;

public class SideMenuItemGroupElement implements Parent<SideMenuItem>, ISideMenuItem {

    private final String id;
    private String label;
    private final String subLabel;
    private final boolean main;
    private final int iconResId;
    /**
     * Starts false and is not set by the constructor; only setSelected changes it.
     */
    private boolean selected;

    private int balloonCounterLabelResId;
    private int balloonCounterBgResId;
    /**
     * Not a constructor argument, so it stays 0 until setBalloonCounter is called.
     */
    private int balloonCounter;
    private List<SideMenuItem> subItemList;

    @Override
    public List<SideMenuItem> getChildList() {
        return subItemList;
    }

    public SideMenuItemGroupElement(String id,
                                    String label,
                                    String subLabel,
                                    boolean main,
                                    int iconResId,
                                    int balloonCounterLabelResId,
                                    int balloonCounterBgResId,
                                    List<SideMenuItem> subItemList
                                    ) {
        this.id = id;
        this.label = label;
        this.subLabel = subLabel;
        this.main = main;
        this.iconResId = iconResId;
        this.balloonCounterLabelResId = balloonCounterLabelResId;
        this.balloonCounterBgResId = balloonCounterBgResId;
        // A null list becomes an empty list, so getChildList never returns null; a non-null list
        // is stored as the same object, so later changes to it show here.
        this.subItemList = subItemList == null ? new ArrayList<SideMenuItem>() : subItemList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public int getBalloonCounter() {
        return balloonCounter;
    }

    public boolean isMain() {
        return main;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getLabel() {
        return label;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getBalloonCounterBgResId() {
        return balloonCounterBgResId;
    }

    public int getBalloonCounterLabelResId() {
        return balloonCounterLabelResId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setBalloonCounter(int balloonCounter) {
        this.balloonCounter = balloonCounter;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "SideMenuItemGroupElement{" +
                "id='" + id + '\'' +
                ", label='" + label + '\'' +
                ", subLabel='" + subLabel + '\'' +
                ", isMain=" + main +
                ", iconResId=" + iconResId +
                ", isSelected=" + selected +
                ", balloonCounterLabelResId=" + balloonCounterLabelResId +
                ", balloonCounterBgResId=" + balloonCounterBgResId +
                ", balloonCounter=" + balloonCounter +
                ", subItemList=" + subItemList +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equal only when both objects have the exact same class and the same id. Two
        // SideMenuDividerElement instances with null ids are equal, but a divider and a
        // SideMenuHeaderElement are not, because getClass differs.
        if (o == null || getClass() != o.getClass()) return false;

        SideMenuItemGroupElement that = (SideMenuItemGroupElement) o;

        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Uses only the id, matching equals; every element with a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
