// Stand-in for SpannedGridLayoutManager (not served here): a vertical grid of square cells, `spans` across; each
// item takes the cells of its SpanLayoutParams' SpanSize (1 x 1 without), in the first free place from the top.
package com.arasthel.spannedgridlayoutmanager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    public enum Orientation { VERTICAL }

    private final int spans;
    /** Per item, the cells it takes. */
    private final List<Rect> cells = new ArrayList<>();
    private int rows, scroll;

    /**
     * The orientation argument is ignored and the enum offers only vertical. Items always stack
     * downward and only vertical scrolling is possible, while the library also offers a horizontal
     * orientation.
     */
    public SpannedGridLayoutManager(Orientation orientation, int spans) {
        this.spans = spans;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        cells.clear();
        List<boolean[]> taken = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            SpanSize size = view.getLayoutParams() instanceof SpanLayoutParams
                    ? ((SpanLayoutParams) view.getLayoutParams()).getSpanSize() : new SpanSize(1, 1);
            recycler.recycleView(view);
            cells.add(place(taken, Math.min(size.width, spans), size.height));
        }
        rows = taken.size();
        scroll = Math.max(0, Math.min(scroll, rows * cellSize() - height()));
        fill(recycler);
    }

    private Rect place(List<boolean[]> taken, int w, int h) {
        for (int row = 0; ; row++) {
            for (int col = 0; col + w <= spans; col++) {
                if (free(taken, row, col, w, h)) {
                    for (int r = row; r < row + h; r++) {
                        while (taken.size() <= r) taken.add(new boolean[spans]);
                        for (int c = col; c < col + w; c++) taken.get(r)[c] = true;
                    }
                    return new Rect(col, row, col + w, row + h);
                }
            }
        }
    }

    private static boolean free(List<boolean[]> taken, int row, int col, int w, int h) {
        for (int r = row; r < row + h && r < taken.size(); r++) {
            for (int c = col; c < col + w; c++) if (taken.get(r)[c]) return false;
        }
        return true;
    }

    private int cellSize() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / spans;
    }

    private int height() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Lays out the items that show at the current scroll. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int cell = cellSize();
        Rect insets = new Rect();
        for (int i = 0; i < cells.size(); i++) {
            Rect c = cells.get(i);
            if (c.bottom * cell <= scroll || c.top * cell >= scroll + height()) continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            calculateItemDecorationsForChild(view, insets);
            int w = c.width() * cell, h = c.height() * cell;
            view.measure(View.MeasureSpec.makeMeasureSpec(w - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h - insets.top - insets.bottom, View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + c.left * cell, top = getPaddingTop() + c.top * cell - scroll;
            layoutDecorated(view, left, top, left + w, top + h);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) recycler.recycleView(holder.itemView);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = Math.max(-scroll, Math.min(dy, Math.max(0, rows * cellSize() - height()) - scroll));
        scroll += delta;
        fill(recycler);
        return delta;
    }
}
