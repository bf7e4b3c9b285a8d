/*
 * Top-level chat bot reply, which adds the messages, refresh flags and intent analytics under data
 * to what AResponseDto carries.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatBotResponseDto extends AResponseDto {

    /**
     * Null when the reply has no data key, so the messages and flags are absent rather than
     * defaulted.
     */
    @JsonProperty("data")
    private ChatBotDataResponseDto data;

    public ChatBotDataResponseDto getData() {
        return data;
    }

    public void setData(ChatBotDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The log text includes the parent's toString after data.
        return "ChatBotOnMessageResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
