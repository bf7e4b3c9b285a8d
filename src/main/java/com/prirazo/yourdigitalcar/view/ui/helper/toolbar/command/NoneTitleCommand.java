/*
 * Icon-free toolbar with a centered title. After NoneCommand clears navigation, it inflates the
 * multi-line title layout into the center container, uppercases when the style's boolean resource
 * is true, formats via SymbolUiUtils and colors with the style's title color.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;

public class NoneTitleCommand extends NoneCommand {

    private final CharSequence title;

    public NoneTitleCommand(CharSequence title) {
        this.title = title;
    }

    @Override
    public void apply(ToolbarHelper.ToolbarBundle bundle) {
        super.apply(bundle);
        // Inflated without a parent, so the center container supplies default layout params on
        // addView.
        View view = bundle.inflater.inflate(R.layout.toolbar_part_title, null);
        TextView titleView = (TextView) view.findViewById(R.id.toolbar_title);
        CharSequence titleText = title;
        titleText = bundle.toolbar.getContext().getResources().getBoolean(bundle.style.uppercaseFlagRes) ? titleText.toString().toUpperCase() : titleText;
        SymbolUiUtils.setFormattedText(titleView, titleText);
        titleView.setTextColor(ContextCompat.getColor(bundle.toolbar.getContext(), bundle.style.titleColorRes));
        bundle.centerContainer.addView(view);
    }
}
