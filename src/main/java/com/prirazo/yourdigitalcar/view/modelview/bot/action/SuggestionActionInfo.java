/*
 * Action button that also carries a suggestion group and an example text, and extends the parent's
 * parcel format with these two strings. Both the writer and the reader append them after all
 * parent fields, in the same order: example, then group.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.action;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionActionInfo extends StandardActionInfo {

    private String suggestionGroup;
    private String suggestionExample;

    public String getSuggestionExample() {
        return suggestionExample;
    }

    public String getSuggestionGroup() {
        return suggestionGroup;
    }

    public void setSuggestionExample(String suggestionExample) {
        this.suggestionExample = suggestionExample;
    }

    public void setSuggestionGroup(String suggestionGroup) {
        this.suggestionGroup = suggestionGroup;
    }

    @Override
    public String toString() {
        return "SuggestionActionInfo{" +
                "suggestionGroup='" + suggestionGroup + '\'' +
                ", suggestionExample='" + suggestionExample + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must come first, so that the parent Parcel constructor reads them before
        // these two strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.suggestionExample);
        dest.writeString(this.suggestionGroup);
    }

    public SuggestionActionInfo() {
    }

    /**
     * Reads the parent fields through super(in), then the example and the group in the order they
     * were written.
     */
    protected SuggestionActionInfo(Parcel in) {
        super(in);
        this.suggestionExample = in.readString();
        this.suggestionGroup = in.readString();
    }

    /**
     * Own creator, so that unparcelling rebuilds this subclass with its two extra fields.
     */
    public static final Parcelable.Creator<SuggestionActionInfo> CREATOR = new Parcelable.Creator<SuggestionActionInfo>() {
        @Override
        public SuggestionActionInfo createFromParcel(Parcel source) {
            return new SuggestionActionInfo(source);
        }

        @Override
        public SuggestionActionInfo[] newArray(int size) {
            return new SuggestionActionInfo[size];
        }
    };
}
