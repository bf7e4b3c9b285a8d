/*
 * Shows one image, given as a Uri in its arguments, in a preview layout. newInstance stores the
 * Uri under a private key, onCreate reads it back, and onViewCreated hands it to ImageLoaderUtils
 * once the layout is inflated.
 */
package com.prirazo.yourdigitalcar.view.crop;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;

public class ImagePreviewFragment extends Fragment
{

	/**
	 * MainCropFragment uses this as both the fragment tag and the back stack name when it shows
	 * the preview.
	 */
	public static final String TAG = ImagePreviewFragment.class.getCanonicalName();

	private Uri imageUri;

	private static final String ImagePreviewFragment_args = "ImagePreviewFragment_args";
	/**
	 * The argument key is the class prefix plus "_path", matching what newInstance writes.
	 */
	private static final String ImagePreviewFragment_args_path = ImagePreviewFragment_args + "_path";

	public static ImagePreviewFragment newInstance(Uri imagePath)
	{

		ImagePreviewFragment fragment = new ImagePreviewFragment();

		Bundle args = new Bundle();
		args.putParcelable(ImagePreviewFragment_args_path, imagePath);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Requires creation through newInstance; with no arguments, getArguments() returns null
		// and this line throws.
		imageUri = getArguments().getParcelable(ImagePreviewFragment_args_path);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The base result is ignored; the inflated layout is returned instead.
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_preview_image, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		ImageView image = view.findViewById(R.id.preview_image_view);
		ImageLoaderUtils.loadImage(image, imageUri);
	}
}
