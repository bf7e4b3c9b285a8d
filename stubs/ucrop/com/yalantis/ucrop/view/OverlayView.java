// Stand-in for uCrop's OverlayView: the crop frame, centred at the target aspect ratio, with the outside dimmed
// and an optional frame and grid; it reports the frame's rect to its listener. The frame is not resized by hand.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.yalantis.ucrop.callback.OverlayViewChangeListener;

public class OverlayView extends View {
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint(), framePaint = new Paint(), gridPaint = new Paint();
    private OverlayViewChangeListener listener;
    private float targetAspectRatio;
    private boolean showFrame = true, showGrid = true;
    private int gridRows = 2, gridColumns = 2;

    public OverlayView(Context context) {
        super(context);
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        gridPaint.setColor(Color.WHITE);
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    /** The frame keeps the target aspect ratio: freestyle resizing is not offered. */
    public void setFreestyleCropEnabled(boolean enabled) {
    }

    public void setDimmedColor(int color) {
        dimPaint.setColor(color);
    }

    public void setShowCropFrame(boolean show) {
        showFrame = show;
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
    }

    public void setShowCropGrid(boolean show) {
        showGrid = show;
    }

    public void setCropGridRowCount(int rows) {
        gridRows = rows;
    }

    public void setCropGridColumnCount(int columns) {
        gridColumns = columns;
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
    }

    /**
     * This is package-private here and is reached through CropImageView.setTargetAspectRatio. In
     * uCrop it is public.
     */
    void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        updateCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    private void updateCropRect() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        if (targetAspectRatio > 0) {
            if (w / h > targetAspectRatio) w = h * targetAspectRatio;
            else h = w / targetAspectRatio;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        cropRect.set(left, top, left + w, top + h);
        invalidate();
        if (listener != null) listener.onCropRectUpdated(new RectF(cropRect));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = cropRect;
        canvas.drawRect(0, 0, getWidth(), r.top, dimPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, dimPaint);
        if (showGrid) {
            for (int i = 1; i < gridRows; i++) {
                float y = r.top + r.height() * i / gridRows;
                canvas.drawLine(r.left, y, r.right, y, gridPaint);
            }
            for (int i = 1; i < gridColumns; i++) {
                float x = r.left + r.width() * i / gridColumns;
                canvas.drawLine(x, r.top, x, r.bottom, gridPaint);
            }
        }
        if (showFrame) canvas.drawRect(r, framePaint);
    }
}
