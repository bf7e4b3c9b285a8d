/*
 * Picasso transformation that returns the result of DrawableUtils.trimAlpha for each bitmap, with
 * a fixed name as its cache key.
 */
package com.prirazo.yourdigitalcar.view.utils.picasso;

import android.graphics.Bitmap;

import com.prirazo.yourdigitalcar.view.utils.DrawableUtils;
import com.squareup.picasso.Transformation;

public class TrimAlphaTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = DrawableUtils.trimAlpha(source);
        // The input bitmap is recycled after trimming, so nothing may use it once this returns.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "TrimAlphaTransformation";
    }
}
