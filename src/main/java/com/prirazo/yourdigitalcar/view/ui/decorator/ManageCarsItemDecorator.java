/*
 * Draws dividers between list items and reserves room for them, leaving none after the final
 * adapter item. getItemOffsets reserves the divider's intrinsic height below each item when
 * vertical, or its intrinsic width to the right otherwise. onDraw paints the drawable into exactly
 * that strip, so the two must agree on size and side. Both depend on the drawable cached by
 * setDrawable; until it is called, nothing is drawn and every offset is zero.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class ManageCarsItemDecorator extends DividerItemDecoration {

    /**
     * Assigned only in setDrawable and null until then, which turns off both drawing and offsets.
     */
    private Drawable divider;
    /**
     * Copied from the constructor and read by onDraw and getItemOffsets. VERTICAL selects bottom
     * dividers; any other value selects right-side dividers.
     */
    private int orientation;

    /**
     * Reused for every child on each draw pass instead of allocating a new Rect.
     */
    private final Rect dividerBounds = new Rect();

    public ManageCarsItemDecorator(Context context, int orientation) {
        super(context, orientation);
        this.orientation = orientation;
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // When the list clips to its padding, dividers span the padded width and are clipped to
        // the padded area; otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int size = parent.getAdapter().getItemCount();
            final View child = parent.getChildAt(i);
            // The final adapter item has no bottom offset, so no divider is drawn for it.
            final boolean isLastElement = (parent.getChildAdapterPosition(child) == size - 1);
            if (isLastElement) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, dividerBounds);
            // Adding the rounded translation keeps the divider attached to a child that is being
            // moved. Example: a decorated bottom of 200, translationY 10.4 and divider height 2
            // give bounds from 208 to 210.
            final int bottom = dividerBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        // Pops the save above, removing the padding clip before other drawing.
        canvas.restore();
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int size = parent.getAdapter().getItemCount();
            final View child = parent.getChildAt(i);
            final boolean isLastElement = (parent.getChildAdapterPosition(child) == size - 1);
            if (isLastElement) {
                continue;
            }
            parent.getLayoutManager()
                    .getDecoratedBoundsWithMargins(child, dividerBounds);
            // Same placement as the vertical case, along x: the divider fills the rightmost
            // intrinsic-width pixels of the decorated bounds, shifted by translationX.
            final int right = dividerBounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    public void setDrawable(@NonNull Drawable drawable) {
        // The base class receives the drawable before the local null check and the local copy.
        super.setDrawable(drawable);
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Skips drawing when there is no layout manager to measure children or no drawable yet.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == VERTICAL) {
            drawVerticalDividers(canvas, parent);
        } else {
            drawHorizontalDividers(canvas, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int elementPosition = parent.getChildAdapterPosition(view);
        // Compared against the current adapter count, so the item at count - 1 reserves no space.
        final boolean isLast = elementPosition == parent.getAdapter().getItemCount() - 1;

        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, isLast ? 0 : divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, isLast ? 0 : divider.getIntrinsicWidth(), 0);
        }
    }
}
