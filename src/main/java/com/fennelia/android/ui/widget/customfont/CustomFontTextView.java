/*
 * TextView that takes its font index from XML attributes and applies the matching declared font.
 * TypefaceHelper.setMultipleTypefaces accepts this type to split the text between two fonts.
 */
package com.fennelia.android.ui.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fennelia.android.ui.R;

/**
 * TextView that applies the custom font declared in its attributes.
 */

public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needs TypefaceHelper.init to have been called first, or it throws IllegalStateException
        // outside the layout editor.
        TypefaceHelper.initCustomWidget(this, attrs, R.styleable.CustomFontTextView, R.styleable.CustomFontTextView_custom_font);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypefaceHelper.initCustomWidget(this, attrs, R.styleable.CustomFontTextView, R.styleable.CustomFontTextView_custom_font);
    }
}
