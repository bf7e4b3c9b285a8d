/*
 * Gives every item the vertical spacing above and below and the horizontal spacing on its right,
 * plus a left spacing on the first adapter item only.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesHorizontalItemDecoration extends RecyclerView.ItemDecoration{

    private final int verticalSpacing;
    private final int horizontalSpacing;

    public SpacesHorizontalItemDecoration(final int verticalSpacing,
                                          final int horizontalSpacing){
        super();
        this.verticalSpacing    = verticalSpacing;
        this.horizontalSpacing  = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        final int       itemPosition    = parent.getChildAdapterPosition(view);
        final boolean   isFirstItem  = (itemPosition == 0);

        outRect.bottom = outRect.top  = this.verticalSpacing;
        // Putting left spacing only on the first item keeps gaps even: with spacing 8, each gap
        // between items is 8 from the right side alone, matching both outer edges.
        outRect.left = (isFirstItem) ? this.horizontalSpacing : 0;
        outRect.right = this.horizontalSpacing;
    }
}
