package com.prirazo.yourdigitalcar.view.notification.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.modelview.notification.NotificationItemModelView;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.fennelia.android.ui.widget.customfont.TypefaceHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationPageListAdapter extends RecyclerView.Adapter<NotificationPageListAdapter.NotificationListViewHolder> {

    private final List<NotificationItemModelView> items;

    private final Context context;
    private final LayoutInflater inflater;

    private final NotificationListAdapterListener listener;

    public NotificationPageListAdapter(Context context, List<NotificationItemModelView> items, NotificationListAdapterListener listener) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.listener = listener;

        // A non-empty list is kept as given, not copied, so setItems later clears and refills the
        // caller's own list. A null or empty list gets a fresh one.
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    private NotificationItemModelView getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<NotificationItemModelView> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {

            this.items.addAll(items);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public NotificationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationListViewHolder(inflater.inflate(R.layout.item_list_notification_page, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationListViewHolder holder, int position) {
        holder.bind(getItem(position), listener);
    }

    public static class NotificationListViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private View badgeView;
        private TextView dateView;
        private TextView messageView;

        private int unreadColor;
        private int readColor;

        public NotificationListViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            this.badgeView = itemView.findViewById(R.id.notification_badge);
            this.dateView = itemView.findViewById(R.id.notification_date);
            this.messageView = itemView.findViewById(R.id.notification_message);

            // Both colours are resolved once per holder here rather than on every bind.
            this.unreadColor = ContextCompat.getColor(itemView.getContext(), R.color.textColorNormal);
            this.readColor = ContextCompat.getColor(itemView.getContext(), R.color.textColorWarmGrey);
        }

        /**
         * A missing send date shows as an empty string. Otherwise the date is shown relative to
         * now, never finer than 60 * 1000 = 60,000 ms (one minute). Beyond 7 * 24 * 60 * 60 * 1000
         * = 604,800,000 ms (one week) it switches to an absolute date, and that product still fits
         * in an int.
         */
        public void bind(NotificationItemModelView item, NotificationListAdapterListener adapterListener) {

            // Get date
            CharSequence date = item.getSendDate() == null ? "" : DateUtils.getRelativeDateTimeString(this.itemView.getContext(), item.getSendDate().getTime(), 60 * 1000, 7 * 24 * 60 * 60 * 1000, 0);
            this.dateView.setText(date);
            SymbolUiUtils.setFormattedText(this.messageView, item.getMessage());

            // Check if read
            if (item.isRead()) {
                // Read rows hide the badge and use grey regular text. Unread rows show the badge
                // with normal-colour semi-bold text. Each branch sets all three, so recycled rows
                // carry nothing over.
                this.badgeView.setVisibility(View.GONE);
                this.messageView.setTextColor(this.readColor);
                TypefaceHelper.setTypeface(this.itemView.getContext(), TypefaceUtils.getFontIndex("font/OpenSans-Regular.ttf"), this.messageView);
            } else {
                this.badgeView.setVisibility(View.VISIBLE);
                this.messageView.setTextColor(this.unreadColor);
                TypefaceHelper.setTypeface(this.itemView.getContext(), TypefaceUtils.getFontIndex("font/OpenSans-SemiBold.ttf"), this.messageView);
            }

            // Replaced on each bind, so the click reports the item the row currently shows. A null
            // listener turns the click into a no-op.
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterListener != null) {
                        adapterListener.onNotificationClick(item);
                    }
                }
            });
        }
    }

    public interface NotificationListAdapterListener {
        void onNotificationClick(NotificationItemModelView item);
    }
}
