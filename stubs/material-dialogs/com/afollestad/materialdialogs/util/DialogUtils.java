// Stand-in for material-dialogs' DialogUtils: reads a boolean attribute from the context's theme.
package com.afollestad.materialdialogs.util;

import android.content.Context;
import android.content.res.TypedArray;

public class DialogUtils {

    public static boolean resolveBoolean(Context context, int attr, boolean fallback) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
