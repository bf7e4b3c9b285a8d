/*
 * Dialog fragment that shows a MaterialDialog with a title, a message and one positive button,
 * built from three string arguments. onCreate reads the arguments and resolves the listener
 * through createListener, from the target fragment or, with no target, from the host activity.
 * Subclasses override createListener to adapt the target to their own listener types. The positive
 * button hands the target request code to that listener.
 */
package com.prirazo.yourdigitalcar.view.dialog.generic;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.apache.commons.lang3.StringUtils;

public class GenericSingleBtnDialogFragment extends DialogFragment {

    public static final String TAG = GenericSingleBtnDialogFragment.class.getSimpleName();

    protected String title;
    protected String content;
    protected String buttonLabel;

    /**
     * Null when the target or activity is not accepted by createListener; button presses are then
     * ignored.
     */
    private GenericSingleBtnDialogListener listener;

    public static GenericSingleBtnDialogFragment newInstance(String title, String content, String buttonLabel) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("btn_label", buttonLabel);
        GenericSingleBtnDialogFragment fragment = new GenericSingleBtnDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        content = getArguments().getString("content");
        buttonLabel =  getArguments().getString("btn_label");
        // Resolved in onCreate, so a recreated dialog picks up its restored target or the new
        // activity.
        if (getTargetFragment() != null) {
            listener = createListener(getTargetFragment());
        } else {
            listener = createListener(getActivity());
        }
    }

    public static GenericSingleBtnDialogFragment newInstance(String title,
                                                            String content,
                                                            String buttonLabel,
                                                            int targetRequestCode,
                                                            GenericSingleBtnDialogListener listener) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("btn_label", buttonLabel);
        GenericSingleBtnDialogFragment fragment = new GenericSingleBtnDialogFragment();
        fragment.setArguments(args);
        // The listener must be a Fragment or the cast throws; targetRequestCode is what
        // onButtonClick later receives.
        fragment.setTargetFragment((Fragment) listener, targetRequestCode);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from the fields read in onCreate, which runs first, and defaultString makes null
        // text empty. cancelable uses the flag as it stands at this point, so subclasses set it in
        // onCreate, as ErrorAuthDialogFragment does.
        return new MaterialDialog.Builder(getActivity())
                .cancelable(isCancelable())
                .title(StringUtils.defaultString(title))
                .content(StringUtils.defaultString(content))
                .positiveText(StringUtils.defaultString(buttonLabel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(listener != null)
                            listener.onButtonClick(getTargetRequestCode());
                    }
                }).build();
    }

    protected GenericSingleBtnDialogListener createListener(Object target) {
        // The default accepts only targets that already implement the interface; null or any other
        // type gives null.
        if (target instanceof GenericSingleBtnDialogListener)
            return (GenericSingleBtnDialogListener) target;

        return null;
    }

    public interface GenericSingleBtnDialogListener {
        void onButtonClick(int requestCode);
    }
}
