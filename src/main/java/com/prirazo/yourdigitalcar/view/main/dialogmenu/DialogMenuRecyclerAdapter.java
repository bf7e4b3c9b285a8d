/*
 * Renders a menu list with four row styles and reports each tap by the tapped item's action tag.
 * setItems replaces the held items. getItemViewType maps each item's type string to a view-type
 * int, onCreateViewHolder maps that int to a layout and holder, and onBindViewHolder hands the
 * item and the shared listener to the holder. Each holder's bind first installs the row click
 * handler, then fills its own views.
 */
package com.prirazo.yourdigitalcar.view.main.dialogmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.main.dialogmenu.model.AMenuItem;
import com.prirazo.yourdigitalcar.view.main.dialogmenu.model.MenuTopItem;

import java.util.ArrayList;
import java.util.List;

public class DialogMenuRecyclerAdapter extends RecyclerView.Adapter<DialogMenuRecyclerAdapter.AViewHolder> {

    public abstract static class AViewHolder extends RecyclerView.ViewHolder {
        public AViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Sets a click handler on the whole row that forwards the item's action tag, and taps are
         * ignored when the listener is null. Rebinding a recycled holder replaces the handler, so
         * a tap reports the item currently shown.
         */
        void bind(AMenuItem menuItem, IDialogMenuRecyclerAdapterListener listener) {
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(menuItem.getActionTag());
                }
            });
        }
    }

    private static class MenuItemTopViewHolder extends AViewHolder {

        private final ImageView iconView;
        private final TextView labelView;

        public MenuItemTopViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.menuItemIconView);
            this.labelView = itemView.findViewById(R.id.menuItemLabelView);
        }

        @Override
        void bind(AMenuItem menuItem, IDialogMenuRecyclerAdapterListener listener) {
            super.bind(menuItem, listener);
            // The cast requires every item of the top type to be a MenuTopItem; any other subclass
            // throws ClassCastException here.
            MenuTopItem menuTopItem = (MenuTopItem) menuItem;
            iconView.setImageResource(menuTopItem.getIconResId());
            SymbolUiUtils.setFormattedText(labelView, menuTopItem.getLabel());
        }

    }

    /**
     * The normal, bold and sub holders bind the same way and differ only in the layout each is
     * inflated from.
     */
    private static class MenuItemNormalViewHolder extends AViewHolder {

        private final TextView labelView;

        public MenuItemNormalViewHolder(@NonNull View itemView) {
            super(itemView);
            this.labelView = itemView.findViewById(R.id.menuItemLabelView);
        }

        @Override
        void bind(AMenuItem menuItem, IDialogMenuRecyclerAdapterListener listener) {
            super.bind(menuItem, listener);
            SymbolUiUtils.setFormattedText(labelView, menuItem.getLabel());
        }

    }

    private static class MenuItemNormalBoldViewHolder extends AViewHolder {

        private final TextView labelView;

        public MenuItemNormalBoldViewHolder(@NonNull View itemView) {
            super(itemView);
            this.labelView = itemView.findViewById(R.id.menuItemLabelView);
        }

        @Override
        void bind(AMenuItem menuItem, IDialogMenuRecyclerAdapterListener listener) {
            super.bind(menuItem, listener);
            SymbolUiUtils.setFormattedText(labelView, menuItem.getLabel());
        }

    }

    private static class MenuItemSubViewHolder extends AViewHolder {

        private final TextView labelView;

        public MenuItemSubViewHolder(@NonNull View itemView) {
            super(itemView);
            this.labelView = itemView.findViewById(R.id.menuItemLabelView);
        }

        @Override
        void bind(AMenuItem menuItem, IDialogMenuRecyclerAdapterListener listener) {
            super.bind(menuItem, listener);
            SymbolUiUtils.setFormattedText(labelView, menuItem.getLabel());
        }

    }

    public interface IDialogMenuRecyclerAdapterListener {
        void onItemClick(String actionTag);
    }

    /**
     * Each value pairs a type string in getItemViewType with a case in onCreateViewHolder, so
     * changing one side without the other breaks the mapping.
     */
    private final int TYPE_TOP = 0;
    private final int TYPE_NORMAL = 1;
    private final int TYPE_NORMAL_BOLD = 2;
    private final int TYPE_SUB = 3;

    /**
     * Owned by the adapter: setItems copies into this list rather than keeping the caller's list.
     */
    private List<AMenuItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private final IDialogMenuRecyclerAdapterListener listener;

    public DialogMenuRecyclerAdapter(IDialogMenuRecyclerAdapterListener listener) {
        this.listener = listener;
    }

    private AMenuItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Clears and then copies, so later edits to the passed list do not reach the adapter until
     * setItems is called again. A null list throws from addAll after the old items are already
     * cleared. notifyDataSetChanged then rebinds all rows.
     */
    public void setItems(List<AMenuItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type string must equal one of the four cases exactly. For example, an item typed
        // "dlialog_menu_item_sub" gets TYPE_SUB (3), while any other value throws as soon as the
        // list asks for that row's type.
        switch (getItem(position).getType()) {
            case "dlialog_menu_item_top":
                return TYPE_TOP;
            case "dlialog_menu_item_normal":
                return TYPE_NORMAL;
            case "dlialog_menu_item_normal_bold":
                return TYPE_NORMAL_BOLD;
            case "dlialog_menu_item_sub":
                return TYPE_SUB;
            default:
                throw new RuntimeException(String.format("modelView type %s not supported by DialogMenuRecyclerAdapter", getItem(position).getType()));
        }
    }

    @NonNull
    @Override
    public AViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        switch (viewType) {
            case TYPE_TOP:
                return new MenuItemTopViewHolder(inflater.inflate(R.layout.view_item_menu_top, parent, false));
            case TYPE_NORMAL:
                return new MenuItemNormalViewHolder(inflater.inflate(R.layout.view_item_menu_normal, parent, false));
            case TYPE_NORMAL_BOLD:
                return new MenuItemNormalBoldViewHolder(inflater.inflate(R.layout.view_item_menu_normal_bold, parent, false));
            case TYPE_SUB:
                return new MenuItemSubViewHolder(inflater.inflate(R.layout.view_item_menu_sub, parent, false));
            default:
                // Unreachable while getItemViewType returns only the four constants above.
                throw new RuntimeException(String.format("viewType %s not supported by DialogMenuRecyclerAdapter", viewType));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AViewHolder holder, int position) {
        // Every holder receives the same listener that was passed to the constructor.
        holder.bind(getItem(position), listener);
    }

}
