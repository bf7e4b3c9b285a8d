/*
 * Wraps a list of news items under "data" and adds it to the shared AResponseDto fields. toString
 * appends the base class's own toString, so a log line shows the list followed by the base fields.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.news;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

public class PostGetNewsResponseDto extends AResponseDto {

    @JsonProperty("data")
    private List<PostGetSingleNewsResponseDto> data;

    public List<PostGetSingleNewsResponseDto> getData() {
        return data;
    }

    public void setData(List<PostGetSingleNewsResponseDto> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PostGetNewsResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
