/*
 * Lets the user enter an odometer reading on six single-digit wheel pickers inside a Material
 * dialog, and checks it against optional lower and upper limits before reporting it. newInstance
 * stores the title, starting distance, unit flag and limits in the arguments, and onCreate reads
 * them. onCreateDialog fills the pickers from the distance, and onActivityCreated resolves the
 * listener from the target fragment or else the activity. Pressing OK reads the digits back. If a
 * limit is broken it shows an error dialog; otherwise it reports the value with the target request
 * code and closes. Any dismissal also notifies the listener.
 */
package com.prirazo.yourdigitalcar.view.dialog.generic;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aigestudio.wheelpicker.WheelPicker;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.MeasureUtils;
import com.prirazo.yourdigitalcar.view.modelview.generic.ErrorModelView;

import java.text.DecimalFormat;

import org.apache.commons.lang3.StringUtils;

public class OdometerDialogFragment extends DialogFragment {

	public static final String TAG = OdometerDialogFragment.class.getSimpleName();

	public interface OdometerDialogListener {
		/**
		 * Called when the odometer dialog has been dismissed, be it by the user clicking the confirm button or anywhere else.
		 */
		void onOdometerDismissed();

		/**
		 * Called when the user presses the Confirm button on the Odometer dialog
		 */
		void onValueConfirmed(float odometerValue, int targetId);
	}

	/**
	 * Ordered from the most significant digit at index 0 to the least significant; readValue and
	 * setPickerValues both rely on this order and on there being six entries.
	 */
	private WheelPicker[] digitPickers;
	private String title;

	private float distance;
	/**
	 * -999 means no limit for either bound, and onCreate falls back to it when the argument is
	 * missing.
	 */
	private float bottomLimit;
	private float upperLimit;
	private boolean metric;

	private OdometerDialogListener listener;

	/**
	 * Signals a Dismissal handler to any listeners of this dialog.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Fires for every dismissal, including the one after a confirmed value, so a listener gets
		// onValueConfirmed first and then onOdometerDismissed.
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onOdometerDismissed();
		}
	}

	// Some View Helpers

	/**
	 * Shows an Error message through a Dialog fragment.
	 */
	private void showError(String errorMessage) {
		// The error appears as a separate dialog over this one, which stays open because
		// autoDismiss is off.
		GenericErrorDialogFragment.newInstance(null, new ErrorModelView(errorMessage), getString(android.R.string.ok)).show(getActivity().getSupportFragmentManager(), GenericErrorDialogFragment.TAG);
	}

	// Process Data

	/**
	 * Reads the value of the current digits and returns the float value it represents.
	 *
	 * @return float
	 */
	private float readValue() {
		String selectedDigits = "";
		for (WheelPicker digitSelector : digitPickers) {
			// Each picker's data item at its current position is appended as text, e.g. positions
			// 0,1,2,3,4,5 on digit data give "012345", parsed as 12345.0.
			selectedDigits += digitSelector.getData().get(digitSelector.getCurrentItemPosition());
		}

		// parseFloat ignores the leading zeros produced by unused high digits.
		return Float.parseFloat(selectedDigits);
	}

	/**
	 * Digest the current distance and put each individual digit into each of the digits for the calculator
	 */
	private void setPickerValues() {
		// Rounds the distance up to a whole number and left-pads it with zeros to six characters,
		// e.g. 1234.2 becomes "1235" and then "001235"; a value with more than six digits gets no
		// padding and only its first six characters are used.
		DecimalFormat decimalFormat = new DecimalFormat("#");
		String formattedDistance = decimalFormat.format(Math.ceil(distance));
		int distanceNumberLength = formattedDistance.length();

		for (int i = 0; i < (6 - distanceNumberLength); i++) {
			formattedDistance = "0" + formattedDistance;
		}

		for (int i = 0; i < digitPickers.length; i++) {
			String digitString = formattedDistance.charAt(i) + "";
			int pickerDigitValue = Integer.parseInt(digitString);
			// The digit value is used as the position, so each picker's data must list 0 to 9 in
			// that order for readValue to return the same number.
			digitPickers[i].setSelectedItemPosition(pickerDigitValue);
		}
	}

	// Public Methods to obtain the instance
	public static OdometerDialogFragment newInstance(String title, float distance, boolean metric, float bottomLimit, float upperLimit) {
		// No target fragment is set here; unless a caller sets one, the activity is used as the
		// listener and the request code is 0.
		Bundle args = new Bundle();
		OdometerDialogFragment frag = new OdometerDialogFragment();

		args.putString("title", title);
		args.putFloat("distance", distance);
		args.putBoolean("metric", metric);
		args.putFloat("bottom_limit", bottomLimit);
		args.putFloat("upper_limit", upperLimit);

		frag.setArguments(args);
		return frag;
	}

	// Fragment Lifecycle methods:

	/**
	 * Resolves the listener from the target fragment, falling back to the activity.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Resolved here rather than in onCreate; when neither host implements the interface,
		// pressing OK does nothing and the dialog stays open.
		if (getTargetFragment() != null && getTargetFragment() instanceof OdometerDialogListener) {
			listener = (OdometerDialogListener) getTargetFragment();
		} else if (getActivity() instanceof OdometerDialogListener) {
			listener = (OdometerDialogListener) getActivity();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getArguments().getString("title");
		distance = getArguments().getFloat("distance");
		// Metric defaults to true and both limits to the -999 sentinel when absent; a missing
		// distance reads as 0.
		metric = getArguments().getBoolean("metric", true);
		bottomLimit = getArguments().getFloat("bottom_limit", -999.0F);
		upperLimit = getArguments().getFloat("upper_limit", -999.0F);
	}


	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View contentView = inflater.inflate(R.layout.dialog_odometer, null);

		// Drop in measurement type:
		TextView measurementText = (TextView) contentView.findViewById(R.id.label_measurement);
		// Only the unit label depends on metric; the digits are taken as entered, with no
		// conversion.
		measurementText.setText(getString(metric ? R.string.text_km : R.string.text_ml));

		// Inject the Layout with the Current Distance (or 0)
		digitPickers = new WheelPicker[6];
		digitPickers[0] = (WheelPicker) contentView.findViewById(R.id.digit1);
		digitPickers[1] = (WheelPicker) contentView.findViewById(R.id.digit2);
		digitPickers[2] = (WheelPicker) contentView.findViewById(R.id.digit3);
		digitPickers[3] = (WheelPicker) contentView.findViewById(R.id.digit4);
		digitPickers[4] = (WheelPicker) contentView.findViewById(R.id.digit5);
		digitPickers[5] = (WheelPicker) contentView.findViewById(R.id.digit6);
		// The six pickers must be found before setPickerValues runs, since it indexes all of them.
		setPickerValues();

		// autoDismiss(false) keeps the dialog open after OK so that an out-of-range value can be
		// corrected; dismiss is called explicitly only on success.
		return new MaterialDialog.Builder(getActivity()).title(StringUtils.defaultString(title)).customView(contentView, false).autoDismiss(false).positiveText(android.R.string.ok).onPositive(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
				if (listener != null) {
					// Analyze the input
					float valueFromPickers = readValue();
					// The lower bound is checked before the upper, e.g. with bottomLimit 12000 and
					// the pickers reading 011500, 11500 < 12000 gives the lower-limit message.
					// When the broken limit equals the starting distance, a separate message
					// without a figure is shown.
					if (bottomLimit != -999.0F && valueFromPickers < bottomLimit) {
						String errorMessage;
						if (bottomLimit == distance) {
							errorMessage = getString(R.string.odometer_error_limitation_lower_same_init_distance);
						} else {
							errorMessage = getString(R.string.odometer_error_limitation_lower_normal, MeasureUtils.formatLocalizedDecimal(getResources(), bottomLimit));
						}
						showError(errorMessage);
					} else if (upperLimit != -999.0F && valueFromPickers > upperLimit) {
						String errorMessage;
						if (upperLimit == distance) {
							errorMessage = getString(R.string.odometer_error_limitation_upper_same_init_distance);
						} else {
							errorMessage = getString(R.string.odometer_error_limitation_upper_normal, MeasureUtils.formatLocalizedDecimal(getResources(), upperLimit));
						}
						showError(errorMessage);
					} else {
						// The request code is the one given with setTargetFragment, or 0 when no
						// target was set.
						listener.onValueConfirmed(valueFromPickers, getTargetRequestCode());
						dismiss();
					}
				}
			}
		}).build();
	}
}
