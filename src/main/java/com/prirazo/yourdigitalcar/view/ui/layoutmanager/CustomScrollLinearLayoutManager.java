/*
 * Lets a screen lock a list in place: while scrollEnabled is false both scroll checks report
 * false, so the RecyclerView does not scroll on drags; when it is true, the orientation given to
 * the constructor decides as usual.
 */
package com.prirazo.yourdigitalcar.view.ui.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be switched off.
 */
public class CustomScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public CustomScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
