/*
 * Dialog menu entry with the top type string that also carries an icon resource id, which stays 0
 * until setIconResId is called.
 */
package com.prirazo.yourdigitalcar.view.main.dialogmenu.model;

public class MenuTopItem extends AMenuItem {

    private int iconResId;

    public MenuTopItem() {
        super("dlialog_menu_item_top");
    }


    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    @Override
    public String toString() {
        return "TopDialogMenuiItem{" +
                "iconResId=" + iconResId +
                "} " + super.toString();
    }


}
