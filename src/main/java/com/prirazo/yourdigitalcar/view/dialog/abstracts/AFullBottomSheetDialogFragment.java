/*
 * Base for bottom-sheet dialogs whose subclasses supply the content through createContentView and
 * get it back in onContentViewReady. setupDialog sets that content on the dialog and, if asked,
 * stretches the sheet's parent to full height. It also picks up the BottomSheetBehavior from the
 * parent's CoordinatorLayout params. onStart then expands the sheet once. The shared callback
 * turns a collapse into hiding and hiding into dismiss(), so the sheet is either fully open or
 * gone.
 */
package com.prirazo.yourdigitalcar.view.dialog.abstracts;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.prirazo.yourdigitalcar.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class AFullBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * A collapse sets STATE_HIDDEN, which fires this callback again and reaches dismiss(), so
     * dragging the sheet down to its collapsed state closes the dialog.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    // a collapsed sheet is hidden completely instead of staying peeked
                    if (bottomSheetBehavior != null)
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
    };

    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Makes onStart force the sheet open only on the first start of this fragment instance; later
     * restarts keep whatever state the sheet was left in.
     */
    private boolean initialStateSet;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog title bar and DialogAppTheme is the theme applied to the
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.DialogAppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The behavior stays null unless setupDialog(Dialog, int) found a BottomSheetBehavior on the
        // content's parent. In that case nothing is expanded and the flag stays false.
        if(bottomSheetBehavior != null && !initialStateSet) {
            initialStateSet = true;
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Null before setupDialog(Dialog, int) has run, or when the content's parent carries no
     * BottomSheetBehavior.
     */
    protected BottomSheetBehavior getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = createContentView(LayoutInflater.from(getContext()), (ViewGroup) getView());
        dialog.setContentView(contentView);
        // The cast needs the content's parent to sit in a CoordinatorLayout; its layout params
        // carry the behavior read below.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) (((View) contentView.getParent())).getLayoutParams();

        // Only the height changes; MATCH_PARENT lets an expanded sheet fill the available height
        // instead of following the content's height.
        if(isFullHeight())
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // instanceof is false for null, so with no behavior or another kind of behavior the field
        // stays null and onStart leaves the sheet as it is.
        if(behavior != null && behavior instanceof BottomSheetBehavior) {
            bottomSheetBehavior = (BottomSheetBehavior<View>) behavior;
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        }
        // Runs last, after the behavior is stored, so subclasses may call getBottomSheetBehavior()
        // from here.
        onContentViewReady(contentView);
    }

    @Nullable
    abstract public View createContentView(LayoutInflater inflater, ViewGroup parent);
    abstract public void onContentViewReady(View view);
    /**
     * Subclasses return true to stretch the sheet to full height; the default leaves the
     * container's height unchanged.
     */
    protected boolean isFullHeight() {
        return false;
    }

}
