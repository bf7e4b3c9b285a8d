/*
 * Gives every item the same left and right spacing and a bottom spacing, except that the first
 * adapter item gets no bottom offset.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MainContentCardItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Protected and non-final with no constructor setting them, so they hold 0 unless a subclass
     * or package code assigns them.
     */
    protected int horizontalSpacing;
    protected int bottomSpacing;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        final int       itemPosition    = parent.getChildAdapterPosition(view);
        final boolean   isFirstItem  = (itemPosition == 0);

        outRect.left = outRect.right  = this.horizontalSpacing;
        outRect.bottom = (isFirstItem) ? 0 : this.bottomSpacing;
    }

}
