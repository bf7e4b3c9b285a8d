/*
 * After the base background and title width, shows the style's back icon as the up indicator and
 * hides the home logo; it is not stateful, so the notification counter stays hidden.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command;

import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;

public class BackCommand extends BackgroundCommand {

    @Override
    public void apply(ToolbarHelper.ToolbarBundle bundle) {
        super.apply(bundle);

        bundle.actionBar.setHomeAsUpIndicator(bundle.style.backIconRes);
        bundle.actionBar.setDisplayHomeAsUpEnabled(true);
        bundle.actionBar.setDisplayShowHomeEnabled(false);
    }

    @Override
    public boolean isStateful() {
        return false;
    }
}
