// Stand-in for DiscreteScrollView (not served here): a horizontal RecyclerView that stops with one item in the
// centre, scales its items with a ScaleTransformer and reports the centred (current) item when it changes.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnItemChangedListener<ViewHolder> listener;
    private ScaleTransformer transformer;
    private int current = NO_POSITION, pending = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub always lays items out horizontally, while the library's DiscreteScrollView can
        // also scroll vertically through setOrientation.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * This stub accepts only a ScaleTransformer, while the library accepts any
     * DiscreteScrollItemTransformer.
     */
    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
    }

    public void setOnItemChangedListener(OnItemChangedListener<ViewHolder> listener) {
        this.listener = listener;
    }

    @Override
    public void scrollToPosition(int position) {
        pending = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        View view = getLayoutManager().findViewByPosition(position);
        if (view == null) {
            super.smoothScrollToPosition(position);
            return;
        }
        int[] distance = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), view);
        smoothScrollBy(distance[0], distance[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View child = getChildAt(0);
        if (child == null) return;
        // Padding of half the free width lets the first and last items reach the centre too.
        int padding = Math.max(0, (getWidth() - getLayoutManager().getDecoratedMeasuredWidth(child)) / 2);
        if (padding != getPaddingLeft()) {
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            super.scrollToPosition(pending != NO_POSITION ? pending : Math.max(current, 0));
            super.onLayout(changed, l, t, r, b);
        }
        pending = NO_POSITION;
        transformItems();
        reportCurrent();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        transformItems();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == SCROLL_STATE_IDLE) reportCurrent();
    }

    private void transformItems() {
        if (transformer == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float position = ((child.getLeft() + child.getRight()) / 2f - getWidth() / 2f) / Math.max(1, child.getWidth());
            transformer.transformItem(child, Math.max(-1, Math.min(1, position)));
        }
    }

    private void reportCurrent() {
        View view = snapHelper.findSnapView(getLayoutManager());
        int position = view == null ? NO_POSITION : getChildAdapterPosition(view);
        if (position == NO_POSITION || position == current) return;
        current = position;
        if (listener != null) listener.onCurrentItemChanged(getChildViewHolder(view), position);
    }
}
