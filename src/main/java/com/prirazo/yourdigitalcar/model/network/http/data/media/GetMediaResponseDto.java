/*
 * Holds a media response that Jackson parses from JSON: a list of media entries under "data" and a
 * result block under "result". Callers can use isSafeAccess to check the response and its list
 * before reading entries.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.media;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.common.ResultResponseDto;

import java.util.List;

public class GetMediaResponseDto {

    @JsonProperty("data")
    private List<GetMediaDataResponseDto> data = null;
    @JsonProperty("result")
    private ResultResponseDto result;

    public List<GetMediaDataResponseDto> getData() {
        return data;
    }

    public ResultResponseDto getResult() {
        return result;
    }

    public void setData(List<GetMediaDataResponseDto> data) {
        this.data = data;
    }

    public void setResult(ResultResponseDto result) {
        this.result = result;
    }

    /**
     * Returns false for a null response or a null data list. An empty list still passes, so
     * callers must still handle zero entries.
     */
    public static boolean isSafeAccess(GetMediaResponseDto res) {
        return res != null && res.getData() != null;
    }
}
