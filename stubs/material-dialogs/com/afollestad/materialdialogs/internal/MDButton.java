// Stand-in for material-dialogs' internal MDButton: the text button of a dialog, also usable in layouts.
package com.afollestad.materialdialogs.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MDButton extends TextView {

    public MDButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) return;
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setAllCaps(true);
        setClickable(true);
    }
}
