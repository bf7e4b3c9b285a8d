/*
 * Fills an accessory card in the chat. The title and subtitle come from fixed string resources,
 * and the price and description come from the item's value. bind runs the base card binding first,
 * then sets each text view, and it can add an extra resource line to the description.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.CardChatBotViewHolder;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemAccessoryModelModelView;

import org.apache.commons.lang3.StringUtils;

public class CardAccessoryViewHolder extends MsgCardAdapter.AMsgCardViewHolder<CardItemAccessoryModelModelView> {

    private final TextView titleView;
    private final TextView priceView;
    private final TextView subtitleView;
    private final TextView descriptionView;

    public CardAccessoryViewHolder(final View itemView, final ChatBotAdapter chatBotAdapter, final CardChatBotViewHolder viewHolderMsgCard) {
        super(itemView, chatBotAdapter, viewHolderMsgCard);

        titleView = itemView.findViewById(R.id.msg_card_accessory_title);
        priceView = itemView.findViewById(R.id.msg_card_accessory_price);
        subtitleView = itemView.findViewById(R.id.msg_card_accessory_subtitle);
        descriptionView = itemView.findViewById(R.id.msg_card_accessory_description);
    }

    @Override
    void bind(final CardItemAccessoryModelModelView item) {
        super.bind(item);

        titleView.setText(StringUtils.defaultString(itemView.getResources().getString(R.string.msg_card_optional_title)));

        // A missing or empty price makes the view INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        final String price = item.getValue().getPrice();
        if(!TextUtils.isEmpty(price)) {
            priceView.setText(price);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.INVISIBLE);
        }

        SymbolUiUtils.setFormattedText(subtitleView, itemView.getResources().getString(R.string.msg_card_optional_price_subtitle));

        // Example: "Roof bars*" becomes "Roof bars*", a newline and the postfix resource. A null
        // description makes StringUtils.contains return false, and defaultString then renders it
        // as "".
        String description = item.getValue().getDescription();
        // The postfix is appended on its own line only when the
        // description contains "*". Otherwise nothing is added.
        String addition = StringUtils.contains(description, "*")
                ? "\n" + itemView.getResources().getString(R.string.msg_card_optional_price_description_postfix)
                : "";

        descriptionView.setText(StringUtils.defaultString(description) + addition);
    }
}
