/*
 * Binds a bot chat row that carries a horizontal carousel of cards. The row keeps one card list
 * shared with a nested MsgCardAdapter and refills it in place on each bind. It shows the car
 * avatar when the chat adapter says this position should have it. Only owner 0 is handled; any
 * other owner throws MessageOwnerUnsupported.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.message;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.exceptions.MessageOwnerUnsupported;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.card.MsgCardAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.CardChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.ui.decorator.CardMsgItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.layoutmanager.CustomScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

public class CardChatBotViewHolder extends ChatBotAdapter.ABotChatViewHolder<CardChatBotMsgModelView> {

    private final View avatarContainer;
    private final ImageView avatar;

    private final RecyclerView cardList;
    private final CustomScrollLinearLayoutManager layoutManager;

    /**
     * Shared by reference with the MsgCardAdapter created below, so bind clears and refills this
     * same list and then notifies.
     */
    private final List<ACardItemChatBotMsgModelView> cards;

    public CardChatBotViewHolder(View itemView, ChatBotAdapter chatBotAdapter) {
        super(itemView, chatBotAdapter);

        this.avatarContainer = itemView.findViewById(R.id.msg_avatar_container);
        this.avatar = itemView.findViewById(R.id.msg_avatar);

        this.cardList = itemView.findViewById(R.id.msg_card_list);
        this.cardList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.layoutManager = new CustomScrollLinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        this.cardList.setLayoutManager(this.layoutManager);
        int innerSpacing = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_chat_card_item_margin_horizontal);
        // Leading space for the first card: message margin plus avatar container size. The same
        // sum is used as the button list's second decoration value.
        int firstLeftSpacing = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_msg_margin) +
                itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_msg_avatar_container_dimen);
        int lastRightSpacing = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_chat_card_item_margin_final);
        this.cardList.addItemDecoration(new CardMsgItemDecoration(innerSpacing, firstLeftSpacing, lastRightSpacing));
        this.cards = new ArrayList<>();
        // Passes this row so each card can read the row's chat position for its corner grouping.
        this.cardList.setAdapter(
                new MsgCardAdapter(
                        itemView.getContext(),
                        chatBotAdapter,
                        this,
                        cards
                )
        );
    }

    @Override
    void bind(final CardChatBotMsgModelView item) {
        // Only owner 0 is bound; any other owner falls through to the exception below.
        if (item.getOwner() == 0) {
            // Uses this row's chat position, so rows next to it decide whether the avatar shows
            // here.
            final boolean showAvatar = chatBotAdapter.shouldShowAvatar(getAdapterPosition());
            this.avatarContainer.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
            if (showAvatar) {
                // The avatar URL goes through UrlTemplateUtils first; the same placeholder shape
                // is shown while loading and on error.
                ImageLoaderUtils.newImageLoader(avatar.getContext())
                        .loadUrl(UrlTemplateUtils.resolveUrl(this.chatBotAdapter.getBundle().carAvatar.getChatAvatarImgUrl()))
                        .setImageView(avatar)
                        .transform(new CropSquareTransformation())
                        .placeholder(R.drawable.shape_car_avatar_placeholder)
                        .error(R.drawable.shape_car_avatar_placeholder)
                        .show();
            }

            this.cards.clear();
            this.cards.addAll(item.getCardList());
            // Scrolling is enabled only when there are at least two cards.
            this.layoutManager.setScrollEnabled(this.cards.size() > 1);
            // Notifies before scrolling so the list holds the new cards, then returns to the first
            // card so a recycled row starts at the beginning.
            this.cardList.getAdapter().notifyDataSetChanged();
            this.cardList.scrollToPosition(0);

            return;
        }

        throw new MessageOwnerUnsupported(item);
    }

}
