/*
 * Shows the soft keyboard for a view.
 */
package io.telvilix.inputcomponents.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class KeyboardUtils {


    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void showKeyboard(View view, Activity activity) {
        // Returns early when the keyboard is already up, because the toggle call below would
        // otherwise hide it.
        if(KeyboardVisibilityEvent.isKeyboardVisible(activity)) return;
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show even when the request is not user-initiated.
        imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }
}
