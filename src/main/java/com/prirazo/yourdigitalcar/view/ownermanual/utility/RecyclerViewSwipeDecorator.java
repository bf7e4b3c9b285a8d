/*
 * Paints the area that a row uncovers when it is swiped left in a RecyclerView: a solid background
 * colour and, on top of it, an icon at the right edge. A Builder collects the canvas, view holder,
 * swipe offset and action state, plus an optional colour and icon resource. Nothing is painted
 * until draw() is called, and draw() paints only for a swipe with negative dX. A colour or
 * resource value of 0 means "not set", so that layer is skipped.
 */
package com.prirazo.yourdigitalcar.view.ownermanual.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSwipeDecorator {

    private RecyclerView.ViewHolder viewHolder;
    private int actionState;
    private Context context;
    private float dX;
    private Canvas canvas;
    private int iconRes = 0;
    private int backgroundColor = 0;
    /**
     * Gap between the icon and the row's right edge: 16dp converted to pixels using the screen
     * density.
     */
    private int iconMargin;

    private RecyclerViewSwipeDecorator() {
    }

    private RecyclerViewSwipeDecorator(Context context, Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, int actionState) {
        this();
        this.context = context;
        this.canvas = canvas;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.actionState = actionState;
        iconMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }

    private void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    private void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Any exception while painting is caught and logged, so one bad frame doesn't end the drawing
     * pass.
     */
    void draw() {

        try {

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // Only left swipes are painted. A right swipe or no movement (dX >= 0) paints
                // nothing.
                if (dX < 0) {

                    if (backgroundColor != 0) {
                        ColorDrawable background = new ColorDrawable(backgroundColor);
                        // Fills the strip the row has moved away from. With right=1080 and dX=-200
                        // it spans x=880 to 1080 across the row's full height.
                        background.setBounds(viewHolder.itemView.getRight() +
                                        (int) dX,
                                viewHolder.itemView.getTop(),
                                viewHolder.itemView.getRight(),
                                viewHolder.itemView.getBottom());
                        background.draw(canvas);
                    }

                    if (iconRes != 0) {
                        Drawable mIcon = ContextCompat.getDrawable(context, iconRes);
                        if (mIcon != null) {
                            // The icon is sized from the drawable's intrinsic height and centred
                            // vertically. For a 48px icon on a 120px row, top = rowTop + (60 - 24)
                            // = rowTop + 36, and the icon ends iconMargin pixels before the row's
                            // right edge.
                            int itemHeight = viewHolder.itemView.getBottom() - viewHolder.itemView.getTop();
                            int intrinsicWidth = mIcon.getIntrinsicHeight();
                            int halfIntrinsicWidth = intrinsicWidth / 2;
                            int top = viewHolder.itemView.getTop() + (itemHeight / 2 - halfIntrinsicWidth);

                            mIcon.setBounds(
                                    viewHolder.itemView.getRight() - iconMargin - halfIntrinsicWidth * 2,
                                    top,
                                    viewHolder.itemView.getRight() - iconMargin,
                                    top + mIcon.getIntrinsicHeight());

                            mIcon.draw(canvas);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(RecyclerViewSwipeDecorator.class.getName(), e.getMessage());
        }

    }

    /**
     * Only dX and actionState are stored from the swipe parameters. dY and isCurrentlyActive are
     * accepted but not passed on.
     */
    public static class Builder {

        private RecyclerViewSwipeDecorator adapter;

        public Builder(Context context, Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            adapter = new RecyclerViewSwipeDecorator(context, canvas, viewHolder, dX, actionState);
        }

        Builder setIconRes(int iconRes) {
            adapter.setIconRes(iconRes);
            return this;
        }

        Builder setBackgroundColor(int backgroundColor) {
            adapter.setBackgroundColor(backgroundColor);
            return this;
        }

        public RecyclerViewSwipeDecorator build() {
            return adapter;
        }
    }
}
