/*
 * Maps the data block of a promo detail response: a list of media items, a value object and a list
 * of action buttons, each under the key that matches its field name. A missing key leaves its
 * field null.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.promo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgActionButtonResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgMediaResponseDto;

import java.util.List;

public class GetPromoDetailsDataDto {

    @JsonProperty("media")
    private List<ChatBotMsgMediaResponseDto> media;
    @JsonProperty("value")
    private GetPromoValueDto value;
    @JsonProperty("actions")
    private List<ChatBotMsgActionButtonResponseDto> actions;

    /**
     * None of the accessors is annotated; the field annotations alone set the JSON keys.
     */
    public List<ChatBotMsgActionButtonResponseDto> getActions() {
        return actions;
    }

    public List<ChatBotMsgMediaResponseDto> getMedia() {
        return media;
    }

    public GetPromoValueDto getValue() {
        return value;
    }

    public void setActions(List<ChatBotMsgActionButtonResponseDto> actions) {
        this.actions = actions;
    }

    public void setMedia(List<ChatBotMsgMediaResponseDto> media) {
        this.media = media;
    }

    public void setValue(GetPromoValueDto value) {
        this.value = value;
    }

    /**
     * Prints all three fields under the label GetPromoPreSaleDetailsDataDto. The lists print
     * through each element's toString, and value prints through its own toString.
     */
    @Override
    public String toString() {
        return "GetPromoPreSaleDetailsDataDto{" +
                "media=" + media +
                ", value=" + value +
                ", actions=" + actions +
                '}';
    }
}
