/*
 * A suggestion entry that pairs the two inherited display lines with a dealer response object.
 * Unlike the parcelled model views it has no Parcel support, so it cannot be put into a Bundle as
 * it is.
 */
package com.prirazo.yourdigitalcar.view.modelview.generic;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;

public class DealerSuggestionModelView extends ASuggestionModelView {
    private GetDealerDataResponseDto dealerData;

    public GetDealerDataResponseDto getDealerData() {
        return dealerData;
    }

    public void setDealerData(GetDealerDataResponseDto dealerData) {
        this.dealerData = dealerData;
    }

    @Override
    public String toString() {
        return "DealerSuggestionModelView{" +
                "dealerData=" + dealerData +
                "} " + super.toString();
    }
}
