// Stand-in for ExpandableRecyclerView's Parent (not served here for androidx): a list row that holds children.
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
