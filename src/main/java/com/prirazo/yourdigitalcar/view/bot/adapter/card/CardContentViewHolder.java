/*
 * Fills a plain content card in the chat with a title and a body text. Both are taken from the
 * item's value and passed through SymbolUiUtils formatting after the base binding.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.CardChatBotViewHolder;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemContentModelView;

public class CardContentViewHolder extends MsgCardAdapter.AMsgCardViewHolder<CardItemContentModelView> {

    private final TextView titleView;
    private final TextView descriptionView;

    public CardContentViewHolder(final View itemView, final ChatBotAdapter chatBotAdapter, final CardChatBotViewHolder viewHolderMsgCard) {
        super(itemView, chatBotAdapter, viewHolderMsgCard);

        titleView = itemView.findViewById(R.id.msg_card_content_title);
        descriptionView = itemView.findViewById(R.id.msg_card_content_description);
    }

    @Override
    void bind(final CardItemContentModelView item) {
        // The base AMsgCardViewHolder binding runs first, then both text views are filled. Nothing
        // here hides a view when its text is missing.
        super.bind(item);

        SymbolUiUtils.setFormattedText(titleView, item.getValue().getTitle());

        SymbolUiUtils.setFormattedText(descriptionView, item.getValue().getText());
    }
}
