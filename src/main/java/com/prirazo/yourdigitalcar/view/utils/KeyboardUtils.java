package com.prirazo.yourdigitalcar.view.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of an activity, or shows it for one input. Showing it beside an activity
 * is io.telvilix.inputcomponents.utils.KeyboardUtils.showKeyboard(View, Activity).
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Does nothing for a null activity (a fragment already detached) or when no view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    /**
     * Focuses the input and asks for the keyboard on it.
     */
    public static void showKeyboard(View input) {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        showKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
    }
}
