package com.prirazo.yourdigitalcar.view.dialog.abstracts;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;

/**
 * Adds a shaded background once the enter animation time has passed, and delays the parent dismiss() by
 * 100 ms on exit.
 */
public abstract class AFullScreenAnimationDialogFragment extends AFullScreenDialogFragment {

    private Handler handler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The shade is posted after dialog_animation_duration so it appears only once the window
        // animation has run. The isAdded check drops it if the fragment has left in the meantime.
        if (isAnimationEnabled())
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    getView().setBackgroundResource(R.color.dialogBackgroundShade);
                }
            }, getResources().getInteger(R.integer.dialog_animation_duration));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before onActivityCreated and dismiss() post to it. It is
        // bound to the looper of the creating thread.
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFromBottom;
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void dismiss() {
        // remove the shade first so it does not linger during the exit animation
        getView().setBackgroundResource(android.R.color.transparent);

        // With animation enabled the parent dismiss() runs 100 ms later and is skipped if the fragment
        // is no longer added. Otherwise it runs at once.
        if (isAnimationEnabled())
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    AFullScreenAnimationDialogFragment.super.dismiss();
                }
            }, 100);
        else
            super.dismiss();
    }

    protected boolean isAnimationEnabled() {
        return true;
    }
}
