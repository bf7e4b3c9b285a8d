/*
 * Expands or collapses one group of an ExpandableListView with alpha animations on its child rows
 * that are on screen. Expanding opens the group first and fades the rows in once they are laid
 * out. Collapsing fades the visible rows out first and only then closes the group. visibleRowsOf
 * maps each visible child view to its flat list position to find a group's rows, and both
 * animations use the duration and interpolator held here.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ExpandableListView whose groups open and close with their rows fading in and out.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final long ANIMATION_DURATION = 300L;

    /**
     * Replaced by setAdapter when a non-null interpolator is passed.
     */
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null interpolator keeps the default one.
     */
    public void setAdapter(AnimatedExpandableListAdapter adapter, Interpolator interpolator) {
        if (interpolator != null) {
            this.interpolator = interpolator;
        }
        super.setAdapter(adapter);
    }

    public boolean expandGroupAnimated(final int groupPosition) {
        boolean expanded = expandGroup(groupPosition);
        // Posted so the rows are looked up after the list has laid out the expanded group, since
        // before that layout the new rows are not yet child views.
        post(() -> {
            for (View row : visibleRowsOf(groupPosition)) {
                row.setAlpha(0f);
                row.animate().alpha(1f).setDuration(ANIMATION_DURATION).setInterpolator(interpolator).start();
            }
        });
        // Returns expandGroup's result, even though the fade runs later.
        return expanded;
    }

    public boolean collapseGroupAnimated(final int groupPosition) {
        List<View> rows = visibleRowsOf(groupPosition);
        // With no rows on screen there is nothing to fade, so the group closes at once.
        if (rows.isEmpty()) {
            return collapseGroup(groupPosition);
        }
        for (int i = 0; i < rows.size(); i++) {
            final View row = rows.get(i);
            // Only the end action of the last row in the list collapses the group. It also sets
            // every row's alpha back to 1, so reused row views do not stay invisible.
            final boolean last = i == rows.size() - 1;
            row.animate().alpha(0f).setDuration(ANIMATION_DURATION).setInterpolator(interpolator).withEndAction(() -> {
                if (last) {
                    collapseGroup(groupPosition);
                    for (View each : rows) {
                        each.setAlpha(1f);
                    }
                }
            }).start();
        }
        // Returns true while the collapse is still waiting on the animation.
        return true;
    }

    private List<View> visibleRowsOf(int groupPosition) {
        List<View> rows = new ArrayList<>();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits at flat position first + i. Its packed position tells whether it is a
            // child row and which group it belongs to.
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD && getPackedPositionGroup(packed) == groupPosition) {
                rows.add(getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Subclasses give their rows through getChildItemView and their row count through
     * getChildItemCount.
     */
    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getChildItemCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getChildItemView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getChildItemCount(groupPosition);
        }
    }
}
