/*
 * Single-button error dialog for authentication failures, with the generic_error string as title,
 * an OK button and the message from an ErrorModelView. It cannot be cancelled and tracks the error
 * once per fresh creation. The button press goes to the target fragment as an
 * ErrorAuthSingleButtonListener call.
 */
package com.prirazo.yourdigitalcar.view.dialog.generic;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.modelview.generic.ErrorModelView;

public class ErrorAuthDialogFragment extends GenericSingleBtnDialogFragment {

    public static final String TAG = ErrorAuthDialogFragment.class.getSimpleName();

    public static ErrorAuthDialogFragment newInstance(Context context,
                                                      ErrorModelView errorModelView,
                                                      ErrorAuthSingleButtonListener listener) {
        Bundle args = new Bundle();
        args.putString("title", context.getString(R.string.generic_error));
        args.putString("content", errorModelView.getMsgError());
        ErrorAuthDialogFragment fragment = new ErrorAuthDialogFragment();
        args.putString("btn_label", context.getString(android.R.string.ok));
        // Kept in the arguments so onCreate can read the model back for tracking, also after
        // recreation.
        args.putParcelable("error_model_view", errorModelView);
        fragment.setArguments(args);
        // The listener must be a Fragment or this cast throws ClassCastException; request code 0
        // is what the button later reports.
        fragment.setTargetFragment((Fragment) listener, 0);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);

        // Tracking is skipped when restoring from saved state, so a recreated dialog does not
        // count the same error again.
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
                    // The cast runs on click, so a target or activity that is not an
                    // ErrorAuthSingleButtonListener fails with ClassCastException at that point,
                    // not at creation.
                    ErrorAuthSingleButtonListener.class.cast(target).onErrorAuthButtonClick(requestCode);
                }
            };
    }
}
