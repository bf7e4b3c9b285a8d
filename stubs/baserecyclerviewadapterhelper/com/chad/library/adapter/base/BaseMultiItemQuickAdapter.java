// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseMultiItemQuickAdapter: inflates one layout per item
// type and lets convert() bind it; shows header and footer views around the items; expands and collapses
// AbstractExpandableItem rows (positions are adapter positions, the header counted).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER = Integer.MIN_VALUE, FOOTER = Integer.MIN_VALUE + 1;
    private final List<T> data;
    private final SparseIntArray layouts = new SparseIntArray();
    private LinearLayout header, footer;

    public BaseMultiItemQuickAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected abstract void convert(K holder, T item);

    public void addHeaderView(View view) {
        header = addTo(header, view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footer = addTo(footer, view);
        notifyDataSetChanged();
    }

    private static LinearLayout addTo(LinearLayout box, View view) {
        if (box == null) {
            box = new LinearLayout(view.getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        box.addView(view, new LinearLayout.LayoutParams(-1, -2));
        return box;
    }

    private int headers() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headers() + data.size() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        int i = position - headers();
        return i < 0 ? HEADER : i < data.size() ? data.get(i).getItemType() : FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == HEADER ? header : viewType == FOOTER ? footer
                : LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        // Always builds a plain BaseViewHolder cast to K, unlike the library, which creates an
        // instance of the adapter's own K subclass.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type != HEADER && type != FOOTER) convert(holder, data.get(position - headers()));
    }

    @SuppressWarnings("unchecked")
    private AbstractExpandableItem<T> expandable(int position) {
        return (AbstractExpandableItem<T>) data.get(position - headers());
    }

    /** Shows the sub items of the item at this adapter position below it. */
    public void expand(int position) {
        AbstractExpandableItem<T> item = expandable(position);
        if (item.isExpanded()) return;
        // Sub items are inserted with no null check, unlike the library, which marks an item
        // without sub items expanded and inserts nothing.
        data.addAll(position - headers() + 1, item.getSubItems());
        item.setExpanded(true);
        notifyItemRangeInserted(position + 1, item.getSubItems().size());
    }

    /** Removes the sub items of the item at this adapter position from the list. */
    public void collapse(int position) {
        AbstractExpandableItem<T> item = expandable(position);
        if (!item.isExpanded()) return;
        int first = position - headers() + 1;
        // Only direct sub items are removed here, whereas the library also collapses any expanded
        // sub items beneath them.
        data.subList(first, first + item.getSubItems().size()).clear();
        item.setExpanded(false);
        notifyItemRangeRemoved(position + 1, item.getSubItems().size());
    }
}
