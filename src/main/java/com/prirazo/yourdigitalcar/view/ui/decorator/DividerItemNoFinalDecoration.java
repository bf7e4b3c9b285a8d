/*
 * Keeps the platform divider decoration's offsets for inner items but gives the first and the last
 * adapter item a zero offset.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemNoFinalDecoration extends DividerItemDecoration{

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int       itemPosition          = parent.getChildAdapterPosition(view);
        final int       adapterSize           = parent.getAdapter().getItemCount();
        final boolean   isFirstItemPosition   = (itemPosition == 0);
        final boolean   isFinalItemPosition   = (itemPosition == adapterSize - 1);

        // With a single item, position 0 is both first and last, so it gets no offset.
        if(isFirstItemPosition || isFinalItemPosition ){
            outRect.set(0,0,0,0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * Passes orientation 0, DividerItemDecoration.HORIZONTAL, so the inherited offsets are
     * horizontal. The constructor is protected, so only subclasses and this package can create it.
     */
    protected DividerItemNoFinalDecoration(Context context) {
        super(context, 0);
    }
}
