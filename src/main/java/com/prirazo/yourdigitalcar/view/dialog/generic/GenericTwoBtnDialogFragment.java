/*
 * Shows a two-button Material dialog whose title, message, button labels and optional Parcelable
 * payload travel in the fragment arguments. A newInstance factory packs these values into a Bundle
 * and registers the listener as the target fragment with a request code. onCreate unpacks them and
 * casts the target fragment back to the listener. onCreateDialog builds the dialog and forwards
 * each button click to the listener along with that request code and payload. A non-null listener
 * has to be a Fragment, or the cast in newInstance fails.
 */
package com.prirazo.yourdigitalcar.view.dialog.generic;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.apache.commons.lang3.StringUtils;

public class GenericTwoBtnDialogFragment extends DialogFragment {

	public static final String TAG = GenericTwoBtnDialogFragment.class.getSimpleName();

	private String title;
	private String content;
	private String positiveLabel;
	private String negativeLabel;

	private Parcelable payload;

	private GenericTwoBtnDialogListener listener;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read here so the fields are set before onCreateDialog builds the dialog;
		// the fragment needs arguments set, as newInstance does.
		title = getArguments().getString("title");
		content = getArguments().getString("content");
		positiveLabel = getArguments().getString("key_btn_label_positive");
		negativeLabel = getArguments().getString("key_btn_label_negative");
		// The first newInstance overload stores no payload, so this is null and both callbacks
		// receive null.
		payload = getArguments().getParcelable("bundle");

		// With no target fragment this is null, and the button callbacks then skip the listener.
		listener = (GenericTwoBtnDialogListener) getTargetFragment();
	}

	public static GenericTwoBtnDialogFragment newInstance(String title, String content, String labelPositive, String labelNegative, int requestCode, GenericTwoBtnDialogListener listener) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("content", content);
		args.putString("key_btn_label_positive", labelPositive);
		args.putString("key_btn_label_negative", labelNegative);

		GenericTwoBtnDialogFragment fragment = new GenericTwoBtnDialogFragment();
		fragment.setArguments(args);
		fragment.setTargetFragment((Fragment) listener, requestCode);
		return fragment;
	}

	/**
	 * Same as the other factory, but it also stores the payload that both callbacks hand back to
	 * the listener.
	 */
	public static GenericTwoBtnDialogFragment newInstance(String title, String content, String labelPositive, String labelNegative, int requestCode, Parcelable payload, GenericTwoBtnDialogListener listener) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("content", content);
		args.putString("key_btn_label_positive", labelPositive);
		args.putString("key_btn_label_negative", labelNegative);
		args.putParcelable("bundle", payload);

		GenericTwoBtnDialogFragment fragment = new GenericTwoBtnDialogFragment();
		fragment.setArguments(args);
		fragment.setTargetFragment((Fragment) listener, requestCode);
		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// StringUtils.defaultString turns a null title, content or positive label into an empty
		// string; the negative label is passed as given.
		return new MaterialDialog.Builder(getActivity()).title(StringUtils.defaultString(title)).content(StringUtils.defaultString(content)).positiveText(StringUtils.defaultString(positiveLabel)).onPositive(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
				if (listener != null) {
					// getTargetRequestCode returns the requestCode given to newInstance, which
					// lets one listener tell several of these dialogs apart.
					listener.onPositive(getTargetRequestCode(), payload);
				}
			}
		}).negativeText(negativeLabel).onNegative(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
				if (listener != null) {
					listener.onNegative(getTargetRequestCode(), payload);
				}
			}
		}).build();
	}

	/**
	 * Implemented by the target fragment; both methods receive the request code and payload the
	 * dialog was created with.
	 */
	public interface GenericTwoBtnDialogListener {
		void onPositive(int requestCode, Parcelable payload);

		void onNegative(int requestCode, Parcelable payload);
	}
}
