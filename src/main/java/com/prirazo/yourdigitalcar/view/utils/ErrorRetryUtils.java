package com.prirazo.yourdigitalcar.view.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.dialog.generic.ErrorRetryDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.ErrorRetryFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.modelview.generic.ErrorModelView;

/**
 * Shows a failed call that can be retried. The presenters' NetworkErrorPresenterHelper hands the
 * view a type with each failure: "type_blocking" puts an ErrorRetryFragment over the screen's
 * container (its button counts down on its own), "type_not_blocking" opens an ErrorRetryDialogFragment.
 * The retry button comes back to the listener with the same type, and the stream's completion
 * (showMessage) takes the blocking error screen away again.
 */
public class ErrorRetryUtils {

    public static final String TYPE_BLOCKING = "type_blocking";
    public static final String TYPE_NOT_BLOCKING = "type_not_blocking";

    private ErrorRetryUtils() {
    }

    /**
     * A retry from the dialog leaves the screen without any progress, so it shows the loading
     * overlay; the blocking error screen shows its own countdown.
     */
    public static boolean shouldShowLoading(String type) {
        return TYPE_NOT_BLOCKING.equals(type);
    }

    /**
     * For a fragment that implements the listener itself; the blocking screen takes the fragment's
     * own container.
     */
    public static void showRetryError(Fragment fragment, String type, Throwable throwable, ErrorRetrySingleButtonListener listener) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager.findFragmentByTag(ErrorRetryFragment.TAG) != null
                || fragmentManager.findFragmentByTag(ErrorRetryDialogFragment.TAG) != null) {
            return;
        }
        ErrorModelView errorModelView = ErrorLabelUtils.getErrorMessage(fragment.getActivity(), throwable);
        if (TYPE_BLOCKING.equals(type)) {
            ErrorRetryFragment.showInContainer(fragment, errorModelView, 0, listener);
        } else {
            createDialog(fragment.getActivity(), errorModelView, listener).show(fragmentManager, ErrorRetryDialogFragment.TAG);
        }
    }

    /**
     * For an activity that implements ErrorRetrySingleButtonListener: the error fragments find it as
     * their host.
     */
    public static void showRetryError(FragmentActivity activity, int containerId, String type, Throwable throwable) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(ErrorRetryFragment.TAG) != null
                || fragmentManager.findFragmentByTag(ErrorRetryDialogFragment.TAG) != null) {
            return;
        }
        ErrorModelView errorModelView = ErrorLabelUtils.getErrorMessage(activity, throwable);
        if (TYPE_BLOCKING.equals(type)) {
            fragmentManager.beginTransaction()
                    .add(containerId, ErrorRetryFragment.newInstance(errorModelView, 0, null), ErrorRetryFragment.TAG)
                    .commitAllowingStateLoss();
        } else {
            createDialog(activity, errorModelView, null).show(fragmentManager, ErrorRetryDialogFragment.TAG);
        }
    }

    /**
     * The call of the given type has completed: the blocking error screen, if one is up, goes.
     */
    public static void showMessage(Fragment fragment, String type) {
        if (fragment.getActivity() != null) {
            showMessage(fragment.getFragmentManager(), type);
        }
    }

    public static void showMessage(FragmentActivity activity, String type) {
        showMessage(activity.getSupportFragmentManager(), type);
    }

    private static void showMessage(FragmentManager fragmentManager, String type) {
        Fragment errorFragment = fragmentManager.findFragmentByTag(ErrorRetryFragment.TAG);
        if (TYPE_BLOCKING.equals(type) && errorFragment != null) {
            fragmentManager.beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }

    private static ErrorRetryDialogFragment createDialog(Context context, ErrorModelView errorModelView, ErrorRetrySingleButtonListener listener) {
        return ErrorRetryDialogFragment.newInstance(context.getString(R.string.generic_error), errorModelView,
                context.getString(R.string.dialog_single_button_error_btn_label), listener);
    }
}
