/*
 * Plain fragment that fills a container with an error message and a retry button, and hides the
 * activity's bottom bar while resumed. Its listener is the target fragment when one is set,
 * otherwise the host activity if that implements ErrorRetrySingleButtonListener. Views are found
 * in onViewCreated and wired in onActivityCreated, where a BtnRetryHelper with a 20-second span is
 * created. Taps start the helper and report a type_blocking retry with the stored request code,
 * while onPause stops the helper and onResume restarts it.
 */
package com.prirazo.yourdigitalcar.view.dialog.generic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarController;
import com.prirazo.yourdigitalcar.view.modelview.generic.ErrorModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.BtnRetryHelper;
import com.orhanobut.logger.Logger;

import org.apache.commons.lang3.StringUtils;

public class ErrorRetryFragment extends Fragment {

    public static final String TAG = ErrorRetryFragment.class.getSimpleName();

    private ErrorModelView errorModelView;
    private TextView messageView;
    private Button retryButton;

    private BtnRetryHelper retryHelper;

    /**
     * Either the target fragment or the attached activity; onDetach clears it only in the activity
     * case.
     */
    private ErrorRetrySingleButtonListener listener;
    private int targetRequestCode;

    public static ErrorRetryFragment newInstance(ErrorModelView errorModelView, int targetRequestCode, ErrorRetrySingleButtonListener listener) {
        Bundle args = new Bundle();
        args.putParcelable("model_view", errorModelView);
        ErrorRetryFragment fragment = new ErrorRetryFragment();
        fragment.setArguments(args);
        fragment.setTargetFragment((Fragment) listener, targetRequestCode);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 20*1000L is 20000 ms; the helper must exist before onResume calls restart() and onPause
        // calls stop(), and onActivityCreated runs before both.
        retryHelper = new BtnRetryHelper(retryButton, 20*1000L);

        // defaultString turns a null message into an empty string.
        messageView.setText(StringUtils.defaultString(errorModelView.getMsgError()));

        retryButton.setOnClickListener(v -> {
            retryHelper.start();
            if (listener != null) {
                listener.onErrorRetryButtonClick("type_blocking", targetRequestCode);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is taken only when there is no target fragment; when a target exists,
        // onCreate, which runs after onAttach, sets it as the listener instead.
        if (getTargetFragment() == null && context instanceof ErrorRetrySingleButtonListener) {
            listener = (ErrorRetrySingleButtonListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorModelView = getArguments().getParcelable("model_view");
        if (getTargetFragment() != null) {
            listener = (ErrorRetrySingleButtonListener) getTargetFragment();
        }
        // Saved once so the click handler reports the same code that newInstance passed to
        // setTargetFragment.
        targetRequestCode = getTargetRequestCode();

        // Tracked only on fresh creation and only when a model was passed.
        if (savedInstanceState == null && errorModelView != null)
            TrackingUtils.trackErrorDisclaimer(errorModelView.getTrackingString());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dialog_single_button_error, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A target-fragment listener is kept, since onCreate sets it again; the activity reference
        // is dropped so the fragment no longer holds it after detach.
        if (getTargetFragment() == null &&  listener != null) {
            listener = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        retryHelper.stop();
        // The bottom bar is shown again whenever the fragment leaves the foreground, undoing
        // onResume.
        if (getActivity() instanceof IBottomBarController) {
            IBottomBarController.class.cast(getActivity()).setBottomBarVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        retryHelper.restart();
        if (getActivity() instanceof IBottomBarController) {
            IBottomBarController.class.cast(getActivity()).setBottomBarVisible(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = (TextView) view.findViewById(R.id.dialog_single_button_error_content);
        retryButton = (Button) view.findViewById(R.id.dialog_single_button_error_btn);
    }

    public static void showInContainer(Fragment containerFragment, ErrorModelView errorModelView, int targetRequestCode, ErrorRetrySingleButtonListener listener) {
        Logger.i("containerFragment -> %s", containerFragment.getClass().getSimpleName());
        // The fragment's getId() is the id of its container view, so the new fragment lands in the
        // same container. containerFragment must be attached, or getFragmentManager() is null.
        containerFragment.getFragmentManager()
                .beginTransaction()
                .add(containerFragment.getId(), newInstance(errorModelView, targetRequestCode, listener), TAG)
                .commit();
    }
}
