/*
 * Maps one item of the single-manual response: a car code, file URL, MIME type and last-update
 * time, all kept as strings. The property order annotation fixes the order of these keys on
 * output, and nulls are skipped. Unrecognized keys are kept in a side map, so they survive a read
 * and write round trip.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.ownermanual;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "carCode",
        "urlFile",
        "mimeType",
        "lastUpdate"
})
public class GetSingleManualItemDto {

        @JsonProperty("carCode")
        private String carCode;
        @JsonProperty("urlFile")
        private String urlFile;
        @JsonProperty("mimeType")
        private String mimeType;
        @JsonProperty("lastUpdate")
        private String lastUpdate;
        // Filled by setAdditionalProperty for each JSON key not mapped above. A repeated key keeps
        // its last value, because the map put replaces the earlier one.
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        @JsonProperty("carCode")
        public String getCarCode() {
                return carCode;
        }

        // Returns the raw string, since no date parsing happens in this class.
        @JsonProperty("lastUpdate")
        public String getLastUpdate() {
                return lastUpdate;
        }

        @JsonProperty("mimeType")
        public String getMimeType() {
                return mimeType;
        }

        @JsonProperty("urlFile")
        public String getUrlFile() {
                return urlFile;
        }

        @JsonProperty("carCode")
        public void setCarCode(String carCode) {
                this.carCode = carCode;
        }

        @JsonProperty("lastUpdate")
        public void setLastUpdate(String lastUpdate) {
                this.lastUpdate = lastUpdate;
        }

        @JsonProperty("mimeType")
        public void setMimeType(String mimeType) {
                this.mimeType = mimeType;
        }

        @JsonProperty("urlFile")
        public void setUrlFile(String urlFile) {
                this.urlFile = urlFile;
        }

        // Returns the same map instance the field holds, not a copy, so entries a caller adds are
        // written out with the item.
        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
        }

}
