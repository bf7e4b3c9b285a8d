/*
 * Back-navigation toolbar with a centered title. After BackCommand sets the icon, it inflates a
 * title layout into the center container, uppercases the text when the style's boolean resource is
 * true, formats it with SymbolUiUtils and colors it with the style's title color.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;

public class BackTitleCommand extends BackCommand {

    private final CharSequence title;

    public BackTitleCommand(CharSequence title) {
        this.title = title;
    }

    @Override
    public void apply(ToolbarHelper.ToolbarBundle bundle) {
        super.apply(bundle);

        // Titles without spaces use the single-line layout
        int toolbarLayout = title.toString().contains(" ") ? R.layout.toolbar_part_title : R.layout.toolbar_part_title_single_line;
        View view = bundle.inflater.inflate(toolbarLayout, null);
        TextView titleView = (TextView) view.findViewById(R.id.toolbar_title);
        CharSequence titleText = title;
        // toString drops any spans and toUpperCase uses the default locale; when the flag is false
        // the original CharSequence is kept.
        titleText = bundle.toolbar.getContext().getResources().getBoolean(bundle.style.uppercaseFlagRes) ? titleText.toString().toUpperCase() : titleText;
        SymbolUiUtils.setFormattedText(titleView, titleText);
        titleView.setTextColor(ContextCompat.getColor(bundle.toolbar.getContext(), bundle.style.titleColorRes));
        bundle.centerContainer.addView(view);
    }
}
