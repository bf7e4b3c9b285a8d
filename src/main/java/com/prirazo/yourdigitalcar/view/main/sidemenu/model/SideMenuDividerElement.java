/*
 * Group element with no id, no label and icon 0, which SideMenuAdapter renders as a separator row.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu.model;

public class SideMenuDividerElement extends SideMenuItemGroupElement {
    public SideMenuDividerElement() {
        super(null, null, null, false, 0, 0, 0, null);
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
