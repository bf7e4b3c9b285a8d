/*
 * Drives the chat transcript list. It keeps its own copy of the messages, maps each message's
 * getType to a holder subclass and binds that holder. Each holder receives this adapter and
 * through it reaches the shared BotChatBundle and the BotChatViewHolderBinder that handles user
 * actions. Holders also use shouldShowAvatar and startsOwnerGroup, which compare a message with
 * its neighbours by owner. The binder is set separately after construction, so it is null until
 * setViewHolderBinder is called.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemYourCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ButtonsChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.CardChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.DateChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ElumChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.LoadingChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.RatingChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.SoundChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.PositionHelper;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ChatBotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fragment, car avatar and position helper shared by every row; the fields are final once
     * built.
     */
    public static class BotChatBundle {
        public final Fragment fragment;
        public final CarAvatarModelView carAvatar;
        public final PositionHelper positionHelper;

        public BotChatBundle(Fragment fragment, CarAvatarModelView carAvatar, PositionHelper positionHelper) {
            this.fragment = fragment;
            this.carAvatar = carAvatar;
            this.positionHelper = positionHelper;
        }
    }

    /**
     * Callbacks the host supplies for user actions; the holders shown here call onActionSelected.
     */
    public interface BotChatViewHolderBinder {
        void callPhoneNumber(String phoneNumber);

        void showLegalNote(String legalNote);

        void refreshCard(CardItemYourCarModelView car);

        void openMap(LatLng location);

        void onActionSelected(StandardActionInfo action);
    }

    /**
     * Base for every chat row. bind is package-private, and each subclass fills its views from one
     * message type.
     */
    public static abstract class ABotChatViewHolder<T extends ABotMessageModelView>
            extends RecyclerView.ViewHolder {
        protected final ChatBotAdapter chatBotAdapter;

        public ABotChatViewHolder(View itemView, ChatBotAdapter chatBotAdapter) {
            super(itemView);
            this.chatBotAdapter = chatBotAdapter;
        }

        /**
         * Called raw from onBindViewHolder, so the message must be of the type T that its view
         * type picked.
         */
        abstract void bind(T item);
    }

    private final Context context;
    private final LayoutInflater inflater;

    private final BotChatBundle bundle;
    private BotChatViewHolderBinder viewHolderBinder;

    /**
     * Owned copy of the messages, changed only through prependItems and setItems.
     */
    private final List<ABotMessageModelView> items;

    public ChatBotAdapter(Context context, BotChatBundle bundle, List<ABotMessageModelView> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.bundle = bundle;

        // Copies the given list, so later changes to the caller's list do not reach the adapter;
        // null starts an empty list.
        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Inserts older messages at the front and reports only that range. For example, prepending 3
     * messages before 10 makes positions 0–2 new and moves the old position 0 to 3.
     */
    public void prependItems(List<ABotMessageModelView> items) {
        this.items.addAll(0, items);
        this.notifyItemRangeInserted(0, items.size());
    }

    /**
     * Replaces every message and redraws the whole list.
     */
    public void setItems(List<ABotMessageModelView> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public ABotMessageModelView getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(this.items) ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the message's own type number, which onCreateViewHolder matches against the TYPE
        // constants.
        return this.items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ABotChatViewHolder.class.cast(holder).bind(this.getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case MediaChatBotMsgModelView.TYPE:
                viewHolder = new MediaChatBotViewHolder(
                        inflater.inflate(R.layout.item_view_bot_chat_media, parent, false),
                        this
                );
                break;

            case ButtonsChatBotMsgModelView.TYPE:
                viewHolder = new ButtonsChatBotViewHolder(
                        inflater.inflate(R.layout.item_view_bot_chat_buttons, parent, false),
                        this
                );
                break;

            case CardChatBotMsgModelView.TYPE:
                viewHolder = new CardChatBotViewHolder(
                        inflater.inflate(R.layout.item_view_bot_chat_card, parent, false),
                        this
                );
                break;

            case RatingChatBotMsgModelView.TYPE:
                viewHolder = new RatingChatBotViewHolder(
                        inflater.inflate(R.layout.item_view_bot_chat_rating, parent, false),
                        this
                );
                break;

            case DateChatBotMsgModelView.TYPE:
                viewHolder = new DateChatBotViewHolder(
                        inflater.inflate(R.layout.item_view_bot_chat_date, parent, false),
                        this
                );
                break;

            case LoadingChatBotMsgModelView.TYPE:
                viewHolder = new LoadingChatBotViewHolder(
                        inflater.inflate(R.layout.item_view_bot_chat_loading, parent, false),
                        this
                );
                break;

            case SoundChatBotMsgModelView.TYPE:
                viewHolder = new SoundChatBotViewHolder(
                        inflater.inflate(R.layout.item_view_bot_chat_sound, parent, false),
                        this
                );
                break;

            case ElumChatBotMsgModelView.TYPE:
                viewHolder = new ElumChatBotViewHolder(
                        inflater.inflate(R.layout.item_view_bot_chat_elum, parent, false),
                        this
                );
                break;

            case ATextMsgModelView.TYPE:
            // Text messages and any unknown type fall back to the text holder.
            default:
                viewHolder = new TextChatBotViewHolder(
                        inflater.inflate(R.layout.item_view_bot_chat_text, parent, false),
                        this
                );
                break;
        }

        return viewHolder;
    }

    public void setViewHolderBinder(BotChatViewHolderBinder viewHolderBinder) {
        this.viewHolderBinder = viewHolderBinder;
    }

    public BotChatViewHolderBinder getViewHolderBinder() {
        return viewHolderBinder;
    }

    public BotChatBundle getBundle() {
        return bundle;
    }

    /**
     * Returns false when the message does not allow an avatar. Otherwise the first and last
     * positions always show one. For any other position, it scans forward: an owner change before
     * any later avatar-allowed message of the same owner means this is the last avatar message of
     * its run.
     */
    public boolean shouldShowAvatar(int position) {
        final ABotMessageModelView item = this.getItem(position);

        if (!item.isAvatarAllowed()) {
            return false;
        }

        if (position == 0 || position == getItemCount() - 1) {
            return true;
        }

        // the avatar goes on the last avatar-allowed message of an owner's run
        for (int i = position + 1; i < getItemCount(); i++) {
            final ABotMessageModelView otherItem = this.getItem(i);

            if (item.getOwner() != otherItem.getOwner()) {
                return true;
            }

            if (otherItem.isAvatarAllowed()) {
                return false;
            }
        }

        // Reached only when every later message has the same owner and none allows an avatar.
        return true;
    }

    /**
     * True at position 0 or when the owner differs from the previous message, e.g. owners [0, 1,
     * 1] give true, true, false. The message at the position is read first, so an out-of-range
     * position fails before the check.
     */
    public boolean startsOwnerGroup(int position) {
        ABotMessageModelView current = this.getItem(position);
        if (position == 0) {
            return true;
        }

        ABotMessageModelView previous = this.getItem(position - 1);
        return current.getOwner() != previous.getOwner();
    }

}
