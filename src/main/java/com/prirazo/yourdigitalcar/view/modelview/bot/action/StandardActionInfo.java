/*
 * Holds a chat-bot action button: the kind of response it sends, the value and string parameters
 * it sends, and its colours and fill style. Subclasses set these in their constructors. The object
 * moves between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, including the inherited type and label; if they
 * differ, every later field is misread.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;

import java.util.HashMap;
import java.util.Map;

public class StandardActionInfo extends AActionInfo implements Parcelable {

    private String bgColor;
    private String textColor;

    /**
     * Kind of response; every shown subclass sets "botMessage". It stays null until set.
     */
    private String responseType;
    /**
     * Starts as an empty string rather than null, so a fresh instance parcels and prints an empty
     * value.
     */
    private String responseValue = "";
    /**
     * Parameters sent with the response. Subclasses either add entries through the getter or
     * replace the map through the setter, which keeps the given reference.
     */
    private Map<String, String> responseVarMap = new HashMap<>();
    /**
     * Buttons are filled unless a caller turns this off.
     */
    private boolean buttonFilled = true;

    public String getBgColor() {
        return bgColor;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getResponseValue() {
        return responseValue;
    }

    /**
     * Returns the live map, so callers that edit it change this action's parameters directly.
     */
    public Map<String, String> getResponseVarMap() {
        return responseVarMap;
    }

    public String getTextColor() {
        return textColor;
    }

    public boolean isButtonFilled() {
        return buttonFilled;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setButtonFilled(boolean buttonFilled) {
        this.buttonFilled = buttonFilled;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setResponseValue(String responseValue) {
        this.responseValue = responseValue;
    }

    public void setResponseVarMap(Map<String, String> responseVarMap) {
        this.responseVarMap = responseVarMap;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public String toString() {
        return "StandardActionInfo{" +
                "responseType='" + responseType + '\'' +
                ", responseValue='" + responseValue + '\'' +
                ", responseVarMap=" + responseVarMap +
                ", buttonFilled=" + buttonFilled +
                ", bgColor='" + bgColor + '\'' +
                ", textColor='" + textColor + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.label);
        dest.writeString(this.responseType);
        dest.writeString(this.responseValue);
        dest.writeString(this.bgColor);
        dest.writeString(this.textColor);
        // A null map is written as size 0, so it comes back from the Parcel as an empty map, not
        // null.
        if (this.responseVarMap != null) {
            // Writes the size first, then each key and value pair in iteration order; the reader
            // uses the size to know how many pairs follow.
            dest.writeInt(this.responseVarMap.size());
            for (Map.Entry<String, String> entry : this.responseVarMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        // Encoded as byte 1 for true and 0 for false; the reader treats any non-zero byte as true.
        dest.writeByte(this.buttonFilled ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by subclasses and direct creation; the field defaults above apply.
     */
    public StandardActionInfo() {
    }

    /**
     * Rebuilds an instance in exactly the order writeToParcel wrote it. Subclasses call it first
     * and then read their own fields.
     */
    protected StandardActionInfo(Parcel in) {
        this.type = in.readString();
        this.label = in.readString();
        this.responseType = in.readString();
        this.responseValue = in.readString();
        this.bgColor = in.readString();
        this.textColor = in.readString();
        int responseVarMapSize = in.readInt();
        // Sized from the count just read; for example, a count of 3 creates a map that is then
        // filled by three key-and-value reads.
        this.responseVarMap = new HashMap<String, String>(responseVarMapSize);
        for (int i = 0; i < responseVarMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.responseVarMap.put(key, value);
        }
        this.buttonFilled = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild StandardActionInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<StandardActionInfo> CREATOR = new Parcelable.Creator<StandardActionInfo>() {
        @Override
        public StandardActionInfo createFromParcel(Parcel source) {
            return new StandardActionInfo(source);
        }

        @Override
        public StandardActionInfo[] newArray(int size) {
            return new StandardActionInfo[size];
        }
    };
}
