/*
 * Sets horizontal offsets for a row of items: inner spacing on both sides of each item, with the
 * first item's left and the last item's right replaced by their own values. When only one item
 * exists, it is both first and last and gets both outer values.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CardMsgItemDecoration extends RecyclerView.ItemDecoration {

    private final int innerSpacing;
    private final int firstLeftSpacing;
    private final int lastRightSpacing;

    public CardMsgItemDecoration(final int innerSpacing, final int firstLeftSpacing, final int lastRightSpacing){
        super();
        this.innerSpacing   = innerSpacing;
        this.firstLeftSpacing = firstLeftSpacing;
        this.lastRightSpacing = lastRightSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int       itemPosition    = parent.getChildAdapterPosition(view);
        final int       adapterSize     = parent.getAdapter().getItemCount();
        final boolean   isFirst         = (itemPosition == 0);
        final boolean   isLast          = (itemPosition == adapterSize - 1);

        // Example: inner 6, first-left 20 and last-right 10 give the first item 20 on the left and
        // 6 on the right, and consecutive items end up 12 apart.
        outRect.left    = (isFirst) ? this.firstLeftSpacing  : this.innerSpacing;
        outRect.right   = (isLast)  ? this.lastRightSpacing  : this.innerSpacing;
    }
}
