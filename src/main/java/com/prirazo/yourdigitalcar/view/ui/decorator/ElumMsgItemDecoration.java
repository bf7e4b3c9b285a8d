/*
 * Spaces grid items by walking adapter positions in groups of gridSpanCount. An item that ends a
 * group gets no bottom gap. Items of the first group get the left margin, and items of the final
 * group get the right margin instead of the inner spacing.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ElumMsgItemDecoration extends RecyclerView.ItemDecoration {

    private final int    gridSpanCount;
    private final int    gridSpacing;
    private final int    gridLeftSpacing;
    private final int    gridRightSpacing;

    public ElumMsgItemDecoration(final int    gridSpanCount,
                                 final int    gridSpacing,
                                 final int    gridLeftSpacing,
                                 final int    gridRightSpacing ){
        super();
        this.gridSpanCount      = gridSpanCount;
        this.gridSpacing        = gridSpacing;
        this.gridLeftSpacing    = gridLeftSpacing;
        this.gridRightSpacing   = gridRightSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int       itemPosition    = parent.getChildAdapterPosition(view);
        final int       adapterSize     = parent.getAdapter().getItemCount();
        final boolean   isFirstRow      = (itemPosition < this.gridSpanCount);
        // The final group starts at the size minus the remainder, or minus a full group when the
        // size divides evenly. Example: span 3 and size 7 give 7 - 1 = 6, so only position 6 is in
        // it; with size 6 it starts at 3. gridSpanCount must be non-zero, since % by 0 throws
        // ArithmeticException.
        final boolean   isLastRow       = itemPosition >= adapterSize - (adapterSize % this.gridSpanCount == 0 ? this.gridSpanCount : adapterSize % this.gridSpanCount);
        // Example: with span 3, positions 2 and 5 end a group and get bottom 0.
        final boolean   lastColumn      = ((itemPosition + 1) % this.gridSpanCount) == 0;

        outRect.bottom  = lastColumn ? 0 : this.gridSpacing;
        outRect.left    = isFirstRow ? this.gridLeftSpacing : 0;
        outRect.right   = isLastRow ? this.gridRightSpacing : this.gridSpacing;
    }
}
