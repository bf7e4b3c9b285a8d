/*
 * Defines one shared toolbar style from app resource ids: a white background, normal text color
 * for the title, and berry icons and berry close and back drawables.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;

public class FiatToolbarStyles {
    private FiatToolbarStyles() {
    }

    public static final ToolbarHelper.ToolbarStyle fiatStyle = new ToolbarHelper.ToolbarStyle(R.color.white, R.color.textColorNormal, R.color.berry, R.drawable.x_header_berry, R.drawable.arrow_back_berry, R.bool.toolbar_text_all_caps);
}
