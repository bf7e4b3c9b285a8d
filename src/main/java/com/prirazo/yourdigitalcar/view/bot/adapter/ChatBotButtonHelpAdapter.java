/*
 * Renders action labels as buttons and reports each tap to one optional listener, passing the item
 * and its position. setItems replaces the contents in place and refreshes the whole list. The
 * listener can be set at any time because each click reads it at the moment it happens.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatBotButtonHelpAdapter extends RecyclerView.Adapter<ChatBotButtonHelpAdapter.ChatBotButtonHelpViewHolder> {

    private final Context context;

    private final LayoutInflater inflater;

    /**
     * Same list object passed to the constructor, not a copy. Null becomes a new empty list, so
     * this is never null, and setItems mutates the caller's list.
     */
    private final List<StandardActionInfo> items;

    private ChatBotButtonHelpAdapterListener listener;

    public ChatBotButtonHelpAdapter(Context context, List<StandardActionInfo> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items == null ? new ArrayList<>() : items;
    }

    public StandardActionInfo getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<StandardActionInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    public interface ChatBotButtonHelpAdapterListener {
        void onItemClick(StandardActionInfo item, int position);
    }

    @Override
    public ChatBotButtonHelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_chat_bot_bottom_button_help, parent, false);
        return new ChatBotButtonHelpViewHolder(itemView);
    }

    /**
     * Passing null turns taps into no-ops. Rows that are already bound use the new listener on
     * their next click without rebinding.
     */
    public void setListener(ChatBotButtonHelpAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ChatBotButtonHelpViewHolder holder, final int position) {
        final StandardActionInfo item = getItem(position);
        holder.button.setText(item.getLabel());
        // Each bind sets a fresh click listener that replaces the one from the view's previous
        // item, so a recycled button never reports an old item.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChatBotButtonHelpAdapter.this.listener != null) {
                    ChatBotButtonHelpAdapter.this.listener.onItemClick(item, position);
                }
            }
        });
    }

    public static class ChatBotButtonHelpViewHolder extends RecyclerView.ViewHolder {

        private Button button;

        public ChatBotButtonHelpViewHolder(View itemView) {
            super(itemView);

            button = (Button) itemView.findViewById(R.id.btn_msg);
        }
    }
}
