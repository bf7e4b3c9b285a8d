/*
 * A labelled group of chat entries. @JsonPropertyOrder writes label before models when
 * serialising, and @JsonInclude NON_NULL leaves out whichever of the two is null.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonPropertyOrder({
		"label",
		"models"
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetActiveChatTypeListDataResponseDto {

	@JsonProperty("label")
	public String label;

	// Null until Jackson or setModels assigns it. With NON_NULL it is then left out of serialised
	// output.
	@JsonProperty("models")
	public List<GetActiveChatDataResponseDto> models = null;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}


	public List<GetActiveChatDataResponseDto> getModels() {
		return models;
	}

	
	public void setModels(List<GetActiveChatDataResponseDto> models) {
		this.models = models;
	}

	@Override
	public String toString() {
		return "GetActiveChatTypeListDataResponseDto{" +
				"label='" + label + '\'' +
				", models=" + models +
				'}';
	}
}
