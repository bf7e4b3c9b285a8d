/*
 * Binds a product card that shows a type name, a title, an image and a description. Null texts are
 * shown as empty strings through defaultString, so a reused holder never keeps the text of a
 * previous card.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.CardChatBotViewHolder;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemMoparModelView;

import org.apache.commons.lang3.StringUtils;

public class CardMoparModelViewHolder extends MsgCardAdapter.AMsgCardViewHolder<CardItemMoparModelView> {

    private TextView typeView;
    private TextView nameView;
    private ImageView imageView;
    private TextView descriptionView;

    public CardMoparModelViewHolder(View itemView, ChatBotAdapter chatBotAdapter, CardChatBotViewHolder holder) {
        super(itemView, chatBotAdapter, holder);
        this.typeView = (TextView) itemView.findViewById(R.id.mopar_item_type);
        this.nameView = (TextView) itemView.findViewById(R.id.mopar_item_name);
        this.imageView = (ImageView) itemView.findViewById(R.id.mopar_item_img);
        this.descriptionView = (TextView) itemView.findViewById(R.id.mopar_item_description);
    }

    @Override
    void bind(CardItemMoparModelView value) {
        super.bind(value);
        this.typeView.setText(StringUtils.defaultString(value.getValue().getTypeName()));
        this.nameView.setText(StringUtils.defaultString(value.getValue().getTitle()));

        // A non-empty image URL is first encoded through UrlTemplateUtils.encodeUrl and then
        // loaded. A null or empty URL clears the drawable instead, so a recycled view does not
        // show the previous card's image.
        if (!TextUtils.isEmpty(value.getValue().getImageUrl()))
            ImageLoaderUtils.newImageLoader(imageView.getContext())
                    .loadUrl(UrlTemplateUtils.encodeUrl(value.getValue().getImageUrl()))
                    .setImageView(imageView)
                    .show();
        else
            imageView.setImageDrawable(null);

        this.descriptionView.setText(StringUtils.defaultString(value.getValue().getDescription()));
    }
}
