// Stand-in for ExpandableRecyclerView's ParentViewHolder: holds a parent row; a click on it can expand or
// collapse the parent's children.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder {
    ExpandableRecyclerAdapter<?, ?, ?, ?> adapter;
    boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    /** Whether the parent is expanded. */
    public boolean isExpanded() {
        return expanded;
    }

    /** Makes a click on the row toggle the parent, when shouldItemViewClickToggleExpansion() allows it. */
    public void setMainItemClickToExpand() {
        itemView.setOnClickListener(v -> {
            if (shouldItemViewClickToggleExpansion() && adapter != null) adapter.toggle(getAdapterPosition());
        });
    }

    /** Whether a click on the row toggles the parent. */
    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }
}
