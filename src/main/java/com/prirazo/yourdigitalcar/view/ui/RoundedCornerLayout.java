/*
 * A FrameLayout that clips its own drawing, children included, to a rounded rectangle. Radii come
 * from the rcl_ attributes or the setters. onSizeChanged builds clipPath from them, and draw
 * applies it around super.draw. setWillNotDraw(false) is needed so the framework calls the
 * overridden draw for this ViewGroup.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prirazo.yourdigitalcar.R;

public class RoundedCornerLayout extends FrameLayout {

    /**
     * Corner radii in pixels. 0, the default, leaves a square corner.
     */
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private int topLeftRadius;
    private int topRightRadius;

    private Path clipPath;

    public RoundedCornerLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // The one-argument constructor passes null, so all radii stay 0 until a setter runs.
        if (attrs != null) {


            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout);

            // read radius only
            int radius = a.getDimensionPixelSize(R.styleable.RoundedCornerLayout_rcl_radius, 0);

            // A positive rcl_radius overrides all four per-corner attributes.
            if (radius > 0) {
                // set all radius to be equal
                this.topLeftRadius = this.topRightRadius = this.bottomLeftRadius = this.bottomRightRadius = radius;
            } else {
                this.bottomRightRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerLayout_rcl_bottomRightRadius, 0);
                this.bottomLeftRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerLayout_rcl_bottomLeftRadius, 0);
                this.topLeftRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerLayout_rcl_topLeftRadius, 0);
                this.topRightRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerLayout_rcl_topRightRadius, 0);
            }

            a.recycle();
        }

        setWillNotDraw(false);
    }



    public int getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public int getBottomRightRadius() {
        return bottomRightRadius;
    }

    public int getTopLeftRadius() {
        return topLeftRadius;
    }

    public int getTopRightRadius() {
        return topRightRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep the clip from reaching anything drawn after this view. clipPath is
        // set in onSizeChanged; until then nothing is clipped.
        canvas.save();
        if (clipPath != null) {
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        RectF bounds = new RectF(0, 0, width, height);

        clipPath = new Path();

        // Path.addRoundRect reads x,y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Using the same value for x and y gives circular corners.
        float[] corners = new float[8];

        corners[0] = corners[1] = topLeftRadius;
        corners[2] = corners[3] = topRightRadius;
        corners[4] = corners[5] = bottomRightRadius;
        corners[6] = corners[7] = bottomLeftRadius;

        // This method is the only place clipPath is rebuilt from the four radius fields.
        clipPath.addRoundRect(bounds, corners, Path.Direction.CW);

        clipPath.close();
    }

    public void setBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        invalidate();
    }

    public void setBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        invalidate();
    }

    /**
     * Set the radius for all corners to match this value
     */
    public void setRadius(int radius) {
        this.topLeftRadius = this.topRightRadius = this.bottomRightRadius = this.bottomLeftRadius = radius;
        invalidate();
    }

    public void setTopLeftRadius(int topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        invalidate();
    }

    public void setTopRightRadius(int topRightRadius) {
        this.topRightRadius = topRightRadius;
        invalidate();
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }



    /**
     * Sets the values for corner radius
     */
    public void setRadii(int bottomLeftRadius, int bottomRightRadius, int topLeftRadius, int topRightRadius) {
        // Parameter order is bottom-left, bottom-right, top-left, top-right, not the clockwise
        // order used in onSizeChanged.
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;

        invalidate();
    }

}
