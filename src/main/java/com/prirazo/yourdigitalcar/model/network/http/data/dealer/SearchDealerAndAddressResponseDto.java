/*
 * Holds dealer records together with android.location.Address results in one object. It carries no
 * Jackson annotations. Each list stays null until its setter is called, so callers must null-check
 * before iterating.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import android.location.Address;

import java.util.List;

public class SearchDealerAndAddressResponseDto {

    private List<GetDealerDataResponseDto> dealerList;

    private List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }

    public List<GetDealerDataResponseDto> getDealerList() {
        return dealerList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    public void setDealerList(List<GetDealerDataResponseDto> dealerList) {
        this.dealerList = dealerList;
    }

    @Override
    public String toString() {
        return "SearchDealerAndAddressResponseDto{" +
                "dealerList=" + dealerList +
                ", addressList=" + addressList +
                '}';
    }
}
