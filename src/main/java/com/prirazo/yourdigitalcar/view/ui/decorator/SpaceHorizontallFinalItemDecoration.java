/*
 * Adds spacing only at the outer ends of a row: leadingSpacing to the left of the first adapter
 * item and trailingSpacing to the right of the last. Every other side gets 0, and a single item
 * gets both.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceHorizontallFinalItemDecoration extends RecyclerView.ItemDecoration{

    protected final int leadingSpacing;
    private final int trailingSpacing;

    /**
     * Uses the same value at both ends.
     */
    public SpaceHorizontallFinalItemDecoration(final int spacing){
        this(spacing, spacing);
    }

    public SpaceHorizontallFinalItemDecoration(final int leadingSpacing, final int trailingSpacing){
        super();
        this.leadingSpacing  = leadingSpacing;
        this.trailingSpacing = trailingSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int   itemPosition    = parent.getChildAdapterPosition(view);
        final int   adapterSize     = parent.getAdapter().getItemCount();
        final boolean    isFirst    = (itemPosition == 0);
        final boolean    isLast     = (itemPosition == adapterSize - 1);

        // Example: leading 16 and trailing 24 over 3 items give left 16 on position 0, right 24 on
        // position 2 and no gaps between items.
        outRect.left    = (isFirst) ? this.leadingSpacing : 0;
        outRect.right   = (isLast)  ? this.trailingSpacing : 0;
    }
}
