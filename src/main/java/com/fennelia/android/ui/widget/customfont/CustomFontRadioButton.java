/*
 * RadioButton that applies a declared font selected in its XML attributes. It is built the same
 * way for both the two-argument and three-argument constructors, while creation in code keeps the
 * default typeface.
 */
package com.fennelia.android.ui.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.fennelia.android.ui.R;

/**
 * RadioButton that applies the custom font declared in its attributes.
 */

public class CustomFontRadioButton extends RadioButton {

    public CustomFontRadioButton(Context context) {
        super(context);
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no custom_font attribute, index 0 is used, so the first font passed to
        // TypefaceHelper.init applies.
        TypefaceHelper.initCustomWidget(this, attrs, R.styleable.CustomFontRadioButton, R.styleable.CustomFontRadioButton_custom_font);
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypefaceHelper.initCustomWidget(this, attrs, R.styleable.CustomFontRadioButton, R.styleable.CustomFontRadioButton_custom_font);
    }

}
