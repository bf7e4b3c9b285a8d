/*
 * Holds one entry of the contracts list in the car card, bound by Jackson from JSON. The private
 * fields go through their getters and setters, while startDate and endDate are public fields
 * written directly, as they have no setters.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class YourCarContract {

    private String number;
    private String description;
    @JsonProperty("endDate")
    public String endDate;
    /**
     * Primitive int, so a missing km leaves 0, which is still written out despite NON_NULL.
     */
    private int km;
    private String months;
    @JsonProperty("startDate")
    public String startDate;

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getKm() {
        return km;
    }

    public String getMonths() {
        return months;
    }

    public String getNumber() {
        return number;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Leaves out startDate and endDate, so a logged contract shows no dates.
     */
    @Override
    public String toString() {
        return "YourCarContract{" +
                "number='" + number + '\'' +
                ", description='" + description + '\'' +
                ", km=" + km +
                ", months='" + months + '\'' +
                '}';
    }
}
