/*
 * Feeds a list of SideMenuItemGroupElement groups to an expandable RecyclerView, with each group
 * as a parent row and its SideMenuItem children as child rows. getParentViewType classifies each
 * group as divider, main or secondary, and onCreateParentViewHolder inflates the matching layout.
 * The bind methods hand the model to the holder's own bind. One SideMenuAdapterListener is shared
 * with every clickable holder, so item and notification clicks reach the same owner, and expanding
 * or collapsing a group rebinds that parent row.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItem;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItemGroupElement;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.interfaces.ISideMenuItem;
import com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.SideMenuChildViewHolder;
import com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.SideMenuDividerViewHolder;
import com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.SideMenuParentMainViewHolder;
import com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.SideMenuParentSecondaryViewHolder;
import com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.abstracts.ASideMenuChildViewHolder;
import com.prirazo.yourdigitalcar.view.main.sidemenu.viewholder.abstracts.ASideMenuParentViewHolder;

import java.util.List;

public class SideMenuAdapter extends ExpandableRecyclerAdapter<SideMenuItemGroupElement, SideMenuItem, ASideMenuParentViewHolder, ASideMenuChildViewHolder> {

    /**
     * View type ids. The three parent values must differ from each other and from CHILD_ITEM_TYPE,
     * because isParentViewType tells parents from children by these numbers alone.
     */
    private static final int PARENT_MAIN_ITEM_TYPE = 2;
    private static final int PARENT_ITEM_TYPE = 1;
    private static final int DIVIDER_ITEM_TYPE = -1;
    private static final int CHILD_ITEM_TYPE = 0;

    private LayoutInflater inflater;
    /**
     * Passed unchanged to each parent and child holder except dividers, which are built without
     * it.
     */
    private final SideMenuAdapterListener listener;

    public SideMenuAdapter(Context context, @NonNull List<SideMenuItemGroupElement> parentItemList, SideMenuAdapterListener listener) {
        // Parent positions used below index into the list the library returns from getParentList.
        super(parentItemList);
        inflater = LayoutInflater.from(context);
        this.listener = listener;

        // notifyParentChanged makes onBindParentViewHolder run again for that row after its
        // expansion state changes, so the holder binds again in the new state rather than keeping
        // its earlier bind.
        setExpandCollapseListener(new ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int parentPosition) {
                notifyParentChanged(parentPosition);
            }

            @Override
            public void onParentCollapsed(int parentPosition) {
                notifyParentChanged(parentPosition);
            }
        });
    }

    /**
     * position is a parent index, as passed to getParentViewType, not an adapter position that
     * counts expanded children.
     */
    private SideMenuItemGroupElement getGroupElement(int position) {
        return getParentList().get(position);
    }

    @Override
    public int getParentViewType(int position) {
        SideMenuItemGroupElement menuItemGroupElement = getGroupElement(position);

        // The divider test comes first, so an element with main set but no label and no icon still
        // renders as a separator.
        if (isDivider(menuItemGroupElement)) {
            return DIVIDER_ITEM_TYPE;
        }

        if (isMainElement(menuItemGroupElement)) {
            return PARENT_MAIN_ITEM_TYPE;
        }

        // Any element with a label or an icon that is not main falls through to the secondary
        // layout.
        return PARENT_ITEM_TYPE;
    }

    /**
     * The library uses this to choose between the parent and child creation paths; CHILD_ITEM_TYPE
     * 0 returns false, so only children reach onCreateChildViewHolder.
     */
    @Override
    public boolean isParentViewType(int viewType) {
        return viewType == PARENT_MAIN_ITEM_TYPE
                || viewType == PARENT_ITEM_TYPE
                || viewType == DIVIDER_ITEM_TYPE;
    }

    @Override
    public ASideMenuParentViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        // Each parent type maps to its own layout; the divider holder is the only one built
        // without the listener.
        switch (viewType) {
            case PARENT_MAIN_ITEM_TYPE:
                return new SideMenuParentMainViewHolder(
                        inflater.inflate(R.layout.view_side_menu_parent_item_main, parentViewGroup, false),
                        listener);
            case PARENT_ITEM_TYPE:
                return new SideMenuParentSecondaryViewHolder(
                        inflater.inflate(R.layout.view_side_menu_parent_item_secondary, parentViewGroup, false),
                        listener);
            case DIVIDER_ITEM_TYPE:
                return new SideMenuDividerViewHolder(
                        inflater.inflate(R.layout.view_side_menu_item_separator, parentViewGroup, false));
            default:
                return null;
        }
    }

    /**
     * Every child shares one layout because getChildViewType always returns CHILD_ITEM_TYPE, so
     * childViewType is not checked here.
     */
    @Override
    public ASideMenuChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parentViewGroup, int childViewType) {
        return new SideMenuChildViewHolder(inflater.inflate(R.layout.view_side_menu_child_item, parentViewGroup, false), listener);
    }

    private boolean isMainElement(SideMenuItemGroupElement menuItemGroupElement) {
        return menuItemGroupElement.isMain();
    }

    @Override
    public int getChildViewType(int parentPosition, int childPosition) {
        return CHILD_ITEM_TYPE;
    }

    @Override
    public void onBindParentViewHolder(@NonNull ASideMenuParentViewHolder parentViewHolder, int parentPosition, @NonNull SideMenuItemGroupElement parent) {
        parentViewHolder.bind(parent);
    }

    @Override
    public void onBindChildViewHolder(@NonNull ASideMenuChildViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull SideMenuItem child) {
        childViewHolder.bind(child);
    }

    // An element with neither label nor icon is shown as a separator line.
    private boolean isDivider(SideMenuItemGroupElement menuItemGroupElement) {
        // SideMenuDividerElement passes with a null label and icon 0; a label of "" with icon 0
        // also passes, since TextUtils.isEmpty treats null and empty alike.
        return TextUtils.isEmpty(menuItemGroupElement.getLabel())
                && menuItemGroupElement.getIconResId() == 0;
    }

    /**
     * The parameter type ISideMenuItem is implemented by both SideMenuItemGroupElement and
     * SideMenuItem, so one callback can serve group and child rows; SideMenuHeaderViewHelper calls
     * onNotificationsClicked.
     */
    public interface SideMenuAdapterListener {

        void onItemClicked(ISideMenuItem sideMenuItem);

        void onNotificationsClicked();

    }
}
