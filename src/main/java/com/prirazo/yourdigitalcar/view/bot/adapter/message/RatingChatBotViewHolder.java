/*
 * Binds an owner-1 message in which a star rating is picked and a confirm button, labelled with
 * the chosen rating, appears. The rating lives in the message model: the bar's listener writes it
 * back and bindRating redraws the button from it, so a rebind shows the same choice.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.message;

import android.view.View;
import android.widget.Button;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.exceptions.MessageOwnerUnsupported;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.RatingChatBotMsgModelView;

import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

@Deprecated
public class RatingChatBotViewHolder extends ChatBotAdapter.ABotChatViewHolder<RatingChatBotMsgModelView> {

    /**
     * Maps ratings 1 to 5 to their label strings; looked up only when the rating is above 0.
     */
    private static final Map<Integer, Integer> labelResIds;
    static {
        labelResIds = new HashMap<>();
        labelResIds.put(1, R.string.rating_label_1);
        labelResIds.put(2, R.string.rating_label_2);
        labelResIds.put(3, R.string.rating_label_3);
        labelResIds.put(4, R.string.rating_label_4);
        labelResIds.put(5, R.string.rating_label_5);
    }

    private final MaterialRatingBar ratingBar;
    private final Button confirmButton;
    private final String ratingTemplate;

    public RatingChatBotViewHolder(View itemView, ChatBotAdapter adapter) {
        super(itemView, adapter);
        ratingBar = itemView.findViewById(R.id.msg_rating_bar);
        confirmButton = itemView.findViewById(R.id.msg_rating_confirm);
        ratingTemplate = itemView.getContext().getString(R.string.rating_label_template);
    }

    private void bindRating(RatingChatBotMsgModelView msgData) {
        confirmButton.setVisibility(msgData.getRating() > 0 ? View.VISIBLE : View.GONE);
        if (msgData.getRating() > 0) {
            // For rating 4, the rating_label_4 string is inserted into rating_label_template with
            // String.format.
            confirmButton.setText(String.format(ratingTemplate, itemView.getContext().getString(labelResIds.get(msgData.getRating()))));
        }
    }

    @Override
    void bind(final RatingChatBotMsgModelView msgData) {
        if (msgData.getOwner() != 1) throw new MessageOwnerUnsupported(msgData);

        bindRating(msgData);
        // Cleared first because setRating on a recycled holder would otherwise fire the old
        // listener and write into the previous message's model.
        ratingBar.setOnRatingChangeListener(null);
        ratingBar.setRating(msgData.getRating());
        ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // The float rating is truncated to an int, so 3.5 would be stored as 3.
                msgData.setRating((int)rating);
                bindRating(msgData);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
