/*
 * An ImageView that, when it has a drawable, uses the width from its measure spec and sets a
 * height that keeps the drawable's aspect ratio. Without a drawable it measures normally.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ProportionalImageView extends AppCompatImageView {
    public ProportionalImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if(d != null){
            // keep the drawable's aspect ratio for the measured width
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: a 400x200 drawable at width 1080 gives 200*1080/400 = 540. Multiplying
            // first limits integer truncation to the final division.
            int height = d.getIntrinsicHeight() * width / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
