/*
 * Recycler adapter that lists recent place suggestions as text rows and reports taps to a
 * listener, if one is set. The adapter owns its item list: replaceItems copies new contents in and
 * refreshes every row, and getItem reads from that list. onBindViewHolder binds each row's label
 * and attaches a click handler for that row's item.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.generic.RecentPlaceSuggestionModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter for recent place suggestions
 */
public class RecentPlaceSuggestionAdapter extends RecyclerView.Adapter<RecentPlaceSuggestionAdapter.RecentPlaceSuggestionViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Created empty in the constructor and never replaced; replaceItems only clears and refills
     * it.
     */
    private final ArrayList<RecentPlaceSuggestionModelView> items;

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private RecentPlaceSuggestionAdapterListener listener;

    public RecentPlaceSuggestionAdapter(final Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public RecentPlaceSuggestionModelView getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Copies the given elements, so later changes to the caller's list do not reach the adapter. A
     * null list throws from addAll after the old items have already been cleared.
     */
    public void replaceItems(final List<RecentPlaceSuggestionModelView> items) {
        this.items.clear();
        this.items.addAll(items);
        // A full refresh is used because the new list may differ at any position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecentPlaceSuggestionViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_view_place_suggestion_recent, parent, false);
        return new RecentPlaceSuggestionViewHolder(view);
    }

    public void setListener(final RecentPlaceSuggestionAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecentPlaceSuggestionViewHolder holder, int position) {
        final RecentPlaceSuggestionModelView item = getItem(position);
        holder.bind(item);
        // The handler is replaced on every bind and captures this position's item, so a recycled
        // row reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlaceSelected(item);
                }
            }
        });
    }

    public static class RecentPlaceSuggestionViewHolder extends RecyclerView.ViewHolder {

        private final TextView labelView;

        public RecentPlaceSuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.labelView = itemView.findViewById(R.id.place_suggestion_recent_label);
        }

        public void bind(final RecentPlaceSuggestionModelView item) {
            // defaultString shows an empty label in place of a null one and clears any text left
            // from an earlier bind.
            this.labelView.setText(StringUtils.defaultString(item.getLabel()));
        }
    }

    public interface RecentPlaceSuggestionAdapterListener {
        void onPlaceSelected(final RecentPlaceSuggestionModelView item);
    }
}
