/*
 * Response wrapper that extends AResponseDto and carries the chat entries grouped into labelled
 * lists under "data". It is the grouped counterpart of GetActiveChatResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

public class GetActiveChatTypeListResponseDto extends AResponseDto {

	/**
	 * Null when the JSON has no "data" key. Each element holds its own label and models list.
	 */
	@JsonProperty("data")
	public List<GetActiveChatTypeListDataResponseDto> data = null;

	public List<GetActiveChatTypeListDataResponseDto> getData() {
		return data;
	}

	public void setData(List<GetActiveChatTypeListDataResponseDto> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "GetActiveChatTypeListResponseDto{" +
				"data=" + data +
				"} " + super.toString();
	}
}
