/*
 * Response wrapper that extends AResponseDto and carries a flat list of chat entries under the
 * JSON key "data". toString appends the base class's own output after the list.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

public class GetActiveChatResponseDto extends AResponseDto {

	/**
	 * Stays null when the JSON has no "data" key, so callers must check for null before iterating.
	 */
	@JsonProperty("data")
	public List<GetActiveChatDataResponseDto> data = null;

	public List<GetActiveChatDataResponseDto> getData() {
		return data;
	}

	public void setData(List<GetActiveChatDataResponseDto> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "GetActiveChatResponseDto{" +
				"data=" + data +
				"} " + super.toString();
	}

}
