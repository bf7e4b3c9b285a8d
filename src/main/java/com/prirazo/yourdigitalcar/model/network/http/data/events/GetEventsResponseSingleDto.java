/*
 * One event: id, title, description, category, start and end, location, link and media strings,
 * plus a list of action buttons, each taken from the JSON key of the same name. The dates arrive
 * as raw strings and are not parsed here. When the JSON has no "buttons" key, the list stays null
 * rather than empty.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.events;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgActionButtonResponseDto;
import java.util.List;

public class GetEventsResponseSingleDto {

    @JsonProperty("id")
    private String id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    @JsonProperty("category")
    private String category;

    /**
     * dateStart and dateEnd are plain strings, so nothing here checks that the end comes after the
     * start.
     */
    @JsonProperty("dateStart")
    private String dateStart;

    @JsonProperty("dateEnd")
    private String dateEnd;

    @JsonProperty("location")
    private String location;

    @JsonProperty("externalLink")
    private String externalLink;

    /**
     * media holds a single string, not a nested media object.
     */
    @JsonProperty("media")
    private String media;

    /**
     * Each JSON array element becomes a ChatBotMsgActionButtonResponseDto; callers should check
     * for null before iterating.
     */
    @JsonProperty("buttons")
    private List<ChatBotMsgActionButtonResponseDto> buttons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public List<ChatBotMsgActionButtonResponseDto> getButtons() {
        return buttons;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setButtons(List<ChatBotMsgActionButtonResponseDto> buttons) {
        this.buttons = buttons;
    }
}
