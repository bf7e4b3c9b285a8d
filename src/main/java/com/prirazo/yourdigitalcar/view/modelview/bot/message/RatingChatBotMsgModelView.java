package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

/**
 * The bot's request for a review: the user gives a rating, 0 until one is chosen.
 */
public class RatingChatBotMsgModelView extends ABotMessageModelView {

    public static final int TYPE = 7;

    private int rating;

    public RatingChatBotMsgModelView() {
        type = TYPE;
        avatarAllowed = false;
        super.setOwner(1);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        return "RatingChatBotMsgModelView{" +
                "rating=" + rating +
                "} " + super.toString();
    }
}
