/*
 * Lays out a day number above its month and year, both formatted from the same Date in the default
 * locale.
 */
package com.prirazo.yourdigitalcar.view.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An event's date as a calendar leaf: the day above the month and year.
 */
public class CustomDateCell extends LinearLayout {

    private final TextView dayView;
    private final TextView monthView;

    public CustomDateCell(Context context) {
        this(context, null);
    }

    public CustomDateCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        dayView = new TextView(context);
        // Only the day is enlarged, to 24 sp; the month line keeps the TextView default size.
        dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        monthView = new TextView(context);
        addView(dayView);
        addView(monthView);
    }

    public void setData(Date date) {
        // dd pads the day to two digits, so the fifth gives 05. MMM yyyy gives the short month
        // name and the four-digit year in the default locale.
        dayView.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(date));
        monthView.setText(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(date));
    }
}
