/*
 * Base for full-screen dialog fragments that use the app theme with no title and a transparent
 * window background, so the subclass layout is all that shows. The back key is taken over by a key
 * listener: onBackPressed runs on the key press, and dismiss() follows only when the fragment is
 * cancelable.
 */
package com.prirazo.yourdigitalcar.view.dialog.abstracts;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prirazo.yourdigitalcar.R;

public abstract class AFullScreenDialogFragment extends DialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Turning off the Dialog's own cancel leaves back handling to the listener below; the
        // fragment's isCancelable() is a separate flag and is what decides the dismiss.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK))
                {
                    // Back key events other than the press are consumed without effect, so one
                    // press calls onBackPressed once.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }

                    onBackPressed();

                    // onBackPressed always runs first. dismiss() follows only when isCancelable() is true.
                    if (isCancelable())
                        dismiss();

                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window only accepts requestFeature before its content is added, which is why this runs
        // ahead of super.onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Hook for subclasses, called on each back press before any dismiss; the default does nothing.
     */
    protected void onBackPressed() { }
}
