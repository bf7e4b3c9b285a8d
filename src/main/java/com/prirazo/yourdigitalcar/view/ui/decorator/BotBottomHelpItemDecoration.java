/*
 * Sets left and right offsets so that the first item's left side and the last item's right side
 * get the edge spacing and every other side gets the inner spacing. A single item is both first
 * and last and gets the edge spacing on both sides. With inner 8 and edge 16, neighbours sit 16
 * apart (8 + 8), the same as the outer margins.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BotBottomHelpItemDecoration extends RecyclerView.ItemDecoration {

    protected final int innerSpacing;
    private final int   edgeSpacing;

    public BotBottomHelpItemDecoration(final int innerSpacing, final int edgeSpacing){
        this.innerSpacing = innerSpacing;
        this.edgeSpacing   = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int   itemPosition    = parent.getChildAdapterPosition(view);
        final int   adapterSize     = parent.getAdapter().getItemCount();
        final boolean    isFirst    = (itemPosition == 0);
        final boolean    isLast     = (itemPosition == adapterSize - 1);

        outRect.left    = (isFirst) ? this.edgeSpacing : this.innerSpacing;
        outRect.right   = (isLast)  ? this.edgeSpacing : this.innerSpacing;
    }

}
