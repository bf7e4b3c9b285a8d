/*
 * Holds a title and label pair for one help item in the chat bot, and can be sent through an
 * Android Parcel. Both strings are written and read in the same order, title then label. Either
 * may be null.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot;

import android.os.Parcel;
import android.os.Parcelable;

public class HelpChatBotItemModelView implements Parcelable {

    public static final Creator<HelpChatBotItemModelView> CREATOR = new Parcelable.Creator<HelpChatBotItemModelView>() {
        public HelpChatBotItemModelView createFromParcel(Parcel input) {
            return new HelpChatBotItemModelView(input);
        }

        public HelpChatBotItemModelView[] newArray(int size) {
            return new HelpChatBotItemModelView[size];
        }
    };

    private String title;
    private String label;

    public HelpChatBotItemModelView() {}

    public HelpChatBotItemModelView(String title, String label) {
        this.title = title;
        this.label = label;
    }

    /**
     * Reads title before label, matching writeToParcel. Swapping either side would exchange the
     * two values.
     */
    protected HelpChatBotItemModelView(Parcel input) {
        title = input.readString();
        label = input.readString();
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns only the label, which is null if the label was never set, rather than a description
     * of the fields.
     */
    @Override
    public String toString() {
        return getLabel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        output.writeString(title);
        output.writeString(label);
    }
}
