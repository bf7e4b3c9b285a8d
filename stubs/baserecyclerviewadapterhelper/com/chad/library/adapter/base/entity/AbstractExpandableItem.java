// Stand-in for BaseRecyclerViewAdapterHelper 2.x's AbstractExpandableItem: a list item with sub items that
// BaseMultiItemQuickAdapter shows below it while it is expanded.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private boolean expanded;
    private final List<T> subItems = new ArrayList<>();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public boolean hasSubItem() {
        return !subItems.isEmpty();
    }

    public void addSubItem(T subItem) {
        subItems.add(subItem);
    }

    public abstract int getLevel();
}
