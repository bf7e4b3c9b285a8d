/*
 * RecyclerView adapter for contact plan items. Each row shows a formatted title, content and an
 * optional action button. The adapter keeps its own list, which the constructor fills and setItems
 * replaces with a full refresh. Every bind hands the row the shared listener, so a tap on a row's
 * button reports that item's action.
 */
package com.prirazo.yourdigitalcar.view.notification.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDetailContactPlanItemModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ContactPlanListAdapter extends RecyclerView.Adapter<ContactPlanListAdapter.ContactPlanListViewHolder> {

    /**
     * A private copy, so later changes to the caller's list are not seen until setItems is called.
     */
    private final ArrayList<NotificationDetailContactPlanItemModelView> items;

    private LayoutInflater inflater;

    private final ContactPlanListAdapterListener listener;

    /**
     * A null list gives an empty adapter; the listener may be null, since clicks check it.
     */
    public ContactPlanListAdapter(List<NotificationDetailContactPlanItemModelView> items, ContactPlanListAdapterListener listener) {
        this.listener = listener;

        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    private NotificationDetailContactPlanItemModelView getItem(int position) {
        return items.get(position);
    }

    /**
     * Clears then copies, so passing null empties the list; notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setItems(List<NotificationDetailContactPlanItemModelView> items) {
        this.items.clear();
        if (items != null) {

            this.items.addAll(items);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public ContactPlanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ContactPlanListViewHolder(inflater.inflate(R.layout.item_list_contact_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactPlanListViewHolder holder, int position) {
        holder.bind(getItem(position), listener);
    }

    public static class ContactPlanListViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView contentView;
        private final Button actionButton;

        public ContactPlanListViewHolder(View itemView) {
            super(itemView);

            this.titleView = itemView.findViewById(R.id.contact_plan_detail_item_title);
            this.contentView = itemView.findViewById(R.id.contact_plan_detail_item_content);
            this.actionButton = itemView.findViewById(R.id.contact_plan_detail_item_button);

        }


        void bind(NotificationDetailContactPlanItemModelView item, ContactPlanListAdapterListener adapterListener) {

            // defaultString turns a null title or content into an empty string before formatting.
            SymbolUiUtils.setFormattedText(this.titleView, StringUtils.defaultString(item.getTitle()));
            SymbolUiUtils.setFormattedText(this.contentView, StringUtils.defaultString(item.getContent()));

            // Both branches set visibility because holders are recycled; without the GONE branch,
            // a row without an action could keep the previous item's button.
            if (item.getAction() != null) {
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText(StringUtils.defaultString(item.getAction().getLabel()));
            } else {
                // GONE also removes the button's space from the layout, not just its drawing.
                this.actionButton.setVisibility(View.GONE);
            }

            // Replaced on every bind, so the click reports the item bound now, not the holder's
            // earlier item.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterListener != null) {
                        adapterListener.onActionClick(item.getAction());
                    }
                }
            });
        }
    }


    /**
     * Receives the tapped row's action info.
     */
    public interface ContactPlanListAdapterListener {
        void onActionClick(StandardActionInfo itemAction);
    }
}
