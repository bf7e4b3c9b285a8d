/*
 * Deprecated command that applies only the base background and title width, adds no icon or views
 * and is not stateful.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command;

import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;

@Deprecated
public class MenuCommand extends BackgroundCommand {

    @Override
    public void apply(ToolbarHelper.ToolbarBundle bundle) {
        super.apply(bundle);
    }

    @Override
    public boolean isStateful() {
        return false;
    }
}
