// Stand-in for ExpandableRecyclerView's ExpandableRecyclerAdapter: shows a list of parents, each followed by its
// children while it is expanded; parent rows expand and collapse, and a listener is told.
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ExpandCollapseListener {
        /** The parent at this parent position was expanded. */
        void onParentExpanded(int parentPosition);

        /** The parent at this parent position was collapsed. */
        void onParentCollapsed(int parentPosition);
    }

    private final List<P> parentList;
    private final List<P> expanded = new ArrayList<>();
    /** The shown rows: {parent position, child position or -1 for the parent row}. */
    private final List<int[]> rows = new ArrayList<>();
    private ExpandCollapseListener expandCollapseListener;

    public ExpandableRecyclerAdapter(List<P> parentList) {
        this.parentList = parentList;
        notifyParentDataSetChanged(false);
    }

    /** Shows the parent list again after it changed, each parent expanded as before or as it starts. */
    public void notifyParentDataSetChanged(boolean preserveExpansionState) {
        if (!preserveExpansionState) {
            expanded.clear();
            for (P parent : parentList) if (parent.isInitiallyExpanded()) expanded.add(parent);
        }
        buildRows();
        notifyDataSetChanged();
    }

    private void buildRows() {
        rows.clear();
        for (int p = 0; p < parentList.size(); p++) {
            rows.add(new int[]{p, -1});
            if (expanded.contains(parentList.get(p))) {
                for (int c = 0; c < parentList.get(p).getChildList().size(); c++) rows.add(new int[]{p, c});
            }
        }
    }

    public List<P> getParentList() {
        return parentList;
    }

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    /** Rebinds the parent row at this parent position. */
    public void notifyParentChanged(int parentPosition) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i)[0] == parentPosition && rows.get(i)[1] < 0) notifyItemChanged(i);
        }
    }

    void toggle(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= rows.size()) return;
        int parentPosition = rows.get(flatPosition)[0];
        P parent = parentList.get(parentPosition);
        int children = parent.getChildList().size();
        boolean expand = !expanded.remove(parent);
        if (expand) expanded.add(parent);
        buildRows();
        if (expand) notifyItemRangeInserted(flatPosition + 1, children);
        else notifyItemRangeRemoved(flatPosition + 1, children);
        if (expandCollapseListener != null) {
            if (expand) expandCollapseListener.onParentExpanded(parentPosition);
            else expandCollapseListener.onParentCollapsed(parentPosition);
        }
    }

    /**
     * This method and isParentViewType are abstract here, so every subclass must implement them;
     * in the library they default to one parent view type and one child view type.
     */
    public abstract int getParentViewType(int parentPosition);

    public abstract int getChildViewType(int parentPosition, int childPosition);

    public abstract boolean isParentViewType(int viewType);

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        int[] row = rows.get(position);
        return row[1] < 0 ? getParentViewType(row[0]) : getChildViewType(row[0], row[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (!isParentViewType(viewType)) return onCreateChildViewHolder(viewGroup, viewType);
        PVH holder = onCreateParentViewHolder(viewGroup, viewType);
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        P parent = parentList.get(row[0]);
        if (row[1] < 0) {
            ((PVH) holder).expanded = expanded.contains(parent);
            onBindParentViewHolder((PVH) holder, row[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, row[0], row[1], parent.getChildList().get(row[1]));
        }
    }
}
