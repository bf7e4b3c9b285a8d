/*
 * Gives every item the horizontal spacing on both sides and the vertical spacing below; the first
 * adapter item also gets it above.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesVerticalItemDecoration extends RecyclerView.ItemDecoration{

    private final int verticalSpacing;
    private final int horizontalSpacing;

    public SpacesVerticalItemDecoration(final int verticalSpacing,
                                         final int horizontalSpacing){
        super();
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        final int       itemPosition    = parent.getChildAdapterPosition(view);
        final boolean   isFirstItem  = (itemPosition == 0);

        // Putting top spacing only on the first item keeps every gap at one vertical spacing: with
        // 10, each item sits 10 below the previous one and 10 from both ends.
        outRect.top = (isFirstItem) ? this.verticalSpacing : 0;
        outRect.bottom = this.verticalSpacing;
        outRect.right = outRect.left  = this.horizontalSpacing;
    }
}
