/*
 * Holds one client reply for the chat bot: a type, a date, a text value and string variables.
 * Jackson maps it to and from the JSON keys type, date, value and vars, and leaves out null fields
 * when writing. It also implements Parcelable so it can travel inside Android parcels, for example
 * nested in the action button DTO. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order: three strings, then a map size, then key and value pairs.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgClientResponseDto implements Parcelable {

    @JsonProperty("type")
    private String type;

    @JsonProperty("date")
    private String date;

    @JsonProperty("value")
    private String value;

    @JsonProperty("vars")
    private Map<String, String> varMap;

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public Map<String, String> getVarMap() {
        return varMap;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVarMap(Map<String, String> varMap) {
        this.varMap = varMap;
    }

    @Override
    public String toString() {
        return "ChatBotMsgClientResponseDto{" +
                "type='" + type + '\'' +
                ", date='" + date + '\'' +
                ", value='" + value + '\'' +
                ", varMap=" + varMap +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChatBotMsgClientResponseDto() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(date);
        parcel.writeString(value);

        // A size of -1 marks a missing map
        if (varMap == null) {
            parcel.writeInt(-1);
            return;
        }

        // An empty map writes 0 and no pairs, so it comes back as an empty map rather than null.
        parcel.writeInt(varMap.size());

        for (Map.Entry<String, String> entry : varMap.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }

    /**
     * Rebuilds the object from a parcel written by writeToParcel; reading in any other order would
     * assign the strings to the wrong fields.
     */
    protected ChatBotMsgClientResponseDto(Parcel parcel) {
        type  = parcel.readString();
        date  = parcel.readString();
        value = parcel.readString();

        int size = parcel.readInt();

        if (size < 0) {
            varMap = null;
            return;
        }

        // The map is rebuilt as a HashMap, so the entry order of the source map is not kept; for
        // {"a":"1","b":"2"} the parcel holds 2, "a", "1", "b", "2".
        varMap = new HashMap<>(size);

        for (int i = 0; i < size; i ++) {
            String key   = parcel.readString();
            // This local shadows the value field only inside the loop, so the field read earlier
            // stays as it was.
            String value = parcel.readString();

            varMap.put(key, value);
        }
    }

    public static final Parcelable.Creator<ChatBotMsgClientResponseDto> CREATOR
            = new Parcelable.Creator<ChatBotMsgClientResponseDto>() {

        @Override
        public ChatBotMsgClientResponseDto createFromParcel(Parcel parcel) {
            return new ChatBotMsgClientResponseDto(parcel);
        }

        @Override
        public ChatBotMsgClientResponseDto[] newArray(int size) {
            return new ChatBotMsgClientResponseDto[size];
        }
    };
}
