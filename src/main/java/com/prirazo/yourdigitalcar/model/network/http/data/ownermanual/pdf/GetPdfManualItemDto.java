/*
 * Maps one downloadable manual inside a model entry: a generic code, month, year and period as
 * strings, a numeric ts, last-update text, MIME type and file URL. Jackson binds each key through
 * the annotated accessors, and null fields are skipped on output.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetPdfManualItemDto {

    @JsonProperty("genericCode")
    private String genericCode;
    /**
     * Month and year arrive as strings and are kept exactly as sent, with no parsing or range
     * check.
     */
    @JsonProperty("month")
    private String month;
    @JsonProperty("year")
    private String year;
    /**
     * This is a primitive long, so a missing "ts" key leaves 0. NON_NULL never drops it on output,
     * unlike the String fields.
     */
    @JsonProperty("ts")
    private long ts;
    @JsonProperty("lastUpdate")
    private String lastUpdate;
    @JsonProperty("mimeType")
    private String mimeType;
    /**
     * Stored as sent; nothing here checks the URL or the mimeType that goes with it.
     */
    @JsonProperty("urlFile")
    private String urlFile;
    @JsonProperty("period")
    private String period;

    @JsonProperty("genericCode")
    public String getGenericCode() {
        return genericCode;
    }

    @JsonProperty("lastUpdate")
    public String getLastUpdate() {
        return lastUpdate;
    }

    @JsonProperty("mimeType")
    public String getMimeType() {
        return mimeType;
    }

    @JsonProperty("month")
    public String getMonth() {
        return month;
    }

    @JsonProperty("period")
    public String getPeriod() {
        return period;
    }

    /**
     * Returns 0 when the key was absent, so a real 0 cannot be told apart from a missing value.
     */
    @JsonProperty("ts")
    public long getTs() {
        return ts;
    }

    @JsonProperty("urlFile")
    public String getUrlFile() {
        return urlFile;
    }

    @JsonProperty("year")
    public String getYear() {
        return year;
    }

    @JsonProperty("genericCode")
    public void setGenericCode(String genericCode) {
        this.genericCode = genericCode;
    }

    @JsonProperty("lastUpdate")
    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @JsonProperty("mimeType")
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @JsonProperty("month")
    public void setMonth(String month) {
        this.month = month;
    }

    @JsonProperty("period")
    public void setPeriod(String period) {
        this.period = period;
    }

    @JsonProperty("ts")
    public void setTs(long ts) {
        this.ts = ts;
    }

    @JsonProperty("urlFile")
    public void setUrlFile(String urlFile) {
        this.urlFile = urlFile;
    }

    @JsonProperty("year")
    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Wraps every value in single quotes, ts included, so a ts of 42 prints as ts='42'. urlFile is
     * not printed.
     */
    @Override
    public String toString() {
        return "GetPdfManualItemDto{" +
                "genericCode='" + genericCode + '\'' +
                ", month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", ts='" + ts + '\'' +
                ", lastUpdate='" + lastUpdate + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", period='" + period + '\'' +
                '}';
    }

}
