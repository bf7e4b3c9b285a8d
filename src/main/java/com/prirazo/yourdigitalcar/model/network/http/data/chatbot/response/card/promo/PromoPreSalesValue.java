/*
 * Holds a pre-sales promotion from a chatbot card. Its five text fields are bound by Jackson to
 * capitalised JSON keys and are written to and read from a Parcel so the object can move between
 * Android components. writeToParcel and the protected Parcel constructor must list name,
 * displayTitle, _abstract, content and legalNotes in the same order, and CREATOR connects that
 * constructor to the platform.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PromoPreSalesValue implements Parcelable {

    @JsonProperty("Name")
    private String name;

    @JsonProperty("DisplayTitle")
    private String displayTitle;

    /**
     * The field has a leading underscore because abstract is a reserved Java keyword; the
     * annotation still maps it to the JSON key "Abstract".
     */
    @JsonProperty("Abstract")
    private String _abstract;

    @JsonProperty("Content")
    private String content;

    @JsonProperty("LegalNotes")
    private String legalNotes;

    // Getters

    public String getAbstract() {
        return _abstract;
    }

    public String getContent() {
        return content;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getLegalNotes() {
        return legalNotes;
    }

    public String getName() {
        return name;
    }

    /**
     * Assigns the same _abstract field that getAbstract returns.
     */
    public void setAstract(String _abstract) {
        this._abstract = _abstract;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setLegalNotes(String legalNotes) {
        this.legalNotes = legalNotes;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Content and legal notes print in full, so long texts produce long lines.
        return "PromoValue{" +
                "name='" + name + '\'' +
                ", displayTitle='" + displayTitle + '\'' +
                ", _abstract='" + _abstract + '\'' +
                ", content='" + content + '\'' +
                ", legalNotes='" + legalNotes + '\'' +
                '}';
    }

    // Parcelable implementation
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings in a fixed order, which the Parcel constructor reads back by position.
        dest.writeString(this.name);
        dest.writeString(this.displayTitle);
        dest.writeString(this._abstract);
        dest.writeString(this.content);
        dest.writeString(this.legalNotes);
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise leave Jackson no
     * no-argument constructor.
     */
    public PromoPreSalesValue() {
    }

    /**
     * Reads in the same order as writeToParcel; swapping two reads would put one field's text into
     * another.
     */
    protected PromoPreSalesValue(Parcel in) {
        this.name = in.readString();
        this.displayTitle = in.readString();
        this._abstract = in.readString();
        this.content = in.readString();
        this.legalNotes = in.readString();
    }

    /**
     * Android finds this by the field name CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<PromoPreSalesValue> CREATOR = new Creator<PromoPreSalesValue>() {
        @Override
        public PromoPreSalesValue createFromParcel(Parcel source) {
            return new PromoPreSalesValue(source);
        }

        @Override
        public PromoPreSalesValue[] newArray(int size) {
            return new PromoPreSalesValue[size];
        }
    };
}
