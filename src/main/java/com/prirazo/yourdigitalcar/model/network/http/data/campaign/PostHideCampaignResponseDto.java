package com.prirazo.yourdigitalcar.model.network.http.data.campaign;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * Represents the response for hiding a campaign.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
		"result",
		"data"
})
public class PostHideCampaignResponseDto extends AResponseDto {
	/** The response data */
	@JsonProperty("data")
	private PostHideCampaignResponseDataDto data;

	/**
	 * Retrieves the response data
	 *
	 * @return (PostHideCampaignResponseDataDto): The response data
	 */
	@JsonProperty("data")
	public PostHideCampaignResponseDataDto getData() {
		// Null when the response has no "data" key. On serialization, "data" is written after
		// "result", in the order the class lists them.
		return this.data;
	}

	/**
	 * Sets the responses data
	 *
	 * @param data (PostHideCampaignResponseDataDto): The response data
	 */
	@JsonProperty("data")
	public void setData(PostHideCampaignResponseDataDto data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "PostHideCampaignResponseDto{" +
				"data=" + this.data +
				'}';
	}
}
