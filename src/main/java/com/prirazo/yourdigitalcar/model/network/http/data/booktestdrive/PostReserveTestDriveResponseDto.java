/*
 * Response to a test drive reservation: the AResponseDto fields plus a data object, read either
 * through getData or through the public field itself.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.booktestdrive;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class PostReserveTestDriveResponseDto extends AResponseDto {

    public PostReserveTestDriveDataResponseDto data;

    public PostReserveTestDriveDataResponseDto getData() {
        return data;
    }

    public void setData(PostReserveTestDriveDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Unlike the agenda responses, this appends super.toString after its own fields.
        return "GetReserveTestDriveResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
