/*
 * Extends TabLayout so that each tab shows its text in a CustomFontTextView taken from the
 * view_custom_tab layout, with text size, caps and colours copied from the tab settings. A
 * selection listener switches that text view between a selected and a default typeface.
 * setTypefaces supplies that pair and re-applies it to tabs already added.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.R;
import com.google.android.material.tabs.TabLayout;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

public class CustomFontTabLayout extends TabLayout {

    private int tabTextSize;
    private boolean textAllCaps = false;

    private Typeface defaultTypeface;
    private Typeface selectedTypeface;


    public CustomFontTabLayout(Context context) {
        this(context, null);
    }

    public CustomFontTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFontTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads a style resource id from index 22 of the TabLayout styleable, falling back to
        // R.style.TextAppearance_Design_Tab. The array is recycled right away because only that id
        // is kept.
        TypedArray tabAttributes = context.obtainStyledAttributes(attrs, R.styleable.TabLayout, defStyleAttr, R.style.Widget_Design_TabLayout);
        int tabTextAppearance = tabAttributes.getResourceId(22, R.style.TextAppearance_Design_Tab);
        tabAttributes.recycle();

        textAllCaps = context.getResources().getBoolean(R.bool.tab_text_caps);

        TypedArray appearance = context.obtainStyledAttributes(tabTextAppearance, androidx.appcompat.R.styleable.TextAppearance);
        try {
            // A default of 0 stands for no size: addTab applies the size only when it is above 0,
            // so otherwise tabs keep the layout's own text size.
            tabTextSize = appearance.getDimensionPixelSize(0, 0);
        } finally {
            appearance.recycle();
        }


        this.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                CustomFontTextView ctv = getTabTextView(tab);
                applyTypeface(ctv, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                CustomFontTextView ctv = getTabTextView(tab);
                applyTypeface(ctv, false);
            }

            @Override
            public void onTabReselected(Tab tab) {

            }

        });

    }

    @Override
    public void addTab(@NonNull Tab tab, boolean setSelected) {


        // The custom view is attached before super.addTab so that getTabTextView, used here and by
        // the selection listener, finds the text1 view.
        View view = View.inflate(getContext(), R.layout.view_custom_tab, null);
        tab.setCustomView(view);


        CustomFontTextView ctv = getTabTextView(tab);

        applyTypeface(ctv, setSelected);

        if (tab.getText() != null) {
            ctv.setText(textAllCaps ? tab.getText().toString().toUpperCase() : tab.getText());
        }

        if (tabTextSize > 0) {
            ctv.setTextSize(TypedValue.COMPLEX_UNIT_PX,tabTextSize);
        }

        ctv.setTextColor(getTabTextColors());
        super.addTab(tab, setSelected);
    }

    public void setTypefaces(Typeface defaultTypeface, Typeface selectedTypeface) {
        this.defaultTypeface = defaultTypeface;
        this.selectedTypeface = selectedTypeface;

        // Re-applies the new pair to tabs that already exist, giving selectedTypeface only to the
        // selected tab.
        for (int i =0; i< getTabCount(); i++) {
            CustomFontTextView ctv = getTabTextView(getTabAt(i));
            boolean isBold = i == getSelectedTabPosition();
            applyTypeface(ctv, isBold);
        }
    }

    /**
     * When bold is asked for but selectedTypeface is null, the default is used instead. With both
     * null the view keeps its current typeface, and both stay null until setTypefaces is called.
     */
    private void applyTypeface(final CustomFontTextView view, final boolean setBold) {
        if (setBold && selectedTypeface != null) {
            view.setTypeface(selectedTypeface);
        } else if (defaultTypeface != null) {
            view.setTypeface(defaultTypeface);
        }
    }

    /**
     * Requires a tab whose custom view contains android.R.id.text1, as addTab sets up.
     */
    public static CustomFontTextView getTabTextView(Tab tab) {
        return tab.getCustomView().findViewById(android.R.id.text1);
    }
}
