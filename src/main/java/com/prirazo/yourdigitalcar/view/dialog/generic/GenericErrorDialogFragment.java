/*
 * Single-button error dialog with a caller-given title and button label, the message from an
 * ErrorModelView, and optional tracking. It sets no target fragment, so
 * GenericSingleBtnDialogFragment falls back to the host activity when it resolves the button
 * listener.
 */
package com.prirazo.yourdigitalcar.view.dialog.generic;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.modelview.generic.ErrorModelView;

public class GenericErrorDialogFragment extends GenericSingleBtnDialogFragment {

    public static final String TAG = GenericErrorDialogFragment.class.getSimpleName();

    public static GenericErrorDialogFragment newInstance(String title,
                                                         ErrorModelView errorModelView,
                                                         String buttonLabel) {

        // The short form always tracks; use the four-argument form with false to skip tracking.
        return newInstance(title, errorModelView, buttonLabel, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both checks must pass: a fresh creation and track_msg set. Example: newInstance(t, m, b,
        // false) never tracks, and a dialog recreated from saved state never tracks again.
        if (savedInstanceState == null)
            if (getArguments().getBoolean("track_msg")) {
                ErrorModelView model = getArguments().getParcelable("error_model_view");
                TrackingUtils.trackErrorDisclaimer(model.getTrackingString());
            }
    }

    public static GenericErrorDialogFragment newInstance(String title,
                                                         ErrorModelView errorModelView,
                                                         String buttonLabel,
                                                         boolean trackMsg) {
        Bundle args = new Bundle();

        args.putString("title", title);
        args.putString("content", errorModelView.getMsgError());

        GenericErrorDialogFragment fragment = new GenericErrorDialogFragment();
        args.putString("btn_label", buttonLabel);

        // In the code shown, the model is read back only for tracking in onCreate.
        args.putParcelable("error_model_view", errorModelView);
        args.putBoolean("track_msg", trackMsg);

        fragment.setArguments(args);
        return fragment;
    }

}
