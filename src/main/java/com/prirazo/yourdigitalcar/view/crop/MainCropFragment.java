/*
 * Lets the user crop an image with uCrop's views and then shows the saved result in
 * ImagePreviewFragment. newInstance stores the source and destination Uris, and onCreate reads
 * them back. onViewCreated finds the crop view, overlay, circle image and buttons.
 * onActivityCreated, which runs after both, configures those views and wires the buttons. Saving
 * writes to the destination Uri and replaces this fragment with a preview on the back stack.
 */
package com.prirazo.yourdigitalcar.view.crop;

import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.orhanobut.logger.Logger;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;

public class MainCropFragment extends Fragment
{
	private static final String MainCropFragment_args             = "MainCropFragment_args";
	private static final String MainCropFragment_args_source_path = MainCropFragment_args + "_source";
	private static final String MainCropFragment_args_dest_path   = MainCropFragment_args + "_dest";
	private GestureCropImageView cropImageView;
	private OverlayView          overlayView;
	private ImageView            circleImageView;
	private View                 backButton;
	private View                 rotateButton;
	private View                 saveButton;

	private Uri sourceUri;
	/**
	 * Package-private; the crop callback reads it to tell the preview which file to show.
	 */
	Uri destUri;

	public static MainCropFragment newInstance(Uri sourcePath, Uri destPath)
	{
		MainCropFragment fragment = new MainCropFragment();

		Bundle args = new Bundle();
		args.putParcelable(MainCropFragment_args_source_path, sourcePath);
		args.putParcelable(MainCropFragment_args_dest_path, destPath);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// The circle is hidden until the overlay first reports a crop rectangle.
		circleImageView.setVisibility(View.GONE);
		overlayView.setOverlayViewChangeListener(new OverlayViewChangeListener()
		{
			@Override
			public void onCropRectUpdated(RectF cropRect)
			{
				// Keeps the image view's crop bounds in step with the overlay each time the
				// overlay rectangle changes.
				cropImageView.setCropRect(cropRect);
				// Posted so the size change runs on a later UI pass; the circle is square and
				// sized from the crop height, so a 900-pixel-tall rectangle gives a 900×900
				// circle.
				circleImageView.post(() ->
				{
					circleImageView.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams layoutParams = circleImageView.getLayoutParams();
					layoutParams.width = (int) cropRect.height();
					layoutParams.height = (int) cropRect.height();
					circleImageView.setLayoutParams(layoutParams);
				});
			}
		});

		try
		{
			// A failure here is only logged, leaving the crop view without an image.
			cropImageView.setImageUri(sourceUri, destUri);
		}
		catch (Exception e)
		{
			Logger.d(e);
		}

		cropImageView.setMaxBitmapSize(0);
		cropImageView.setMaxScaleMultiplier(10);
		// Snapping the image back to cover the crop area animates over 500 ms.
		cropImageView.setImageToWrapCropBoundsAnimDuration(500);
		// Freestyle is off, so the user cannot resize the crop rectangle freely.
		overlayView.setFreestyleCropEnabled(false);

		overlayView.setDimmedColor(ContextCompat.getColor(this.getContext(), R.color.image_crop_dimmed));
		overlayView.setShowCropFrame(false);
		overlayView.setCropFrameColor(ContextCompat.getColor(this.getContext(), R.color.image_crop_crop_frame));
		overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.image_crop_frame_stoke_width));

		// The grid is styled below but not shown.
		overlayView.setShowCropGrid(false);
		overlayView.setCropGridRowCount(2);
		overlayView.setCropGridColumnCount(2);
		overlayView.setCropGridColor(ContextCompat.getColor(this.getContext(), R.color.image_crop_grid));
		overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.crop_grid_stoke_width));

		cropImageView.setScaleEnabled(true);
		cropImageView.setRotateEnabled(false);
		// A width-to-height ratio of 1.77, so a crop area 900 pixels tall is about 1593 pixels
		// wide.
		cropImageView.setTargetAspectRatio(1.77F);

		backButton.setOnClickListener(v -> getActivity().onBackPressed());
		rotateButton.setOnClickListener(v ->
		{
			// Each tap turns the image by 90 degrees and then re-wraps it so the crop area stays
			// covered.
			cropImageView.postRotate(90);
			cropImageView.setImageToWrapCropBounds();
		});
		saveButton.setOnClickListener(v ->
				cropImageView.cropAndSaveImage(
						UCropActivity.DEFAULT_COMPRESS_FORMAT,
						UCropActivity.DEFAULT_COMPRESS_QUALITY,
						new BitmapCropCallback()
						{
							@Override
							public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY)
							{
								// Replaces the fragment in this fragment's own container; the
								// preview gets destUri, where the crop was written, and back
								// returns to cropping.
								getActivity().getSupportFragmentManager().beginTransaction()
										.replace(getId(), ImagePreviewFragment.newInstance(destUri), ImagePreviewFragment.TAG)
										.addToBackStack(ImagePreviewFragment.TAG).commit();
							}

							@Override
							public void onCropFailure(@NonNull Throwable t)
							{
								Logger.d(t);
								// A failed crop ends the host activity instead of staying on this
								// screen.
								getActivity().finish();
							}
						}
				));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sourceUri = getArguments().getParcelable(MainCropFragment_args_source_path);
		destUri = getArguments().getParcelable(MainCropFragment_args_dest_path);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_crop_image, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		UCropView uiCropView = view.findViewById(R.id.crop_image_view);
		cropImageView = uiCropView.getCropImageView();
		overlayView = uiCropView.getOverlayView();
		circleImageView = view.findViewById(R.id.crop_image_circle);
		backButton = view.findViewById(R.id.crop_image_btn_back);
		rotateButton = view.findViewById(R.id.crop_image_btn_rotate);
		saveButton = view.findViewById(R.id.crop_image_btn_save);
	}

	/**
	 * Accessors for subclasses and classes in the same package.
	 */
	protected View getSaveButton()
	{
		return saveButton;
	}

	protected GestureCropImageView getCropImageView()
	{
		return cropImageView;
	}
}
