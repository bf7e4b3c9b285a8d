/*
 * Full-screen dialog telling the user that an address is already associated with an account named
 * in its arguments, and offering login, password recovery and customer care. newInstance stores
 * the name and registers the listener as target fragment. onCreate reads both back, onViewCreated
 * looks up the views, and onActivityCreated, which runs after it, falls back to the hosting
 * activity as listener and wires the click handlers. Each of the three actions records a link
 * click and then calls the matching listener method; the close view only dismisses.
 */
package com.prirazo.yourdigitalcar.view.signup;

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
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullScreenDialogFragment;

public class AlreadyAssociatedAddressDialogFragment extends AFullScreenDialogFragment {
	public static final String TAG = AlreadyAssociatedAddressDialogFragment.class.getName();

	/**
	 * Resolved in onCreate from the target fragment, otherwise in onActivityCreated from the
	 * activity.
	 */
	private IAlreadyAssociatedAddressDialogListener listener;
	private String userName;
	private TextView label;
	private View closeView;
	private Button loginButton;
	private Button recoverPasswordButton;
	private TextView supportLabel;

	/**
	 * The listener is cast to Fragment, so passing anything else throws ClassCastException.
	 */
	public static AlreadyAssociatedAddressDialogFragment newInstance(String fullName, IAlreadyAssociatedAddressDialogListener listener) {
		AlreadyAssociatedAddressDialogFragment fragment = new AlreadyAssociatedAddressDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("user_name", fullName);
		fragment.setArguments(bundle);
		fragment.setTargetFragment((Fragment) listener, 0);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Fall back to the hosting activity when no target fragment listens
		if (listener == null && getActivity() instanceof IAlreadyAssociatedAddressDialogListener) {
			listener = (IAlreadyAssociatedAddressDialogListener) getActivity();
		}

		// Closing only dismisses the dialog and does not call the listener.
		closeView.setOnClickListener( view -> dismiss());

		// The name from the arguments is inserted into the label's string resource.
		label.setText(getString(R.string.already_address_label_text, userName));

		loginButton.setOnClickListener(view -> {
			TrackingUtils.trackLinkClick("", "content:login","login");
			listener.onLoginClick();
		});

		recoverPasswordButton.setOnClickListener(view -> {
			TrackingUtils.trackLinkClick("", "content:password-recovery","password-recovery");
			listener.onRecoverPasswordClick();
		});

		supportLabel.setOnClickListener(view -> {
			TrackingUtils.trackLinkClick("" ,"content:customer-care","customer-care");
			listener.onCustomerCareClick();
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key must match the one written in newInstance.
		userName = getArguments().getString("user_name");

		if (getTargetFragment() != null)
			listener = (IAlreadyAssociatedAddressDialogListener) getTargetFragment();
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_already_associated_address_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The views found here are used in onActivityCreated, which runs after this method.
		super.onViewCreated(view, savedInstanceState);

		label = view.findViewById(R.id.already_address_label);
		closeView = view.findViewById(R.id.btn_already_address_dialog_close);
		loginButton = view.findViewById(R.id.already_address_button_go_login_page);
		recoverPasswordButton = view.findViewById(R.id.already_address_button_go_recover_pwd);
		supportLabel = view.findViewById(R.id.already_address_label_support);
	}

	public interface IAlreadyAssociatedAddressDialogListener {
		void onCustomerCareClick();

		void onLoginClick();

		void onRecoverPasswordClick();
	}
}
