/*
 * The response envelope for the list of owned configurations: it extends AResponseDto and holds
 * the list of entries under "data". NON_NULL leaves out a null list when serialized.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.settings;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

/// <summary>
/// Get a List of Owned Configurations Response DTO
/// </summary>
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetListOwnedConfigurationsResponseDto extends AResponseDto {

    @JsonProperty("data")
    private List<GetListOwnedConfigurationsResponseDataDto> data = null;

    @JsonProperty("data")
    public List<GetListOwnedConfigurationsResponseDataDto> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<GetListOwnedConfigurationsResponseDataDto> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the list and does not call super.toString(), so the base-class fields do not
        // appear in the output.
        return "GetListOwnedConfigurationsResponseDto{" +
                "data=" + data +
                '}';
    }
}
