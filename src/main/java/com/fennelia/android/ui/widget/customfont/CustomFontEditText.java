/*
 * EditText whose attribute-based constructors load the font chosen by index through
 * TypefaceHelper. The loaded Typeface is cached, so repeated widgets share one instance.
 */
package com.fennelia.android.ui.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fennelia.android.ui.R;

/**
 * EditText that applies the custom font declared in its attributes.
 */

public class CustomFontEditText extends EditText {

    public CustomFontEditText(Context context) {
        super(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws IllegalStateException if the index is not below the number of fonts passed to
        // TypefaceHelper.init.
        TypefaceHelper.initCustomWidget(this, attrs, R.styleable.CustomFontEditText, R.styleable.CustomFontEditText_custom_font);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypefaceHelper.initCustomWidget(this, attrs, R.styleable.CustomFontEditText, R.styleable.CustomFontEditText_custom_font);
    }

}
