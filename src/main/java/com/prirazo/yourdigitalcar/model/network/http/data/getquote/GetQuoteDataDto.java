/*
 * Holds the single string that the quote response carries under its "data" object; Jackson fills
 * it through the setter and callers read it back with the getter.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.getquote;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetQuoteDataDto {

    /**
     * The JSON key starts with a capital letter, so without this annotation Jackson would expect
     * the lower-case bean name and leave the field null.
     */
    @JsonProperty("DispatchEventForDefinitionByIdentifierResult")
    private String dispatchEventForDefinitionByIdentifierResult;

    public String getDispatchEventForDefinitionByIdentifierResult() {
        return dispatchEventForDefinitionByIdentifierResult;
    }

    public void setDispatchEventForDefinitionByIdentifierResult(String dispatchEventForDefinitionByIdentifierResult) {
        this.dispatchEventForDefinitionByIdentifierResult = dispatchEventForDefinitionByIdentifierResult;
    }

    @Override
    public String toString() {
        return "GetQuoteDataDto{" +
                "dispatchEventForDefinitionByIdentifierResult='" + dispatchEventForDefinitionByIdentifierResult + '\'' +
                '}';
    }
}
