/*
 * Supplies autocomplete entries for a chat input box by matching typed text against action labels.
 * getFilter builds a filter over the full list; its background pass collects the matches, and
 * publishResults hands them to setFilteredItems, which copies them into a second list. getCount,
 * getItem and getView read only that filtered list, so nothing shows until a filter pass has run.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatBotInputBoxAdapter extends ArrayAdapter<StandardActionInfo> {
    public static class ViewHolder {
        TextView label;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so the adapter's lists change only on the main thread.
     */
    private static class InternalFilter extends Filter {

        ChatBotInputBoxAdapter adapter;

        List<StandardActionInfo> items;

        public InternalFilter(ChatBotInputBoxAdapter adapter, List<StandardActionInfo> items) {
            this.adapter = adapter;
            this.items = items;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<StandardActionInfo> results = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            // An empty or null constraint matches everything, so clearing the input restores the
            // full list.
            if (constraint == null || constraint.length() == 0) {
                results.addAll(items);
            } else {
                // Matching is a case-insensitive substring test on the trimmed text: " OIL "
                // becomes "oil" and matches a label "Change oil".
                String criteria = constraint.toString().toLowerCase().trim();
                for (StandardActionInfo item: items) {
                    if (item.getLabel().toLowerCase().contains(criteria)) {
                        results.add(item);
                    }
                }
            }

            filterResults.values = results;
            filterResults.count = results.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Publishes the list built by this pass, which setFilteredItems copies into the adapter.
            adapter.setFilteredItems((List<StandardActionInfo>) results.values);
        }
    }

    /**
     * Full source list, held by reference from the constructor. The same list also goes to
     * ArrayAdapter's constructor, but this class reads counts and items from filteredItems
     * instead.
     */
    private final List<StandardActionInfo> items;

    private final ArrayList<StandardActionInfo> filteredItems;

    private final LayoutInflater inflater;

    public ChatBotInputBoxAdapter(Context context, List<StandardActionInfo> items) {
        super(context, R.layout.item_view_bot_chat_autocomplete, items);

        this.items = items == null ? new ArrayList<>() : items;
        this.filteredItems = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Changes only the source list. filteredItems keeps its old contents until the next filter
     * pass, so the shown suggestions stay the same here.
     */
    public void setItems(List<StandardActionInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    public void setFilteredItems(List<StandardActionInfo> filteredItems) {
        this.filteredItems.clear();
        if (filteredItems != null) {
            this.filteredItems.addAll(filteredItems);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    /**
     * Returns a new filter on each call, each reading the current source list by reference, so
     * items set later are seen on the next filtering.
     */
    @Override
    public Filter getFilter() {
        return new InternalFilter(this, this.items);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = createView(parent);
        }

        StandardActionInfo item = getItem(position);

        // Views reach this point either from createView or as recycled ones it made earlier, and
        // createView stores the ViewHolder as the tag.
        ViewHolder vh = (ViewHolder) v.getTag();
        vh.label.setText(item.getLabel());
        return v;
    }

    @Override
    public StandardActionInfo getItem(int position) {
        return filteredItems.get(position);
    }

    private View createView(ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_view_bot_chat_autocomplete, parent, false);

        ViewHolder vh = new ViewHolder();
        vh.label = (TextView) v.findViewById(R.id.item_view_bot_chat_autocomplete_label);
        v.setTag(vh);

        return v;
    }
}
