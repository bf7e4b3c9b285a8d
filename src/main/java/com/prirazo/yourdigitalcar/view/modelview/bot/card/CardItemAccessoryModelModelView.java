/*
 * Models a chat bot card of type 6 whose payload is a Value of five strings: title, subtitle,
 * description, code and price. getValue narrows the base class's value to this Value. The card
 * itself is the Parcelable. writeToParcel writes a presence byte and then the five strings.
 * CREATOR's constructor rebuilds a fresh card through the no-argument constructor and reads the
 * same fields back in the same order.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

/**
 * A card for an accessory (an optional of the car) with its price; it also opens in a detail
 * dialog, so it travels as a Parcelable with its value.
 */
public class CardItemAccessoryModelModelView extends ACardItemChatBotMsgModelView implements Parcelable {

    public static final int TYPE = 6;

    public CardItemAccessoryModelModelView() {
        super();
        // Set after super() so every card of this class reports 6, whatever the base constructor
        // sets.
        this.type = TYPE;
    }

    @Override
    public Value getValue() {
        // Throws ClassCastException if the base value was set to an object of another class.
        return (Value) super.getValue();
    }

    public static class Value {

        private String title;
        private String subtitle;
        private String description;
        private String code;
        private String price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public String toString() {
            return "Value{" +
                    "title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", description='" + description + '\'' +
                    ", code='" + code + '\'' +
                    ", price='" + price + '\'' +
                    '}';
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Only the value travels; a card without a value comes back without one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Value value = getValue();
        // The flag byte, 1 or 0, tells the reader whether five strings follow; a null value writes
        // only this byte.
        dest.writeByte(value != null ? (byte) 1 : (byte) 0);
        if (value != null) {
            // The order title, subtitle, description, code, price must match the Parcel
            // constructor; reordering either side swaps fields on the way back.
            dest.writeString(value.title);
            dest.writeString(value.subtitle);
            dest.writeString(value.description);
            dest.writeString(value.code);
            dest.writeString(value.price);
        }
    }

    protected CardItemAccessoryModelModelView(Parcel in) {
        // Calls this() first so the restored card gets TYPE and the base setup before any value is
        // attached.
        this();
        // A zero flag reads nothing more and leaves the card without a value.
        if (in.readByte() != 0) {
            Value value = new Value();
            value.title = in.readString();
            value.subtitle = in.readString();
            value.description = in.readString();
            value.code = in.readString();
            value.price = in.readString();
            setValue(value);
        }
    }

    public static final Creator<CardItemAccessoryModelModelView> CREATOR = new Creator<CardItemAccessoryModelModelView>() {
        @Override
        public CardItemAccessoryModelModelView createFromParcel(Parcel source) {
            return new CardItemAccessoryModelModelView(source);
        }

        @Override
        public CardItemAccessoryModelModelView[] newArray(int size) {
            return new CardItemAccessoryModelModelView[size];
        }
    };
}
