/*
 * Describes one entry of a result's "fields" list as seven string values keyed by @JsonProperty
 * names. Jackson creates it through the no-arg constructor and fills it, and toString prints every
 * value in quotes for logging. Because every value is a String, Jackson's default scalar coercion
 * reads a numeric JSON value such as 23 as the text "23", so callers must parse it themselves to
 * use it as a number.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.signup;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignupResponseDataFieldDto {
    /**
     * The JSON keys are fixed on the fields only. The getters and setters are plain bean accessors
     * and carry no annotations of their own.
     */
    @JsonProperty("name")
    private String name;

    @JsonProperty("tableID")
    private String tableID;

    @JsonProperty("columnID")
    private String columnID;

    @JsonProperty("dataTypeID")
    private String dataTypeID;

    @JsonProperty("dataTypeSize")
    private String dataTypeSize;

    @JsonProperty("dataTypeModifier")
    private String dataTypeModifier;

    @JsonProperty("format")
    private String format;

    /**
     * Jackson needs this public no-arg constructor to instantiate the class during
     * deserialization. Removing it without adding a creator would break reading.
     */
    public SignupResponseDataFieldDto() {
    }

    public String getColumnID() {
        return columnID;
    }

    public String getDataTypeID() {
        return dataTypeID;
    }

    public String getDataTypeModifier() {
        return dataTypeModifier;
    }

    public String getDataTypeSize() {
        return dataTypeSize;
    }

    public String getFormat() {
        return format;
    }

    public String getName() {
        return name;
    }

    public String getTableID() {
        return tableID;
    }

    public void setColumnID(String columnID) {
        this.columnID = columnID;
    }

    public void setDataTypeID(String dataTypeID) {
        this.dataTypeID = dataTypeID;
    }

    public void setDataTypeModifier(String dataTypeModifier) {
        this.dataTypeModifier = dataTypeModifier;
    }

    public void setDataTypeSize(String dataTypeSize) {
        this.dataTypeSize = dataTypeSize;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTableID(String tableID) {
        this.tableID = tableID;
    }

    /**
     * A null value prints as the quoted text 'null', which looks the same as a real string "null".
     */
    @Override
    public String toString() {
        return "SignupResponseDataFieldDto{" +
                "name='" + name + '\'' +
                ", tableID='" + tableID + '\'' +
                ", columnID='" + columnID + '\'' +
                ", dataTypeID='" + dataTypeID + '\'' +
                ", dataTypeSize='" + dataTypeSize + '\'' +
                ", dataTypeModifier='" + dataTypeModifier + '\'' +
                ", format='" + format + '\'' +
                '}';
    }
}
