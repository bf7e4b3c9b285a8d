package com.prirazo.yourdigitalcar.view.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.view.dialog.generic.ErrorAuthDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;

/**
 * A call refused as unauthorized (the presenters' ErrorAuthTransformer lets only a 401 through to
 * showNetworkError): the user is told in an ErrorAuthDialogFragment, and its button
 * (handleAuthError) ends the session and opens the login.
 */
public class ErrorAuthUtils {

    private ErrorAuthUtils() {
    }

    public static void showAuthError(Fragment fragment, Throwable throwable, ErrorAuthSingleButtonListener listener) {
        show(fragment.getActivity(), fragment.getFragmentManager(), throwable, listener);
    }

    /**
     * For an activity that implements ErrorAuthSingleButtonListener: the dialog finds it as its host.
     */
    public static void showAuthError(FragmentActivity activity, Throwable throwable) {
        show(activity, activity.getSupportFragmentManager(), throwable, null);
    }

    private static void show(FragmentActivity activity, FragmentManager fragmentManager, Throwable throwable, ErrorAuthSingleButtonListener listener) {
        if (fragmentManager.findFragmentByTag(ErrorAuthDialogFragment.TAG) != null) {
            return;
        }
        ErrorAuthDialogFragment.newInstance(activity, ErrorLabelUtils.getErrorMessage(activity, throwable), listener)
                .show(fragmentManager, ErrorAuthDialogFragment.TAG);
    }

    public static void handleAuthError(Activity activity) {
        if (activity == null) {
            return;
        }
        UserSessionManager.getInstance().clearInstance();
        LoginActivity.startLogin(activity);
    }
}
