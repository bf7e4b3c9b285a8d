/*
 * Response type for the send-by-mail call. It adds no fields to the shared base response, so only
 * the inherited data is mapped.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class PostFCABankSendByMailResponseDto extends AResponseDto {


    public PostFCABankSendByMailResponseDto() {
    }
}
