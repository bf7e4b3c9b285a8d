/*
 * Holds the fields every chat bot card payload shares: a type string plus media and action lists,
 * bound by Jackson to the JSON keys "type", "media" and "actions". Subclasses add their own card
 * value on top, and getType fulfils the IMsgValue contract. Both lists start as null and stay null
 * when the JSON leaves the key out, so callers must check before iterating.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgActionButtonResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.interfaces.IMsgValue;

import java.util.List;

public abstract class AMsgValueCard implements IMsgValue {

    @JsonProperty("type")
    private String type;
    @JsonProperty("media")
    private List<ChatBotMsgMediaResponseDto> media = null;
    @JsonProperty("actions")
    private List<ChatBotMsgActionButtonResponseDto> actions = null;

    public List<ChatBotMsgActionButtonResponseDto> getActions() {
        return actions;
    }

    public List<ChatBotMsgMediaResponseDto> getMedia() {
        return media;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setActions(List<ChatBotMsgActionButtonResponseDto> actions) {
        this.actions = actions;
    }

    public void setMedia(List<ChatBotMsgMediaResponseDto> media) {
        this.media = media;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AMsgValueCard{" +
                "type='" + type + '\'' +
                ", media=" + media +
                ", actions=" + actions +
                '}';
    }
}
