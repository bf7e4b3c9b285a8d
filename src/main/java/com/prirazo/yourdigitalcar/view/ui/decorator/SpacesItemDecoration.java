/*
 * Applies the same left, right and bottom spacing to every item, whatever its position, and sets
 * no top offset, so it never reads the adapter or the item position.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration{

    protected final int sideSpacing;
    protected final int bottomSpacing;

    public SpacesItemDecoration(final int sideSpacing,
                                final int bottomSpacing){
        this.sideSpacing = sideSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        outRect.right = outRect.left  = this.sideSpacing;
        outRect.bottom = this.bottomSpacing;
    }
}
