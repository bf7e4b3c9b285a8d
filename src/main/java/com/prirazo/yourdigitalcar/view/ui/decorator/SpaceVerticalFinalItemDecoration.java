/*
 * Adds vertical padding only at the ends of a list: topSpacing above the first adapter item and
 * bottomSpacing below the last. Every gap between items is left at 0, a list of one item gets
 * both, and left and right are not set.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceVerticalFinalItemDecoration extends RecyclerView.ItemDecoration {

    protected final int topSpacing;
    private final int bottomSpacing;

    /**
     * Applies one value to both ends.
     */
    public SpaceVerticalFinalItemDecoration(final int spacing){
        this(spacing, spacing);
    }

    public SpaceVerticalFinalItemDecoration(final int topSpacing, final int bottomSpacing){
        super();
        this.topSpacing  = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int   itemPosition    = parent.getChildAdapterPosition(view);
        final int   adapterSize     = parent.getAdapter().getItemCount();
        final boolean    isFirst    = (itemPosition == 0);
        final boolean    isLast     = (itemPosition == adapterSize - 1);

        outRect.top    = (isFirst) ? this.topSpacing : 0;
        outRect.bottom   = (isLast)  ? this.bottomSpacing : 0;
    }
}
