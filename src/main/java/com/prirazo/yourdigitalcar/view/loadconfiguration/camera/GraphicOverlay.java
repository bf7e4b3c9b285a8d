package com.prirazo.yourdigitalcar.view.loadconfiguration.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view which renders a series of custom graphics to be overlayed on top of an associated preview
 * (i.e., the camera preview).
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    /**
     * Guards the graphics, the preview size, the facing, firstGraphic and the scale factors. The
     * setters use postInvalidate, so they can be called off the UI thread.
     */
    private Object lock = new Object();
    private int previewWidth;
    private float widthScaleFactor;
    private int previewHeight;
    private float heightScaleFactor;
    private int cameraFacing;
    private Set<T> graphics = new HashSet<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Base class for a custom graphics object to be rendered within the graphic
     * overlay.  Subclass this and implement the {@link Graphic#draw(Canvas)}
     * method to define the
     * graphics element.
     */
    public abstract static class Graphic {
        public abstract void draw(Canvas canvas);
    }

    /**
     * Removes all graphics from the overlay.
     */
    public void clear() {
        synchronized (lock) {
            graphics.clear();
            // In this class only clear writes firstGraphic, so getFirstGraphic returns null after
            // a clear.
            firstGraphic = null;
        }
        postInvalidate();
    }

    private T firstGraphic;
    public T getFirstGraphic()
    {
        synchronized (lock) {
            return firstGraphic;
        }
    }

    /**
     * Draws the overlay with its associated graphic objects.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // The scale factors stay 0 until setCameraInfo supplies non-zero sizes. Example: a
            // 1080-wide canvas with a 240-wide preview gives a widthScaleFactor of 4.5.
            if ((previewWidth != 0) && (previewHeight != 0)) {
                widthScaleFactor = (float) canvas.getWidth() / (float) previewWidth;
                heightScaleFactor = (float) canvas.getHeight() / (float) previewHeight;
            }
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }

    /**
     * Sets the camera attributes for size and facing direction.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.cameraFacing = facing;
        }
        postInvalidate();
    }
}
