/*
 * Dialog menu entry that fixes the base type to the sub type string.
 */
package com.prirazo.yourdigitalcar.view.main.dialogmenu.model;

public class MenuSubItem extends AMenuItem {

    public MenuSubItem() {
        super("dlialog_menu_item_sub");
    }

    @Override
    public String toString() {
        return "NormalDialogMenuItem{} " + super.toString();
    }


}
