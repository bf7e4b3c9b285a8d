/*
 * Dialog menu entry that fixes the base type to the normal-bold type string.
 */
package com.prirazo.yourdigitalcar.view.main.dialogmenu.model;

public class MenuNormalBoldItem extends AMenuItem {

    public MenuNormalBoldItem() {
        super("dlialog_menu_item_normal_bold");
    }

    @Override
    public String toString() {
        return "MenuNormalBoldItem{} " + super.toString();
    }

}
