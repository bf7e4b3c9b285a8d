/*
 * An action item from the chat bot with a type, a label, a background color and a nested client
 * reply object. It is read from JSON and is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor share one field order, and the nested reply
 * is written through its own Parcelable code. ChatBotMsgElumResponseDto lists these as its items,
 * and the suggestion DTO extends this class.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.ChatBotMsgClientResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.interfaces.IMsgValue;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgActionButtonResponseDto implements IMsgValue, Parcelable {

    /**
     * Returned by getType, which implements IMsgValue.
     */
    @JsonProperty("type")
    private String type;

    /**
     * Label
     */
    @JsonProperty("label")
    private String label;

    /**
     * Client response
     */
    @JsonProperty("client_response")
    private ChatBotMsgClientResponseDto clientResponse;

    /**
     * Kept as the string the server sends; nothing here parses it into a color.
     */
    @JsonProperty("bgColor")
    private String bgColor;

    public String getBgColor() {
        return bgColor;
    }

    public ChatBotMsgClientResponseDto getClientResponse() {
        return clientResponse;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setClientResponse(ChatBotMsgClientResponseDto clientResponse) {
        this.clientResponse = clientResponse;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ChatBotMsgActionButtonResponseDto{" +
                "type='" + type + '\'' +
                ", label='" + label + '\'' +
                ", clientResponse=" + clientResponse +
                ", bgColor=" + bgColor +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChatBotMsgActionButtonResponseDto() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order type, label, clientResponse, bgColor must match the Parcel constructor
        // exactly, because a parcel holds values by position only.
        out.writeString(type);
        out.writeString(label);
        // writeParcelable records the class name before the content, and a null reply is written
        // as a null marker, so it reads back as null.
        out.writeParcelable(clientResponse, flags);
        out.writeString(bgColor);
    }

    protected ChatBotMsgActionButtonResponseDto(Parcel in) {
        type           = in.readString();
        label          = in.readString();
        // The class loader of ChatBotMsgClientResponseDto lets the parcel find that class's
        // CREATOR when it rebuilds the nested reply.
        clientResponse = in.readParcelable(ChatBotMsgClientResponseDto.class.getClassLoader());
        bgColor        = in.readString();
    }

    public static final Parcelable.Creator<ChatBotMsgActionButtonResponseDto> CREATOR
            = new Parcelable.Creator<ChatBotMsgActionButtonResponseDto>() {

        @Override
        public ChatBotMsgActionButtonResponseDto createFromParcel(Parcel in) {
            return new ChatBotMsgActionButtonResponseDto(in);
        }

        @Override
        public ChatBotMsgActionButtonResponseDto[] newArray(int size) {
            return new ChatBotMsgActionButtonResponseDto[size];
        }
    };
}
