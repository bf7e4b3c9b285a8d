/*
 * Models a result object whose JSON carries command, rowCount, oid, rows, fields, _parsers and
 * rowAsArray. Jackson builds it with the no-arg constructor and fills each field by its
 * @JsonProperty key. Nothing ties rowCount to the size of rows or fields, so callers should not
 * assume they agree.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.signup;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SignupResponseDataResultDto {
    @JsonProperty("command")
    private String command;
    /**
     * rowCount and oid are primitive ints: a missing key leaves 0, and a JSON number outside the
     * int range makes deserialization fail rather than wrap.
     */
    @JsonProperty("rowCount")
    private int rowCount;
    @JsonProperty("oid")
    private int oid;
    /**
     * The lists stay null when their keys are absent, so callers must check for null before
     * iterating.
     */
    @JsonProperty("rows")
    private List<SignupResponseDataRowDto> rows;
    @JsonProperty("fields")
    private List<SignupResponseDataFieldDto> fields;
    /**
     * The JSON key starts with an underscore while the Java name does not, so only this annotation
     * links them. The elements are untyped and hold whatever Jackson binds by default.
     */
    @JsonProperty("_parsers")
    private List<Object> parsers;
    @JsonProperty("rowAsArray")
    private boolean rowAsArray;

    public SignupResponseDataResultDto() {
    }

    public String getCommand() {
        return command;
    }

    public List<SignupResponseDataFieldDto> getFields() {
        return fields;
    }

    public int getOid() {
        return oid;
    }

    public List<Object> getParsers() {
        return parsers;
    }

    public int getRowCount() {
        return rowCount;
    }

    public List<SignupResponseDataRowDto> getRows() {
        return rows;
    }

    public boolean isRowAsArray() {
        return rowAsArray;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setFields(List<SignupResponseDataFieldDto> fields) {
        this.fields = fields;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setParsers(List<Object> parsers) {
        this.parsers = parsers;
    }

    public void setRowAsArray(boolean rowAsArray) {
        this.rowAsArray = rowAsArray;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setRows(List<SignupResponseDataRowDto> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "SignupResponseDataResultDto{" +
                "command='" + command + '\'' +
                ", rowCount=" + rowCount +
                ", oid=" + oid +
                ", rows=" + rows +
                ", fields=" + fields +
                ", parsers=" + parsers +
                ", rowAsArray=" + rowAsArray +
                '}';
    }
}
