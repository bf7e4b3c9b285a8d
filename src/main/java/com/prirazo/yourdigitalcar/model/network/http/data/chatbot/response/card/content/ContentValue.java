/*
 * Text content with a title and a text string; on serialization any null one of the two is left
 * out.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.content;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContentValue {

    @JsonProperty("title")
    private String title;

    /**
     * Both fields stay null when their key is missing from the JSON.
     */
    @JsonProperty("text")
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
