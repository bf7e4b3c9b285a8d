package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds a name and a status string read from the JSON keys "name" and "status".
 */
public class ChatBotDataAnalyticsResponseDto {

    @JsonProperty("name")
    private String name;

    @JsonProperty("status")
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints both fields in single quotes; a missing field shows as 'null'.
     */
    @Override
    public String toString() {
        return "ChatBotDataAnalyticsResponseDto{" +
                "name='" + name + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
