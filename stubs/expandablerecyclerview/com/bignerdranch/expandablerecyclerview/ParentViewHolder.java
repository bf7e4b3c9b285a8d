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
    public boolean c() {
        return expanded;
    }

    /** Makes a click on the row toggle the parent, when e() allows it. */
    public void d() {
        itemView.setOnClickListener(v -> {
            if (e() && adapter != null) adapter.toggle(getAdapterPosition());
        });
    }

    /** Whether a click on the row toggles the parent. */
    public boolean e() {
        return true;
    }
}
