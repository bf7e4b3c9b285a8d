/*
 * Builds its single view in code: a black, fit-centered ImageView that finishes the activity on
 * tap. It then loads the image_url extra, set by start, through ImageLoaderUtils.
 */
package com.prirazo.yourdigitalcar.view.generic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;

/**
 * One image over the whole screen; a tap closes it.
 */
public class ImageDetailActivity extends AppCompatActivity {

    public static void start(Activity activity, String imageUrl) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putExtra("image_url", imageUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        // FIT_CENTER keeps the whole image visible at its own aspect ratio, with black bars on the
        // shorter side.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        // Loading starts only after setContentView, so the loader is handed a view that is already
        // on screen.
        ImageLoaderUtils.newImageLoader(this).loadUrl(getIntent().getStringExtra("image_url")).setImageView(imageView).show();
    }
}
