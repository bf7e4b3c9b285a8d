/*
 * Holds one news item parsed from JSON: eight string fields, including the item's page url, a
 * media url and a date kept as text. It is Comparable, so a list of items can be sorted by date.
 * compareTo parses both dates through parseDateOrNull with DateUtils.slashDateFormat each time it
 * runs, so sorting parses dates on every comparison rather than once per item.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.news;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.orhanobut.logger.Logger;

import java.util.Date;

public class PostGetSingleNewsResponseDto implements Comparable<PostGetSingleNewsResponseDto> {

    @JsonProperty("IDNews")
    private String idNews;
    @JsonProperty("author")
    private String author;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    /**
     * The JSON "url" key fills detailWebViewUrl, and "urlToMedia" fills mediaUrl. The annotations
     * keep these keys even though the field names differ.
     */
    @JsonProperty("url")
    private String detailWebViewUrl;
    @JsonProperty("urlToMedia")
    private String mediaUrl;
    /**
     * Kept as the raw string and parsed into a Date only inside compareTo.
     */
    @JsonProperty("date")
    private String date;
    @JsonProperty("thumb")
    private String thumb;

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailWebViewUrl() {
        return detailWebViewUrl;
    }

    public String getIdNews() {
        return idNews;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailWebViewUrl(String detailWebViewUrl) {
        this.detailWebViewUrl = detailWebViewUrl;
    }

    public void setIdNews(String idNews) {
        this.idNews = idNews;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "PostGetSingleNewsResponseDto{" +
                "idNews='" + idNews + '\'' +
                ", author='" + author + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", detailWebViewUrl='" + detailWebViewUrl + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", date='" + date + '\'' +
                ", thumb='" + thumb + '\'' +
                '}';
    }

    // Newest first: compares the other item's date against this one's
    @Override
    public int compareTo(@NonNull PostGetSingleNewsResponseDto other) {
        // A null or unparseable date is logged and that item sorts after every item with a valid
        // date, so a sort does not stop on bad dates and the ordering stays consistent.
        Date otherDate = parseDateOrNull(other.getDate());
        Date thisDate = parseDateOrNull(this.getDate());
        if (otherDate != null && thisDate != null) {
            // The operands are swapped to give descending order. If this item's date is earlier
            // than the other's, otherDate.compareTo(thisDate) is positive, so this item sorts
            // after the other one.
            return otherDate.compareTo(thisDate);
        }

        // Items without a valid date count as equal to each other.
        if (otherDate == null && thisDate == null) {
            return 0;
        }
        // At this point exactly one date is missing. If it is this item's date, 1 places this item
        // after the other. Otherwise -1 places this dated item before the undated one.
        return thisDate == null ? 1 : -1;
    }

    /**
     * Catches any exception from the parse, logs a fixed message that does not include the value,
     * and returns null so that compareTo can place the item last.
     */
    private static Date parseDateOrNull(String value) {
        try {
            return DateUtils.slashDateFormat.parse(value);
        } catch (Exception e) {
            Logger.e("Error formatting date");
            return null;
        }
    }
}
