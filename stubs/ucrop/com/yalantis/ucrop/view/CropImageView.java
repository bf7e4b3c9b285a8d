// Stand-in for uCrop's CropImageView: keeps the image covering the crop rect, and crops the bitmap to that rect
// (at the bitmap's own resolution) and saves it to the output Uri.
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

public class CropImageView extends TransformImageView {
    protected final RectF cropRect = new RectF();
    protected float maxScaleMultiplier = 10;
    private long wrapAnimDuration = 500;
    private ValueAnimator wrapAnimator;
    OverlayView overlayView;

    public CropImageView(Context context) {
        super(context);
    }

    /** Called with the overlay's frame: the image is fitted to cover it. */
    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        fitToCrop();
    }

    /** Width over height of the crop frame. */
    public void setTargetAspectRatio(float ratio) {
        if (overlayView != null) overlayView.setTargetAspectRatio(ratio);
    }

    /** How far the image may be zoomed, as a multiple of the smallest scale that covers the crop rect. */
    public void setMaxScaleMultiplier(float multiplier) {
        maxScaleMultiplier = multiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long millis) {
        wrapAnimDuration = millis;
    }

    @Override
    protected void onImageLoaded() {
        super.onImageLoaded();
        fitToCrop();
    }

    private void fitToCrop() {
        if (bitmap == null || cropRect.isEmpty()) return;
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2,
                cropRect.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(imageMatrix);
    }

    /** The smallest scale at which the image still covers the crop rect. */
    protected float getMinScale() {
        RectF bounds = getImageBounds();
        float scale = getCurrentScale();
        return scale * Math.max(cropRect.width() / bounds.width(), cropRect.height() / bounds.height());
    }

    /** Scales up and moves the image, animated, until it covers the crop rect again. */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) return;
        Matrix target = new Matrix(imageMatrix);
        RectF bounds = getImageBounds();
        float grow = Math.max(1, Math.max(cropRect.width() / bounds.width(), cropRect.height() / bounds.height()));
        target.postScale(grow, grow, cropRect.centerX(), cropRect.centerY());
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        target.mapRect(bounds);
        float dx = bounds.left > cropRect.left ? cropRect.left - bounds.left
                : bounds.right < cropRect.right ? cropRect.right - bounds.right : 0;
        float dy = bounds.top > cropRect.top ? cropRect.top - bounds.top
                : bounds.bottom < cropRect.bottom ? cropRect.bottom - bounds.bottom : 0;
        target.postTranslate(dx, dy);
        float[] from = new float[9], to = new float[9];
        imageMatrix.getValues(from);
        target.getValues(to);
        if (wrapAnimator != null) wrapAnimator.cancel();
        wrapAnimator = ValueAnimator.ofFloat(0, 1).setDuration(wrapAnimDuration);
        wrapAnimator.addUpdateListener(animation -> {
            float[] v = new float[9];
            for (int i = 0; i < 9; i++) v[i] = from[i] + (to[i] - from[i]) * animation.getAnimatedFraction();
            imageMatrix.setValues(v);
            setImageMatrix(imageMatrix);
        });
        wrapAnimator.start();
    }

    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        if (wrapAnimator != null) wrapAnimator.end();
        try {
            float scale = getCurrentScale();
            Bitmap out = Bitmap.createBitmap(Math.max(1, Math.round(cropRect.width() / scale)),
                    Math.max(1, Math.round(cropRect.height() / scale)), Bitmap.Config.ARGB_8888);
            Matrix m = new Matrix(imageMatrix);
            m.postTranslate(-cropRect.left, -cropRect.top);
            m.postScale(1 / scale, 1 / scale);
            new Canvas(out).drawBitmap(bitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG));
            try (OutputStream os = getContext().getContentResolver().openOutputStream(outputUri)) {
                out.compress(format, quality, os);
            }
            Matrix inverse = new Matrix();
            imageMatrix.invert(inverse);
            RectF src = new RectF(cropRect);
            inverse.mapRect(src);
            callback.onBitmapCropped(outputUri, Math.round(src.left), Math.round(src.top));
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }
}
