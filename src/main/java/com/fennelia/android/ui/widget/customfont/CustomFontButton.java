/*
 * Button whose attribute-based constructors read a font index from the XML and apply that font
 * through TypefaceHelper. The constructor that takes only a context keeps the default typeface.
 */
package com.fennelia.android.ui.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.fennelia.android.ui.R;

/**
 * Button that applies the custom font declared in its attributes.
 */

public class CustomFontButton extends Button {

    public CustomFontButton(Context context) {
        super(context);
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The index defaults to 0 when the attribute is absent. This throws IllegalStateException
        // unless TypefaceHelper.init declared enough fonts, except in the layout editor.
        TypefaceHelper.initCustomWidget(this, attrs, R.styleable.CustomFontButton, R.styleable.CustomFontEditText_custom_font);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypefaceHelper.initCustomWidget(this, attrs, R.styleable.CustomFontButton, R.styleable.CustomFontEditText_custom_font);
    }
}
