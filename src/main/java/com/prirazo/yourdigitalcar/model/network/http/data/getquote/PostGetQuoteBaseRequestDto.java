/*
 * Extends the lead request body with the fields a quote request adds: the brand, registration date
 * and model description of the car the customer already owns. It redeclares businessarea and
 * ownedCarModelDescription and overrides their accessors, so those two values live in this class's
 * own fields. Every other field and accessor comes from PostLeadBaseRequestDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.getquote;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.lead.PostLeadBaseRequestDto;

public class PostGetQuoteBaseRequestDto extends PostLeadBaseRequestDto {
    /**
     * Starts at "1" like the superclass default; the overridden setter writes only this field, so
     * the superclass's same-named private field keeps its own value.
     */
    @JsonProperty("businessarea") private String businessarea = "1";

    @JsonProperty("ownedcarbranddescription") private String ownedCarBrandDescription;
    @JsonProperty("ownedcarregisterdate") private String ownedCarRegisterDate;
    @JsonProperty("ownedcarmodeldescription") private String ownedCarModelDescription;

    @Override
    public String getBusinessarea() {
        return businessarea;
    }

    public String getOwnedCarBrandDescription() {
        return ownedCarBrandDescription;
    }

    @Override
    public String getOwnedCarModelDescription() {
        return ownedCarModelDescription;
    }

    public String getOwnedCarRegisterDate() {
        return ownedCarRegisterDate;
    }

    @Override
    public void setBusinessarea(String businessarea) {
        this.businessarea = businessarea;
    }

    public void setOwnedCarBrandDescription(String ownedCarBrandDescription) {
        this.ownedCarBrandDescription = ownedCarBrandDescription;
    }

    @Override
    public void setOwnedCarModelDescription(String ownedCarModelDescription) {
        this.ownedCarModelDescription = ownedCarModelDescription;
    }

    public void setOwnedCarRegisterDate(String ownedCarRegisterDate) {
        this.ownedCarRegisterDate = ownedCarRegisterDate;
    }

    /**
     * Prints only the four fields declared here; the inherited lead fields are not included.
     */
    @Override
    public String toString() {
        return "PostGetQuoteBaseRequestDto{" +
                "ownedCarBrandDescription='" + ownedCarBrandDescription + '\'' +
                ", ownedCarRegisterDate='" + ownedCarRegisterDate + '\'' +
                ", ownedCarModelDescription='" + ownedCarModelDescription + '\'' +
                ", businessarea='" + businessarea + '\'' +
                '}';
    }
}
