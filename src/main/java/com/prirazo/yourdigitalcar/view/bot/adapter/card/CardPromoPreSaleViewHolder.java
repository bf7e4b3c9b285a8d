/*
 * Binds a pre-sales promo card into three HTML text views: the title, the abstract and the legal
 * notes. The abstract and the legal notes each get a CustomHtmlHttpImageGetter tied to their own
 * view, which loads images in their markup. Each of the two is cleared to empty text when its
 * value is empty.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.text.TextUtils;
import android.view.View;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.CardChatBotViewHolder;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemPromoPreSalesModelView;
import com.prirazo.yourdigitalcar.view.ui.html.CustomHtmlHttpImageGetter;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CardPromoPreSaleViewHolder extends MsgCardAdapter.AMsgCardViewHolder<CardItemPromoPreSalesModelView> {

    private final HtmlTextView titleView;
    private final HtmlTextView abstractView;
    private final HtmlTextView legalNotesView;

    public CardPromoPreSaleViewHolder(View itemView, ChatBotAdapter chatBotAdapter, CardChatBotViewHolder holder) {
        super(itemView, chatBotAdapter, holder);

        titleView = (HtmlTextView) itemView.findViewById(R.id.promo_item_detail_title);
        abstractView = (HtmlTextView) itemView.findViewById(R.id.promo_item_detail_title_description);
        legalNotesView = (HtmlTextView) itemView.findViewById(R.id.promo_item_detail_description);
    }

    @Override
    void bind(CardItemPromoPreSalesModelView value) {
        super.bind(value);
        titleView.setHtml(value.getValue().getDisplayTitle());

        // A new image getter is created on every bind, bound to the view that will show the HTML.
        // An empty abstract is set to "", so a reused holder shows no leftover text.
        if (!TextUtils.isEmpty(value.getValue().getAbstract()))
            abstractView.setHtml(value.getValue().getAbstract(), new CustomHtmlHttpImageGetter(abstractView));
        else
            abstractView.setText("");

        // The legal notes go into the view found by the id promo_item_detail_description. They
        // follow the same empty-value rule as the abstract.
        if (!TextUtils.isEmpty(value.getValue().getLegalNotes()))
            legalNotesView.setHtml(value.getValue().getLegalNotes(), new CustomHtmlHttpImageGetter(legalNotesView));
        else
            legalNotesView.setText("");
    }
}
