/*
 * Reserves space above the first adapter item and paints a separately supplied header view into
 * that gap, so the header scrolls with the list without being an adapter row. Both getItemOffsets
 * and onDraw use the header's measured height, so the view must be measured before the list lays
 * out.
 */
package com.prirazo.yourdigitalcar.view.main.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderDecoration extends RecyclerView.ItemDecoration {

    private View headerView;

    public HeaderDecoration(View headerView) {
        this.headerView = headerView;
    }

    // Draws the header view just above the item at adapter position 0
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Layout is redone on every draw using the list's horizontal bounds, while the height
        // comes only from the earlier measurement.
        headerView.layout(parent.getLeft(), 0, parent.getRight(), headerView.getMeasuredHeight());

        View child;
        int childPosition;
        for (int i = 0; i < parent.getChildCount(); i++) {
            child = parent.getChildAt(i);
            childPosition = parent.getChildAdapterPosition(child);
            if (childPosition == 0) {
                c.save();
                final int height = headerView.getMeasuredHeight();
                // Moves the header's bottom edge onto item 0's top edge: with a 120 px header and
                // item 0 scrolled to top 70, the header is drawn from -50. save and restore keep
                // the shift out of later drawing.
                c.translate(0, child.getTop() - height);
                headerView.draw(c);
                c.restore();
                break;
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);
        // Only position 0 gets a top inset; every other row, and any view with no adapter
        // position, gets none.
        if (childPosition == 0) {
            outRect.set(0, headerView.getMeasuredHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

}
