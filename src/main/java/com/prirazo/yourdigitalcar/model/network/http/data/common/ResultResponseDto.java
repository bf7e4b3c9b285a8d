package com.prirazo.yourdigitalcar.model.network.http.data.common;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Classe di tipo DTO che viene utilizzata per "mappare" sull'omonima struttura relativa alla lambda in caso di successo della chiamata:
 * <p/>
 * {@code
 * "result":{
 * "code":0,
 * "message":"Data has been returned correctly"
 * }
 * }
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResultResponseDto {
    /**
     * This is boxed, so a missing "code" reads as null rather than 0. In the sample above, 0 comes
     * with the success message.
     */
    @JsonProperty("code")
    private Integer code;
    /**
     * No annotation is needed here, because Jackson maps "internalCode" from the getter and setter
     * names. It is a String even though code is numeric.
     */
    @JsonProperty("internalCode")
    private String internalCode;
    @JsonProperty("message")
    private String message;

    @JsonProperty("code")
    public Integer getCode() {
        return code;
    }

    public String getInternalCode() {
        return internalCode;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("code")
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResultResponseDto{" +
                "code=" + code +
                ", internalCode='" + internalCode + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
