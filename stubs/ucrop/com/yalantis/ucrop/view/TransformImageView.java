// Stand-in for uCrop's TransformImageView: an ImageView that loads a bitmap from a Uri, remembers where the
// result goes, and shows the bitmap through a matrix (scale, move, rotate).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {
    protected final Matrix imageMatrix = new Matrix();
    protected Bitmap bitmap;
    protected Uri outputUri;
    private int maxBitmapSize;

    public TransformImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    /** Largest width or height a loaded bitmap keeps; 0 or less: twice the screen's larger side. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /**
     * Decodes the bitmap on the calling thread, applies no EXIF orientation and reports only
     * through onImageLoaded, unlike uCrop, which loads it in a background task and reports to a
     * listener.
     */
    public void setImageUri(Uri imageUri, Uri outputUri) throws IOException {
        this.outputUri = outputUri;
        int max = maxBitmapSize > 0 ? maxBitmapSize : 2 * Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(imageUri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > max) options.inSampleSize *= 2;
        Bitmap loaded = decode(imageUri, options);
        if (loaded == null) throw new IOException("cannot decode " + imageUri);
        bitmap = loaded;
        setImageBitmap(loaded);
        onImageLoaded();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("cannot open " + uri);
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    protected void onImageLoaded() {
        imageMatrix.reset();
        setImageMatrix(imageMatrix);
    }

    public void postRotate(float degrees) {
        imageMatrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(imageMatrix);
    }

    protected float getCurrentScale() {
        float[] v = new float[9];
        imageMatrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /** The bitmap's bounds on screen. */
    protected RectF getImageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(bounds);
        return bounds;
    }
}
