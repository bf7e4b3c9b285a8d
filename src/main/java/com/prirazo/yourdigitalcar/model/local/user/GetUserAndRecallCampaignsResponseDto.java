/*
 * Groups a user response, an owned-vehicles response and a recall-campaigns response into one
 * holder. The only behavior shown is a toString that prints all three.
 */
package com.prirazo.yourdigitalcar.model.local.user;

import com.prirazo.yourdigitalcar.model.network.http.data.campaign.GetRecallCampaignsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.GetUserResponseDto;

public class GetUserAndRecallCampaignsResponseDto {

    private GetUserResponseDto user;
    private GetOwnedVehiclesResponseDto ownedVehiclesResponseDto;
    private GetRecallCampaignsResponseDto recallCampaigns;

    @Override
    public String toString() {
        // String concatenation prints any unset field as "null" and does not throw.
        return "GetUserAndRecallCampaignsResponseDto{" +
                "user=" + user +
                ", ownedVehiclesResponseDto=" + ownedVehiclesResponseDto +
                ", recallCampaigns=" + recallCampaigns +
                '}';
    }
}
