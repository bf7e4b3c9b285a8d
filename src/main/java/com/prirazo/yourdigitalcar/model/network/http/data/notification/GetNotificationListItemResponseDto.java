/*
 * Maps one notification entry of a notification list response onto a bean of strings: send and
 * read dates, title, body, uri, notification id, vin and brand. Each field carries an explicit
 * JSON name, and nulls are left out when serializing. The dates are kept as raw strings and are
 * not parsed here.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.notification;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetNotificationListItemResponseDto {


    @JsonProperty("sendDate")
    private String sendDate;

    @JsonProperty("readDate")
    private String readDate;

    @JsonProperty("title")
    private String title;

    @JsonProperty("body")
    private String body;

    @JsonProperty("uri")
    private String uri;

    /**
     * The JSON key is notificationId, while the Java field and its accessors are named notifyId.
     * The annotation on the field joins them, so JSON that carries a notifyId key does not fill
     * this field.
     */
    @JsonProperty("notificationId")
    private String notifyId;

    @JsonProperty("vin")
    private String vin;

    @JsonProperty("brand")
    private String brand;

    public String getBody() {
        return body;
    }

    public String getBrand() {
        return brand;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public String getReadDate() {
        return readDate;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public String getVin() {
        return vin;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // Lists every field in plain text, including vin. The id appears under its Java name
        // notifyId rather than under the JSON key.
        return "GetNotificationListItemResponseDto{" +
                "sendDate='" + sendDate + '\'' +
                ", readDate='" + readDate + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", uri='" + uri + '\'' +
                ", notifyId='" + notifyId + '\'' +
                ", vin='" + vin + '\'' +
                ", brand='" + brand + '\'' +
                '}';
    }
}
