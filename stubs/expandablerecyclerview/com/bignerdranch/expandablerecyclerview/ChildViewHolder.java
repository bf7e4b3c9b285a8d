// Stand-in for ExpandableRecyclerView's ChildViewHolder: holds a child row of an ExpandableRecyclerAdapter.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
