package com.prirazo.yourdigitalcar.model.network.http.data.notification;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * Response whose "data" object is read into the nested Data type holding one count.
 */
public class GetNotificationCountersResponseDto extends AResponseDto {

    @JsonProperty("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The unread notification count of the logged-in user.
     */
    public static class Data {

        /**
         * A primitive int, so a missing "count" key leaves it 0.
         */
        @JsonProperty("count")
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
