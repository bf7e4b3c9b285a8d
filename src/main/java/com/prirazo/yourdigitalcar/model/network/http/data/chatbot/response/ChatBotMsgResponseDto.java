/*
 * One chatbot message: type, date and sender strings plus a value of any JSON shape, each under
 * the key of the same name.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChatBotMsgResponseDto {

    @JsonProperty("type")
    private String type;

    @JsonProperty("date")
    private String date;

    @JsonProperty("sender")
    private String sender;

    /**
     * Typed Object, so Jackson fills it with whatever the JSON holds: a map for an object, a list
     * for an array, or a string, number, boolean or null. Callers have to check its runtime type
     * before use.
     */
    @JsonProperty("value")
    private Object value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * The date is printed as the raw string it was received in.
     */
    @Override
    public String toString() {
        return "ChatBotMsgResponseDto{" +
                "type='" + type + '\'' +
                ", date='" + date + '\'' +
                ", sender='" + sender + '\'' +
                ", value=" + value +
                '}';
    }
}
