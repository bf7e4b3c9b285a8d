/*
 * Base toolbar command: paints the toolbar with the style's background and sets the center
 * container's width to a dimension resource. The other commands call this first, then add icons
 * and titles, and it reports not stateful.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;

public class BackgroundCommand implements ToolbarHelper.IToolbarCommand {


    @Override
    public void apply(ToolbarHelper.ToolbarBundle bundle) {
        bundle.toolbar.setBackgroundResource(bundle.style.backgroundRes);
        final ViewGroup.LayoutParams layoutParams = bundle.centerContainer.getLayoutParams();
        // The params are edited in place; getTitleWidth is protected so subclasses can override
        // the width.
        layoutParams.width = getTitleWidth(bundle.toolbar.getContext());
        bundle.centerContainer.invalidate();
    }

    protected int getTitleWidth(Context context) {
        final Resources resources = context.getResources();
        return resources.getDimensionPixelSize(R.dimen.toolbar_title_width_base);
    }

    @Override
    public boolean isStateful() {
        return false;
    }
}
