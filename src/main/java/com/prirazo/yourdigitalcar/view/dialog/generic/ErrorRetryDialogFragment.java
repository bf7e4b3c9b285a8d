/*
 * Single-button error dialog whose title and button label come from the caller and whose message
 * comes from an ErrorModelView. It tracks the error on first creation and stays cancelable. The
 * button press reaches the target as a retry marked type_not_blocking, with the request code 0 set
 * by newInstance.
 */
package com.prirazo.yourdigitalcar.view.dialog.generic;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.modelview.generic.ErrorModelView;

public class ErrorRetryDialogFragment extends GenericSingleBtnDialogFragment {

    public static final String TAG = ErrorRetryDialogFragment.class.getSimpleName();

    public static ErrorRetryDialogFragment newInstance(String title,
                                                       ErrorModelView errorModelView,
                                                       String buttonLabel,
                                                       ErrorRetrySingleButtonListener listener) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", errorModelView.getMsgError());
        ErrorRetryDialogFragment fragment = new ErrorRetryDialogFragment();
        // Stored so onCreate can read the model back for tracking.
        args.putParcelable("error_model_view", errorModelView);
        args.putString("btn_label", buttonLabel);
        fragment.setArguments(args);
        // The listener must be a Fragment or the cast throws; it becomes the target that
        // createListener adapts on creation.
        fragment.setTargetFragment((Fragment) listener, 0);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when restoring from saved state, so each shown error is tracked once.
        if (savedInstanceState == null) {
            ErrorModelView errorModelView = getArguments().getParcelable("error_model_view");
            TrackingUtils.trackErrorDisclaimer(errorModelView.getTrackingString());
        }
    }

    @Override
    protected GenericSingleBtnDialogListener createListener(final Object target) {
        return new GenericSingleBtnDialogListener() {
            @Override
            public void onButtonClick(int requestCode) {
                // The type_not_blocking label sets this dialog's retry apart from
                // ErrorRetryFragment's, which passes type_blocking.
                ErrorRetrySingleButtonListener.class.cast(target).onErrorRetryButtonClick("type_not_blocking", requestCode);
            }
        };
    }
}
