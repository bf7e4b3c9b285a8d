/*
 * Describes one manual entry in the all-manuals list: model code, generic code, file URL, MIME
 * type and last-update time, all as strings. Null fields are skipped on write. The enriched
 * subclass copies all five values through these accessors.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.ownermanual;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetAllManualItemDto {

    @JsonProperty("modelCode")
    private String modelCode;
    /**
     * Only the field carries the annotation for genericCode and its accessors have none. Jackson
     * still binds them to the same genericCode key through the field.
     */
    @JsonProperty("genericCode")
    private String genericCode;
    @JsonProperty("urlFile")
    private String urlFile;
    @JsonProperty("mimeType")
    private String mimeType;
    /**
     * Kept as the raw string from the response, since nothing here parses it.
     */
    @JsonProperty("lastUpdate")
    private String lastUpdate;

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

    @JsonProperty("modelCode")
    public String getModelCode() {
        return modelCode;
    }

    @JsonProperty("urlFile")
    public String getUrlFile() {
        return urlFile;
    }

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

    @JsonProperty("modelCode")
    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    @JsonProperty("urlFile")
    public void setUrlFile(String urlFile) {
        this.urlFile = urlFile;
    }

    @Override
    public String toString() {
        // Lists all five fields in declaration order for logging.
        return "GetAllManualItemDto{" +
                "modelCode='" + modelCode + '\'' +
                ", genericCode='" + genericCode + '\'' +
                ", urlFile='" + urlFile + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", lastUpdate='" + lastUpdate + '\'' +
                '}';
    }
}
