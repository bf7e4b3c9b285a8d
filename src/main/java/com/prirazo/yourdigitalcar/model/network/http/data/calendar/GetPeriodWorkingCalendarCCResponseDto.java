/*
 * Response for a period of the working calendar, adding to the AResponseDto fields. The data key
 * holds a JSON array, and each element becomes one GetPeriodWorkingCalendarCCHoursDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.calendar;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

public class GetPeriodWorkingCalendarCCResponseDto extends AResponseDto {
    /**
     * Null when the key is absent, while an empty array gives an empty list.
     */
    @JsonProperty("data")
    private List<GetPeriodWorkingCalendarCCHoursDto> data;

    public List<GetPeriodWorkingCalendarCCHoursDto> getData() {
        return data;
    }

    public void setData(List<GetPeriodWorkingCalendarCCHoursDto> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetPeriodWorkingCalendarCCResponseDto{" +
                "data=" + data +
                '}';
    }
}
