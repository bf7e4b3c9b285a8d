/*
 * Feeds a RecyclerView with place suggestions. updateSuggestions replaces the whole list and
 * stores the query, and onBindViewHolder passes each suggestion plus that query to the holder. The
 * holder bolds the matched part of the first line and shows the second line unchanged. A tap on a
 * row is forwarded to the listener given to setListener, and does nothing while no listener is
 * set.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.generic.ASuggestionModelView;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchPlaceSuggestionAdapter extends RecyclerView.Adapter<SearchPlaceSuggestionAdapter.SearchPlaceSuggestionViewHolder> {

    private final ArrayList<ASuggestionModelView> items;

    private final Context context;

    private final LayoutInflater inflater;

    private SearchPlaceSuggestionAdapterListener listener;

    /**
     * Starts empty and is used for highlighting in every bind until updateSuggestions replaces it,
     * so rows bound before the first update get no highlight text.
     */
    private String query;

    public SearchPlaceSuggestionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        items = new ArrayList<>();
        this.query = "";
    }

    public ASuggestionModelView getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the list instead of merging, and keeps duplicates as given; suggestions must not be
     * null because ArrayList.addAll throws on a null collection, after the old items were already
     * cleared.
     */
    public void updateSuggestions(String query, List<ASuggestionModelView> suggestions) {
        items.clear();
        items.addAll(suggestions);
        // The query is stored before notifyDataSetChanged so the rows rebound by that call already
        // highlight against the new query.
        this.query = query;
        notifyDataSetChanged();
    }

    @Override
    public SearchPlaceSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchPlaceSuggestionViewHolder(inflater.inflate(R.layout.item_view_place_suggestion_search, parent, false));
    }

    public void setListener(SearchPlaceSuggestionAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final SearchPlaceSuggestionViewHolder holder, int position) {
        final ASuggestionModelView suggestion = getItem(position);
        holder.bind(suggestion, query);
        // Each bind installs a new click listener that captures the suggestion for this position.
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSuggestionClick(suggestion);
                }
            }
        });
    }

    public static class SearchPlaceSuggestionViewHolder extends RecyclerView.ViewHolder {

        private final TextView primaryText;
        private final TextView secondaryText;

        public SearchPlaceSuggestionViewHolder(View itemView) {
            super(itemView);
            primaryText = itemView.findViewById(R.id.place_suggestion_search_row_1);
            secondaryText = itemView.findViewById(R.id.place_suggestion_search_row_2);
        }

        public void bind(ASuggestionModelView item, String query) {
            // defaultString turns a null line into an empty string, so neither the highlighter nor
            // setText ever receives null.
            primaryText.setText(ViewUtils.createBoldHighlightedText(primaryText.getContext(), StringUtils.defaultString(item.getFirstLine()), query));
            secondaryText.setText(StringUtils.defaultString(item.getSecondLine()));
        }
    }

    public interface SearchPlaceSuggestionAdapterListener {
        void onSuggestionClick(ASuggestionModelView suggestion);
    }
}
