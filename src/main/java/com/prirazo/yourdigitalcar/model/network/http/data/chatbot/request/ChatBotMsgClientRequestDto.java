/*
 * Describes the sending client within a chat bot request, namely a device id, a date and a user
 * agent, and is written as JSON under the request's client key with null fields left out.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotMsgClientRequestDto {

    @JsonProperty("deviceId")
    private String deviceId;

    @JsonProperty("date")
    private String date;

    /**
     * Taken as given by the caller; this class fills in no user agent itself.
     */
    @JsonProperty("userAgent")
    private String userAgent;

    public String getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * The date is kept as an opaque string; no format is checked or applied here.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String toString() {
        return "ChatBotOnMessageMessageClientRequestDto{" +
                "deviceId='" + deviceId + '\'' +
                ", date='" + date + '\'' +
                ", userAgent='" + userAgent + '\'' +
                '}';
    }
}
