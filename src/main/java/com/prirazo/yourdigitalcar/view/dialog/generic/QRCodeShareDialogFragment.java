/*
 * Shows a Material dialog with a QR code of the share text, a header naming the car, the
 * configuration id as a footer, and a close button. newInstance places the three strings in the
 * arguments. onCreateDialog then builds the custom view, which reads them and renders a QR bitmap
 * sized from the screen.
 */
package com.prirazo.yourdigitalcar.view.dialog.generic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.QRCodeEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import org.apache.commons.lang3.StringUtils;

public class QRCodeShareDialogFragment extends DialogFragment {

	//TAG:
	public static final String TAG = QRCodeShareDialogFragment.class.getSimpleName();

	public static QRCodeShareDialogFragment newInstance(String shareText, String id, String carName) {
		Bundle args = new Bundle();
		args.putString("SHARE_TEXT", shareText);
		args.putString("CONFIG_ID", id);
		args.putString("CAR_NAME", carName);
		QRCodeShareDialogFragment fragment = new QRCodeShareDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {


		// The dialog has no built-in buttons; the view's close button is the explicit way out.
		return new MaterialDialog
				.Builder(getActivity())
				.customView(buildView(), false)
				.build();
	}

	@NonNull
	private View buildView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated without a parent because MaterialDialog hosts the view; if encoding failed, the
		// bitmap is null and the image stays empty.
		View contentView = inflater.inflate(R.layout.qrcode_share_dialog_fragment, null, false);
		((ImageView)contentView.findViewById(R.id.qrcode_share_dialog_qr_container_iv)).setImageBitmap(createQrBitmap(getArguments().getString("SHARE_TEXT")));
		TextView headerTv = (TextView) contentView.findViewById(R.id.qrcode_share_dialog_header);
		// Without a car name the header keeps its layout text; otherwise the name, with its first
		// letter capitalised, is formatted into the description string.
		if(getArguments().getString("CAR_NAME") != null) {
			headerTv.setText(String.format(getString(R.string.qrcode_share_description), StringUtils.capitalize(getArguments().getString("CAR_NAME"))));
		}
		((TextView)contentView.findViewById(R.id.qrcode_share_dialog_footer)).setText(getArguments().getString("CONFIG_ID"));
		contentView.findViewById(R.id.qrcode_share_dialog_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return contentView;
	}

	private Bitmap createQrBitmap(String qrInputText) {
		WindowManager manager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		int width = point.x;
		int height = point.y;
		// The QR side is three quarters of the shorter screen dimension, e.g. 1080×1920 gives
		// 1080*3/4 = 810 pixels, with integer division truncating.
		int smallerDimension = width < height ? width : height;
		smallerDimension = smallerDimension * 3 / 4;

		//Encode with a QR Code image
		QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(qrInputText,
				null,
				"TEXT_TYPE",
				BarcodeFormat.QR_CODE.toString(),
				smallerDimension);
		// A WriterException is printed and the method returns null.
		try {
			return qrCodeEncoder.encodeAsBitmap();
		} catch (WriterException e) {
			e.printStackTrace();
		}

		return null;
	}
}
