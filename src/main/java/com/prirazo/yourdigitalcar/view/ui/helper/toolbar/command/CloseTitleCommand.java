/*
 * Close-icon toolbar with a centered title. After CloseCommand sets the icon, it inflates the
 * title layout into the center container, uppercases when the style's boolean resource is true,
 * formats via SymbolUiUtils and applies the style's title color.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;

public class CloseTitleCommand extends CloseCommand {

    private final CharSequence title;

    public CloseTitleCommand(CharSequence title) {
        this.title = title;
    }

    @Override
    public void apply(ToolbarHelper.ToolbarBundle bundle) {
        super.apply(bundle);
        // Always the multi-line title layout, whatever spaces the title has.
        View view = bundle.inflater.inflate(R.layout.toolbar_part_title, null);
        TextView titleView = (TextView) view.findViewById(R.id.toolbar_title);
        CharSequence titleText = title;
        // A null title throws here at toString.
        titleText = bundle.toolbar.getContext().getResources().getBoolean(bundle.style.uppercaseFlagRes) ? titleText.toString().toUpperCase() : titleText;
        SymbolUiUtils.setFormattedText(titleView, titleText);
        titleView.setTextColor(ContextCompat.getColor(bundle.toolbar.getContext(), bundle.style.titleColorRes));
        bundle.centerContainer.addView(view);
    }
}
