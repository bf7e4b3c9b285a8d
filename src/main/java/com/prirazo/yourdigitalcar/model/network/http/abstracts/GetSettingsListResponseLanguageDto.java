/*
 * A Jackson-mapped language entry with four properties, of which only languageId has a getter.
 */
package com.prirazo.yourdigitalcar.model.network.http.abstracts;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetSettingsListResponseLanguageDto {

    @JsonProperty("language")
    private String language;

    @JsonProperty("languageId")
    private String languageId;

    @JsonProperty("languageCode")
    private Integer languageCode;

    @JsonProperty("languageTranslated")
    private String languageTranslated;

    /**
     * The getter's annotation uses the same JSON name as the field, so Jackson treats them as one
     * property.
     */
    @JsonProperty("languageId")
    public String getLanguageId() {
        return languageId;
    }

    @Override
    public String toString() {
        // The printed label is "ALanguageDto", not the class name, so search logs for that label.
        return "ALanguageDto{" +
                "language='" + language + '\'' +
                ", languageId='" + languageId + '\'' +
                ", languageCode=" + languageCode +
                ", languageTranslated='" + languageTranslated + '\'' +
                '}';
    }

}
