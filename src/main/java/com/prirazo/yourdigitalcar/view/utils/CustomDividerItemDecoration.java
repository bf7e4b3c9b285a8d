/*
 * Extends the library divider so that, when showLastDivider is false, the last adapter item gets
 * neither a divider nor spacing. The class keeps its own orientation and drawable for its drawing
 * loop, and the setDrawable override keeps the drawable copy in step with the parent's. With the
 * flag true, or without a drawable, drawing is left entirely to the parent.
 */
package com.prirazo.yourdigitalcar.view.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A DividerItemDecoration that can leave out the divider after the last row.
 */
public class CustomDividerItemDecoration extends DividerItemDecoration {

    private final int orientation;
    private Drawable divider;
    private boolean showLastDivider = true;

    public CustomDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        this.orientation = orientation;
        this.divider = getDrawable();
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        super.setDrawable(drawable);
        this.divider = drawable;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (showLastDivider || divider == null) {
            super.onDraw(canvas, parent, state);
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Skips only the adapter's final item, whatever child index it has on screen.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            Rect bounds = new Rect();
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == VERTICAL) {
                // Adding the translation makes the divider follow a row while it animates. For
                // example, with bottom 200, translationY 0 and a divider 2 high, the divider is
                // painted from y 198 to 200, inside the space getItemOffsets reserved.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(), parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets an empty offset, so no gap is kept for the divider that onDraw leaves
        // out.
        if (!showLastDivider && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.setEmpty();
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }
}
