/*
 * Holds the warranty period of a car, with each date paired with a display label, all as plain
 * strings bound by Jackson.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Null fields are dropped when writing. The order below writes startDate before endDate, each
 * followed by its label, even though the fields are declared alphabetically.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "startDate",
        "startDateLabel",
        "endDate",
        "endDateLabel"
})
public class YourCarWarranty {

    // A date and its label are set independently, so nothing stops one from being present without
    // the other.
    @JsonProperty("endDate")
    public String endDate;
    @JsonProperty("endDateLabel")
    public String endDateLabel;
    @JsonProperty("startDate")
    public String startDate;
    @JsonProperty("startDateLabel")
    public String startDateLabel;

    public String getEndDate() {
        return endDate;
    }

    public String getEndDateLabel() {
        return endDateLabel;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartDateLabel() {
        return startDateLabel;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndDateLabel(String endDateLabel) {
        this.endDateLabel = endDateLabel;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateLabel(String startDateLabel) {
        this.startDateLabel = startDateLabel;
    }

    // Prints in the same start-then-end order as the serialized JSON.
    @Override
    public String toString() {
        return "YourCarWarranty{" +
                "startDate='" + startDate + '\'' +
                ", startDateLabel='" + startDateLabel + '\'' +
                ", endDate='" + endDate + '\'' +
                ", endDateLabel='" + endDateLabel + '\'' +
                '}';
    }
}
