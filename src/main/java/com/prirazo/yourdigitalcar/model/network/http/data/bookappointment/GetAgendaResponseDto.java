/*
 * Wraps the agenda payload under the data key, on top of whatever AResponseDto adds. getData
 * returns null when the key is absent.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.bookappointment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class GetAgendaResponseDto extends AResponseDto {
    @JsonProperty("data")
    private GetAgendaDataDto data;

    public GetAgendaDataDto getData() {
        return data;
    }

    public void setData(GetAgendaDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetAgendaResponseDto{" +
                "data=" + data +
                '}';
    }
}
