/*
 * Adds spacing along the axis of a LinearLayoutManager: before each item from position 1 on,
 * optionally before the first item, and optionally after the last one. Vertical lists use top and
 * bottom, horizontal ones left and right.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeStart;
    private boolean includeEnd;

    /**
     * Leaves spacing at 0, so getItemOffsets adds nothing.
     */
    public VerticalItemDecoration() {
    }

    public VerticalItemDecoration(int spacing, boolean includeStart, boolean includeEnd) {
        this.spacing = spacing;
        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
    }

    private int getAdapterItemCount(RecyclerView parent) {
        return parent.getAdapter().getItemCount();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // After super zeroes the rect, a spacing of 0 or less returns before any orientation
        // lookup, so no layout manager check happens.
        if (spacing <= 0) {
            return;
        }
        // Every position from 1 up gets leading spacing; position 0 gets it only with
        // includeStart.
        if ((includeStart && parent.getChildAdapterPosition(view) < 1) || parent.getChildAdapterPosition(view) >= 1) {
            int orientation = getOrientation(parent);
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }

        // Example: spacing 10, includeStart false, includeEnd true and 3 vertical items: position
        // 0 gets nothing, 1 gets top 10, and 2 gets top 10 and bottom 10.
        if (includeEnd && parent.getChildLayoutPosition(view) == getAdapterItemCount(parent) - 1) {
            int orientation = getOrientation(parent);
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.bottom = spacing;
            } else {
                outRect.right = spacing;
            }
        }
    }

    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        }

        // Thrown whenever spacing is positive and a side applies, but the layout manager is null
        // or not a LinearLayoutManager or a subclass of it.
        throw new IllegalStateException("VerticalItemDecoration can only be used with a LinearLayoutManager.");
    }

}
