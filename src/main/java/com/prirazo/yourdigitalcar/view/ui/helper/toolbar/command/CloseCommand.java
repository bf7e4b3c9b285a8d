/*
 * Like the back command but with the style's close icon: base background and title width, close
 * icon as up indicator, home logo hidden, not stateful.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command;

import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;

public class CloseCommand extends BackgroundCommand {

    @Override
    public void apply(ToolbarHelper.ToolbarBundle bundle) {
        super.apply(bundle);

        bundle.actionBar.setHomeAsUpIndicator(bundle.style.closeIconRes);
        bundle.actionBar.setDisplayHomeAsUpEnabled(true);
        bundle.actionBar.setDisplayShowHomeEnabled(false);
    }

    @Override
    public boolean isStateful() {
        return false;
    }
}
