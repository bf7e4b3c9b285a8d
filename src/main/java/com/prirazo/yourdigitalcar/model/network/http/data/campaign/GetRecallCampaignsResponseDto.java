package com.prirazo.yourdigitalcar.model.network.http.data.campaign;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

/** Represents the response holding a list of campaigns. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRecallCampaignsResponseDto extends AResponseDto {
	/**
	 * The data object has an array of campaign data
	 */
	@JsonProperty("data")
	private List<GetRecallCampaignResponseDataDto> data = null;

	/**
	 * Retrieves the campaign data
	 *
	 * @return (List<GetRecallCampaignResponseDataDto>): The campaign data
	 */
	@JsonProperty("data")
	public List<GetRecallCampaignResponseDataDto> getData() {
		// Null rather than an empty list when the response has no "data" key. The stored list
		// itself is returned, so changes to it alter this response.
		return this.data;
	}

	/**
	 * Sets the campaign data
	 *
	 * @param data (List<GetRecallCampaignResponseDataDto>): The campaign data
	 */
	@JsonProperty("data")
	public void setData(List<GetRecallCampaignResponseDataDto> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "GetRecallCampaignsResponseDto{" +
				"data=" + this.data +
				'}';
	}
}
