/*
 * Picasso transformation that passes the bitmap through unchanged, with a fixed key for caching.
 */
package com.prirazo.yourdigitalcar.view.utils.picasso;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class NoTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        return source;
    }

    @Override
    public String key() {
        return "NoTransformation";
    }
}
