/*
 * Scroll-position checks for RecyclerView lists, used to tell when the last item has been reached.
 */
package com.prirazo.yourdigitalcar.view.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils {

    /**
     * An empty adapter counts as scrolled to the end. Otherwise the last visible position, or the
     * last fully visible one, must equal itemCount - 1. The layout manager must be a
     * LinearLayoutManager for the cast.
     */
    public static boolean isScrolledToEnd(RecyclerView recyclerView, boolean getLastFullVisibleItem) {
        if (recyclerView.getAdapter().getItemCount() == 0)
            return true;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position;
        if (getLastFullVisibleItem)
            position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        else
            position = linearLayoutManager.findLastVisibleItemPosition();

        return position != RecyclerView.NO_POSITION && position == recyclerView.getAdapter().getItemCount() - 1;
    }

    /**
     * True only when not scrolling upward (dy of 0 or more) and the list cannot scroll further
     * down.
     */
    public static boolean isAtBottom(RecyclerView recyclerView, int dy) {
        return dy >= 0 && !recyclerView.canScrollVertically(1);
    }
}
