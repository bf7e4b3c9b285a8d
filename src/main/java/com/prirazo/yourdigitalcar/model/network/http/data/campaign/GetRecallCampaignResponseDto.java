package com.prirazo.yourdigitalcar.model.network.http.data.campaign;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/** Represents the response holding a single campaign. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRecallCampaignResponseDto extends AResponseDto {
	/** The data of the campaign */
	@JsonProperty("data")
	private GetRecallCampaignResponseDataDto data;

	/**
	 * Retrieves the data of the campaign
	 *
	 * @return (GetRecallCampaignResponseDataDto): The campaigns data
	 */
	@JsonProperty("data")
	public GetRecallCampaignResponseDataDto getData() {
		// Null when the response has no "data" key. Callers must check before reading the campaign
		// fields.
		return this.data;
	}

	/**
	 * Sets the data of the campaign
	 *
	 * @param data (GetRecallCampaignResponseDataDto): The campaigns data
	 */
	@JsonProperty("data")
	public void setData(GetRecallCampaignResponseDataDto data) {
		this.data = data;
	}

	/**
	 * Prints only data, nested through the campaign data's own toString.
	 */
	@Override
	public String toString() {
		return "GetRecallCampaignResponseDto{" +
				"data=" + this.data +
				'}';
	}
}
