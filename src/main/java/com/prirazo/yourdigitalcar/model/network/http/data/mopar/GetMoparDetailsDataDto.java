/*
 * Holds the payload of an item-details response: one GetMoparValueDto under "value" and a list of
 * action buttons under "actions", which reuse the chatbot button DTO. Jackson fills both through
 * the setters.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.mopar;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgActionButtonResponseDto;

import java.util.List;

public class GetMoparDetailsDataDto {

    @JsonProperty("value")
    private GetMoparValueDto value;
    /**
     * Stays null when the JSON has no "actions" key, so readers must check it before iterating.
     */
    @JsonProperty("actions")
    private List<ChatBotMsgActionButtonResponseDto> actions = null;

    public List<ChatBotMsgActionButtonResponseDto> getActions() {
        return actions;
    }

    public GetMoparValueDto getValue() {
        return value;
    }

    public void setActions(List<ChatBotMsgActionButtonResponseDto> actions) {
        this.actions = actions;
    }

    public void setValue(GetMoparValueDto value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "GetMoparValueDto{" +
                ", value=" + value +
                ", actions=" + actions +
                '}';
    }
}
