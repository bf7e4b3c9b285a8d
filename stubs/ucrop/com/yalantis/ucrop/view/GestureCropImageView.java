// Stand-in for uCrop's GestureCropImageView: a CropImageView that the user moves with a finger and zooms with
// a pinch; on release the image is fitted to cover the crop rect again.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureCropImageView extends CropImageView {
    private final ScaleGestureDetector scaleDetector;
    private boolean scaleEnabled = true;
    private float lastX, lastY;

    public GestureCropImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float scale = getCurrentScale();
                float f = Math.min(d.getScaleFactor(), getMinScale() * maxScaleMultiplier / scale);
                imageMatrix.postScale(f, f, d.getFocusX(), d.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Turning by gesture is not offered: the image turns only through postRotate. */
    public void setRotateEnabled(boolean enabled) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) return false;
        if (scaleEnabled) scaleDetector.onTouchEvent(e);
        int n = e.getPointerCount();
        int leaving = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? e.getActionIndex() : -1;
        int count = leaving < 0 ? n : n - 1;
        float x = 0, y = 0;
        for (int i = 0; i < n; i++) {
            if (i == leaving) continue;
            x += e.getX(i) / count;
            y += e.getY(i) / count;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                imageMatrix.postTranslate(x - lastX, y - lastY);
                setImageMatrix(imageMatrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setImageToWrapCropBounds();
                break;
        }
        // Pointers going up or down move the centre: start again from here.
        lastX = x;
        lastY = y;
        return true;
    }
}
