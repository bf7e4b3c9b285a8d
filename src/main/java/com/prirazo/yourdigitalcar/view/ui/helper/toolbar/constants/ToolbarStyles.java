/*
 * Holds the app's shared toolbar style constants, each built from six resource ids in the order
 * background, title color, menu icon color, close icon, back icon and uppercase flag. copy builds
 * a new ToolbarStyle from another's ids, so a caller can get its own instance instead of passing
 * the shared constant.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;

public class ToolbarStyles {

    private ToolbarStyles() {
    }

    /**
     * Passes each field of other back to the constructor in the same position, so the copy carries
     * the same six resource ids.
     */
    public static ToolbarHelper.ToolbarStyle copy(ToolbarHelper.ToolbarStyle other) {
        return new ToolbarHelper.ToolbarStyle(other.backgroundRes, other.titleColorRes, other.menuIconRes, other.closeIconRes, other.backIconRes, other.uppercaseFlagRes);
    }

    public static final ToolbarHelper.ToolbarStyle defaultStyle = new ToolbarHelper.ToolbarStyle(R.color.toolbarDefaultBkg, R.color.toolbarDefaultTitle, R.color.toolbarDefaultIcon, R.drawable.x_header, R.drawable.arrow_back, R.bool.toolbar_text_all_caps);

    public static final ToolbarHelper.ToolbarStyle berryStyle = new ToolbarHelper.ToolbarStyle(R.color.white, R.color.black, R.color.berry, R.drawable.x_header_berry, R.drawable.arrow_back_berry, R.bool.toolbar_text_all_caps);

    /**
     * Uses the platform transparent color as its background, with white title, white icons and
     * white drawables.
     */
    public static final ToolbarHelper.ToolbarStyle whiteStyle = new ToolbarHelper.ToolbarStyle(android.R.color.transparent, R.color.white, R.color.white, R.drawable.x, R.drawable.arrow_back_white, R.bool.toolbar_text_all_caps);



}
