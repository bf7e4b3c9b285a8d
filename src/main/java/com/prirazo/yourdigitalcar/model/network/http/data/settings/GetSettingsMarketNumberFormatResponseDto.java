/*
 * Holds a market's number-formatting rules: the thousands separator, the decimal separator and a
 * format string. It has no @JsonProperty annotations, so Jackson binds these values through the
 * getter and setter names. The JSON keys must therefore be exactly "thousandsDelimiter",
 * "decimalDelimiter" and "format".
 */
package com.prirazo.yourdigitalcar.model.network.http.data.settings;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetSettingsMarketNumberFormatResponseDto {

    /**
     * A private field with no annotation, so Jackson does not detect it directly; the
     * setThousandsDelimiter setter is what fills it.
     */
    private String thousandsDelimiter;

    private String decimalDelimiter;

    private String format;

    public String getDecimalDelimiter() {
        return decimalDelimiter;
    }

    public String getFormat() {
        return format;
    }

    public String getThousandsDelimiter() {
        return thousandsDelimiter;
    }

    public void setDecimalDelimiter(String decimalDelimiter) {
        this.decimalDelimiter = decimalDelimiter;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setThousandsDelimiter(String thousandsDelimiter) {
        this.thousandsDelimiter = thousandsDelimiter;
    }

    @Override
    public String toString() {
        return "GetSettingsMarketNumberFormatResponseDto{" +
                "thousandsDelimiter='" + thousandsDelimiter + '\'' +
                ", decimalDelimiter='" + decimalDelimiter + '\'' +
                ", format='" + format + '\'' +
                '}';
    }
}
