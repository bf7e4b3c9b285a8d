/*
 * Gives each item the inner spacing on both left and right, except that the first item's left and
 * the last item's right use topSpacing instead; no top or bottom offset is set. With inner 4 and
 * topSpacing 12, two neighbours end up 8 apart and the outer edges 12.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BtnMsgItemDecoration extends RecyclerView.ItemDecoration {

    protected final int innerSpacing;
    protected final int topSpacing;

    public BtnMsgItemDecoration(final int innerSpacing, final int topSpacing){
        super();
        this.innerSpacing = innerSpacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int       itemPosition    = parent.getChildAdapterPosition(view);
        final int       adapterSize     = parent.getAdapter().getItemCount();
        final boolean   isFirst         = (itemPosition == 0);
        final boolean   isLast          = (itemPosition == adapterSize - 1);

        outRect.left    = (isFirst) ? this.topSpacing : this.innerSpacing;
        outRect.right   = (isLast)  ? this.topSpacing : this.innerSpacing;
    }
}
