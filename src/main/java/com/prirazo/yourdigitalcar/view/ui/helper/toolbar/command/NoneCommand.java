/*
 * Toolbar with no navigation icon: after the base setup it turns off up and home display and, when
 * a toggle is present, the drawer indicator.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command;

import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;

public class NoneCommand extends BackgroundCommand {

    @Override
    public void apply(ToolbarHelper.ToolbarBundle bundle) {
        super.apply(bundle);
        // syncState applies the disabled indicator to the toolbar.
        if (bundle.drawerToggle != null) {
            bundle.drawerToggle.setDrawerIndicatorEnabled(false);
            bundle.drawerToggle.syncState();
        }
        bundle.actionBar.setDisplayHomeAsUpEnabled(false);
        bundle.actionBar.setDisplayShowHomeEnabled(false);
    }

    @Override
    public boolean isStateful() {
        return false;
    }
}
