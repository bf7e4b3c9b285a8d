/*
 * Hosts the crop flow in a single container. On first creation it makes a temporary file in the
 * cache directory to hold the crop output. It then shows MainCropFragment with a fixed remote
 * image as the source and that file as the destination. The base context is wrapped by
 * LocaleManager before it is attached, and TrackingUtils is called in onResume and onPause.
 */
package com.prirazo.yourdigitalcar.view.crop;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

import java.io.File;
import java.io.IOException;

public class CropActivity extends AppCompatActivity
{
	private void openCropScreen()
	{
		try
		{
			// createTempFile throws IOException when the cache directory cannot be written; the
			// fragment is then never shown and the container stays empty.
			File required = File.createTempFile("destination", "png", this.getCacheDir());
			Uri destination = Uri.fromFile(required);
			Uri source = Uri.parse("http://media.caranddriver.com/images/media/51/25-cars-worth-waiting-for-lp-alfa-romeo-giorgio-sedan-photo-658260-s-original.jpg");
			showFragment(MainCropFragment.newInstance(source, destination));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private void showFragment(Fragment fragment)
	{
		// replace removes whatever fragment is in the container before adding the new one.
		this.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(LocaleManager.localizeContext(base));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		// Only on a fresh start: after recreation the fragment manager restores the existing
		// fragment, so no second temp file or fragment is made.
		if (savedInstanceState == null)
		{
			this.openCropScreen();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		TrackingUtils.startAnalytics();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		TrackingUtils.configureAnalytics(this);
	}
}
