/*
 * Holds one media item as a type code plus URL, thumbnail, title and description strings, each
 * with a plain getter and setter. Because it is Serializable and its fields are an int and
 * Strings, it can travel whole inside an Intent extra or a Bundle.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import java.io.Serializable;

/**
 * One picture, video or sound of a media message, card, configuration or promo. Type 0 is an
 * image, 1 a video, 2 a sound.
 */
public class MediaItemChatBotMsgModelView implements Serializable {

    /**
     * Defaults to 0, so an item whose type is never set reads as an image.
     */
    private int type;
    private String url;
    /**
     * Kept apart from url so a preview can be shown without loading the full media.
     */
    private String thumbnail;
    private String title;
    private String description;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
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

    @Override
    public String toString() {
        return "MediaItemChatBotMsgModelView{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
