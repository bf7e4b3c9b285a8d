package com.prirazo.yourdigitalcar.model.network.http.data.crm;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * Classe di tipo DTO che viene utilizzata per "mappare" sull'omonima struttura relativa alla lambda
 * il risultato della chiamata relativa alla prenotazione appuntamento/callback
 * <pre>{@code
 *   {
 *     "result": {
 *         "code": 0,
 *         "internalCode": "0",
 *         "message": "This is dummy microservice response"
 *     },
 *     "data": {
 *         "appointmentId": "12345",
 *         "appointmentDescription": "Appuntamento C$C",
 *            "serviceCareNumber": "112",
 *            "appointmentDate": "01/01/1900 00:00:00"
 *    }
 * }</pre>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "result",
        "data"
})
public class GetCrmBookOperatorCallResponseDto extends AResponseDto {
    // This is null when the response has no "data" block, and with NON_NULL it is also left out on
    // output.
    @JsonProperty("data")
    private GetCrmBookOperatorCallResponseDataDto data;

    @JsonProperty("data")
    public GetCrmBookOperatorCallResponseDataDto getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetCrmBookOperatorCallResponseDataDto data) {
        this.data = data;
    }

    // This prints only data; nothing from the parent class appears in the text.
    @Override
    public String toString() {
        return "GetCrmBookOperatorCallResponseDto{" +
                "data=" + data +
                '}';
    }
}
