/*
 * Binds an after-sales promo card with two HTML text views. The title is rendered as HTML, with
 * null shown as empty. The description comes from the item's name and is given an
 * HtmlHttpImageGetter, so images referenced in its markup are fetched into that view.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.text.TextUtils;
import android.view.View;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.CardChatBotViewHolder;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemPromoAfterSalesModelView;

import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CardPromoAfterSaleViewHolder extends MsgCardAdapter.AMsgCardViewHolder<CardItemPromoAfterSalesModelView> {

    private final HtmlTextView titleView;
    private final HtmlTextView descriptionView;

    public CardPromoAfterSaleViewHolder(View itemView, ChatBotAdapter chatBotAdapter, CardChatBotViewHolder holder) {
        super(itemView, chatBotAdapter, holder);

        titleView = (HtmlTextView) itemView.findViewById(R.id.promo_item_title);
        descriptionView = (HtmlTextView) itemView.findViewById(R.id.promo_item_description);
    }

    @Override
    void bind(CardItemPromoAfterSalesModelView value) {
        super.bind(value);
        titleView.setHtml(StringUtils.defaultString(value.getValue().getDisplayTitle()));
        // An empty or null name sets plain empty text, so a recycled holder does not keep a
        // previous card's description.
        if (!TextUtils.isEmpty(value.getValue().getName()))
            descriptionView.setHtml(value.getValue().getName(), new HtmlHttpImageGetter(descriptionView));
        else
            descriptionView.setText("");
    }
}
