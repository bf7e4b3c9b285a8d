/*
 * Models a chat bot card of type 2 whose payload Value is a title and a text. Here the Value is
 * the Parcelable, not the card, so only title and text travel: writeToParcel writes them and the
 * protected Parcel constructor reads them back in that order through CREATOR.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

/**
 * A card with a title and a text; its value also opens in a dialog.
 */
public class CardItemContentModelView extends ACardItemChatBotMsgModelView {

    public static final int TYPE = 2;

    public CardItemContentModelView() {
        super();
        this.type = TYPE;
    }

    @Override
    public Value getValue() {
        // Throws ClassCastException if the base value holds another class.
        return (Value) super.getValue();
    }

    public static class Value implements Parcelable {

        private String title;
        private String text;

        /**
         * Declaring the Parcel constructor removes the implicit default one, so this explicit
         * no-argument constructor keeps new Value() available.
         */
        public Value() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "Value{" +
                    "title='" + title + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Title first, then text; the Parcel constructor must read in this same order.
            dest.writeString(this.title);
            dest.writeString(this.text);
        }

        protected Value(Parcel in) {
            this.title = in.readString();
            this.text = in.readString();
        }

        public static final Creator<Value> CREATOR = new Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel source) {
                return new Value(source);
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };
    }
}
