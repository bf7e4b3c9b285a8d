/*
 * Request body that pairs a dealer under "newDealer" with one under "prevDealer". Both fields are
 * package-private, so classes in this package can set them without the setters. Because of
 * NON_NULL, a side left unset is left out of the JSON.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostAddAndRemoveDealerRequestDto {

    @JsonProperty("newDealer")
    AddAndRemoveDealerDto newDealer;

    @JsonProperty("prevDealer")
    AddAndRemoveDealerDto prevDealer;

    public AddAndRemoveDealerDto getNewDealer() {
        return newDealer;
    }

    public AddAndRemoveDealerDto getPrevDealer() {
        return prevDealer;
    }

    public void setNewDealer(AddAndRemoveDealerDto newDealer) {
        this.newDealer = newDealer;
    }

    public void setPrevDealer(AddAndRemoveDealerDto prevDealer) {
        this.prevDealer = prevDealer;
    }
}
