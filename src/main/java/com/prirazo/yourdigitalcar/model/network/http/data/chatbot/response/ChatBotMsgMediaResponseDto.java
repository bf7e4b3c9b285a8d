/*
 * Media item of a chatbot message with five strings: type, title, description, href and thumbnail.
 * Jackson fills it from JSON through the @JsonProperty keys, and Parcelable lets Android pass it
 * inside an Intent or Bundle. Parcel writing and reading run through the same five fields in the
 * same order.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * On serialization Jackson leaves out any of the five fields that is null, instead of writing a
 * null value.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgMediaResponseDto implements Parcelable {

    @JsonProperty("type")
    private String type;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    @JsonProperty("href")
    private String href;

    @JsonProperty("thumbnail")
    private String thumbnail;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        return "ChatBotMsgMediaResponseDto{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", href='" + href + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                '}';
    }

    /**
     * Jackson needs this no-argument constructor to build the object before filling its fields.
     */
    public ChatBotMsgMediaResponseDto() {
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order type, title, description, href, thumbnail must match the read order in the
     * Parcel constructor; swapping two lines puts each value in the other field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.href);
        dest.writeString(this.thumbnail);
    }

    /**
     * Reads the strings back in the exact order writeToParcel wrote them; null strings come back
     * as null.
     */
    protected ChatBotMsgMediaResponseDto(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.href = in.readString();
        this.thumbnail = in.readString();
    }

    /**
     * Android finds this field by its name CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ChatBotMsgMediaResponseDto> CREATOR = new Parcelable.Creator<ChatBotMsgMediaResponseDto>() {
        @Override
        public ChatBotMsgMediaResponseDto createFromParcel(Parcel source) {
            return new ChatBotMsgMediaResponseDto(source);
        }

        @Override
        public ChatBotMsgMediaResponseDto[] newArray(int size) {
            return new ChatBotMsgMediaResponseDto[size];
        }
    };
}
