/*
 * Shows a checklist of documents. Each row has a checkbox, a name that is struck through when
 * checked, and a tooltip icon. User toggles go to the listener. The adapter never changes an
 * item's checked state itself, so what a row shows after rebinding depends on the model the
 * listener updates. The list is a private copy, which setItems replaces with a full refresh.
 */
package com.prirazo.yourdigitalcar.view.notification.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDocumentItemModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.TooltipHelper;

import java.util.ArrayList;
import java.util.List;

public class DocumentDetailListAdapter extends RecyclerView.Adapter<DocumentDetailListAdapter.DocumentDetailViewHolder> {

    /**
     * Copy of the caller's list; null input becomes empty.
     */
    private final List<NotificationDocumentItemModelView> items;

    private final Context context;
    private final LayoutInflater inflater;

    private final DocumentDetailAdapterListener listener;

    /**
     * The inflater is built once from this context. The listener must be non-null, because the
     * checked-change callback calls it without a check.
     */
    public DocumentDetailListAdapter(Context context, List<NotificationDocumentItemModelView> items, DocumentDetailAdapterListener listener) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.listener = listener;

        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
    }


    private NotificationDocumentItemModelView getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setItems(List<NotificationDocumentItemModelView> items) {
        this.items.clear();
        if (items != null) {

            this.items.addAll(items);
        }

        this.notifyDataSetChanged();
    }


    @Override
    public DocumentDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DocumentDetailViewHolder holder = new DocumentDetailViewHolder(inflater.inflate(R.layout.item_list_notification_document, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final DocumentDetailViewHolder holder, int position) {

        final NotificationDocumentItemModelView item = getItem(position);

        // Detaches the old listener first, so the setChecked calls in bindItem do not report a
        // change for the item this recycled row showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        bindItem(holder, item);

        // A fresh helper is tied to this row's icon on every bind, replacing any from an earlier
        // item.
        holder.tooltipHelper = new TooltipHelper((holder.tooltipIcon));
        holder.tooltipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the bound item's name and tooltip text.
                holder.tooltipHelper.show("lorem Ipsum", item.getName(), item.getTooltipText());
            }
        });

        // Attached only after binding, so just user toggles reach the listener, tagged with the
        // item bound at this time.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onDocumentChecked(item, isChecked);
            }
        });

    }

    private void bindItem(DocumentDetailViewHolder holder, NotificationDocumentItemModelView item) {

        // Both branches set the checkbox and the paint flags, because a recycled row may carry the
        // other state.
        if (item.isChecked()) {

            holder.checkBox.setChecked(true);
            holder.nameView.setText(item.getName());
            // OR adds strike-through while keeping the view's other paint flags.
            holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {

            holder.checkBox.setChecked(false);
            holder.nameView.setText(item.getName());
            // Removes only strike-through from the existing flags, which clears any strike-through
            // left by a recycled row.
            holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public static class DocumentDetailViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set anew in each onBindViewHolder; the icon's click handler reads it.
         */
        private TooltipHelper tooltipHelper;
        private CheckBox checkBox;
        private ImageView tooltipIcon;
        private TextView nameView;

        public DocumentDetailViewHolder(View itemView) {
            super(itemView);

            this.checkBox = itemView.findViewById(R.id.document_check);
            this.tooltipIcon = itemView.findViewById(R.id.document_tooltip);
            this.nameView = itemView.findViewById(R.id.document_name);
        }
    }


    /**
     * Called once per user toggle with the document and its new state; the listener must update
     * the item for the change to survive rebinding.
     */
    public interface DocumentDetailAdapterListener {
        public void onDocumentChecked(NotificationDocumentItemModelView document, boolean isChecked);
    }
}
