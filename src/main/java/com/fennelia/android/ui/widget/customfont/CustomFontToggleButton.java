/*
 * ToggleButton that swaps in a declared font chosen by index in its attributes. The on and off
 * labels both use the same typeface, since it is set once on the whole widget.
 */
package com.fennelia.android.ui.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.fennelia.android.ui.R;

/**
 * ToggleButton that applies the custom font declared in its attributes.
 */

public class CustomFontToggleButton extends ToggleButton {

    public CustomFontToggleButton(Context context) {
        super(context);
    }

    public CustomFontToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read and its TypedArray recycled before the font is looked up. An index
        // at or beyond the declared font count throws.
        TypefaceHelper.initCustomWidget(this, attrs, R.styleable.CustomFontToggleButton, R.styleable.CustomFontToggleButton_custom_font);
    }

    public CustomFontToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypefaceHelper.initCustomWidget(this, attrs, R.styleable.CustomFontToggleButton, R.styleable.CustomFontToggleButton_custom_font);
    }
}
