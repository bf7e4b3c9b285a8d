/*
 * Shows suggestions grouped under header rows. groupSuggestions flattens them into one list in
 * which each named group is preceded by a header item labelled with the group name, and ungrouped
 * suggestions follow with no header. getItemViewType picks a header or a clickable row depending
 * on whether an item carries a group. Clickable rows forward their suggestion to the listener
 * given at construction.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.SuggestionActionInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ChatBotHelpAdapter extends RecyclerView.Adapter<ChatBotHelpAdapter.ABotChatHelpViewHolder> {
    public static abstract class ABotChatHelpViewHolder extends RecyclerView.ViewHolder {
        public ABotChatHelpViewHolder(View rootView) {
            super(rootView);
        }

        /**
         * Each holder fills itself from the item at its position; the adapter only chooses which
         * holder type to create.
         */
        abstract void bind(SuggestionActionInfo suggestion);
    }

    public static class BotChatHelpItemViewHolder extends ABotChatHelpViewHolder {

        private final TextView title;
        private final BotChatHelpAdapterListener listener;

        public BotChatHelpItemViewHolder(View rootView, BotChatHelpAdapterListener listener) {
            super(rootView);
            this.title = (TextView) rootView.findViewById(R.id.bot_chat_help_item_title);
            this.listener = listener;
        }

        @Override
        void bind(final SuggestionActionInfo suggestion) {
            this.title.setText(StringUtils.defaultString(suggestion.getLabel()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSuggestionClick(suggestion);
                    }
                }
            });
        }
    }

    public static class BotChatHelpHeaderViewHolder extends ABotChatHelpViewHolder {

        private final TextView title;

        public BotChatHelpHeaderViewHolder(View rootView) {
            super(rootView);
            this.title = (TextView) rootView.findViewById(R.id.bot_chat_help_item_header_title);
        }

        @Override
        void bind(SuggestionActionInfo suggestion) {
            this.title.setText(StringUtils.defaultString(suggestion.getLabel()));
        }
    }

    private final Context context;

    private final LayoutInflater inflater;

    private final List<SuggestionActionInfo> items;

    private BotChatHelpAdapterListener listener;

    /**
     * Null items gives an empty adapter. Otherwise the list is grouped here, so positions refer to
     * the flattened list that includes headers.
     */
    public ChatBotHelpAdapter(Context context, List<SuggestionActionInfo> items, BotChatHelpAdapterListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = new ArrayList<>();

        if(items != null) {
            this.items.addAll(groupSuggestions(items));
        }
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ABotChatHelpViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Unlike the constructor, this has no null guard: groupSuggestions iterates the argument, so
     * it must be a non-null list.
     */
    public void setItems(List<SuggestionActionInfo> items) {
        this.items.clear();
        this.items.addAll(groupSuggestions(items));

        notifyDataSetChanged();
    }

    public SuggestionActionInfo getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * After grouping, every real suggestion has a non-empty group ("no_group" at least), so it
     * gets type 1. Headers are built with only a label, so they take type 0 while their group
     * stays empty.
     */
    @Override
    public int getItemViewType(int position) {
        String suggestionGroup = getItem(position).getSuggestionGroup();
        return TextUtils.isEmpty(suggestionGroup) ? 0 : 1;
    }

    @Override
    public ABotChatHelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ABotChatHelpViewHolder vh;
        // Type 0 inflates the header layout and gets no listener, so header rows do not react to
        // taps.
        if(viewType == 0) {
            vh = new BotChatHelpHeaderViewHolder(inflater.inflate(R.layout.item_view_header_bot_chat_help, parent, false));
        } else {
            vh = new BotChatHelpItemViewHolder(inflater.inflate(R.layout.item_view_bot_chat_help, parent, false), this.listener);
        }

        return vh;

    }

    public interface BotChatHelpAdapterListener {
        void onSuggestionClick(StandardActionInfo suggestion);
    }

    /**
     * Groups come out in the order their first member appears, as kept by LinkedHashMap, and
     * members keep their input order. Example: A (group "Fuel"), B (no group), C ("Fuel") gives
     * [header "Fuel", A, C, B]. Each input suggestion with an empty group is rewritten in place to
     * "no_group". A suggestion whose group is literally "no_group" is merged with the ungrouped
     * ones.
     */
    public static List<SuggestionActionInfo> groupSuggestions(List<SuggestionActionInfo> suggestions) {
        Map<String, List<SuggestionActionInfo>> tempMap = new LinkedHashMap<>();
        for (SuggestionActionInfo suggestion: suggestions) {
            String key = StringUtils.defaultIfEmpty(suggestion.getSuggestionGroup(), "no_group");
            List<SuggestionActionInfo> temp = tempMap.get(key);
            if(temp == null) {
                temp = new ArrayList<>();
                tempMap.put(key, temp);
            }

            suggestion.setSuggestionGroup(StringUtils.defaultIfEmpty(suggestion.getSuggestionGroup(), "no_group"));
            temp.add(suggestion);
        }

        List<SuggestionActionInfo> aux = new ArrayList<>();
        for (Map.Entry<String, List<SuggestionActionInfo>> entry: tempMap.entrySet()) {
            // Ungrouped entries get no header row.
            if(!"no_group".equals(entry.getKey())) {
                SuggestionActionInfo header = new SuggestionActionInfo();
                header.setLabel(entry.getKey());
                aux.add(header);
            }

            for (SuggestionActionInfo suggestion: entry.getValue()) {
                aux.add(suggestion);
            }
        }

        return aux;
    }
}
