/*
 * Dialog menu entry that fixes the base type to the normal type string.
 */
package com.prirazo.yourdigitalcar.view.main.dialogmenu.model;

public class MenuNormalItem extends AMenuItem {

    public MenuNormalItem() {
        super("dlialog_menu_item_normal");
    }

    @Override
    public String toString() {
        return "NormalDialogMenuItem{} " + super.toString();
    }
}
