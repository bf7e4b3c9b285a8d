package com.prirazo.yourdigitalcar.model.local.dealer;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerResponseDto;

/**
 * The type Dealer map init info.
 */
public class DealerMapInitInfo {

    /**
     * Both fields stay null until their setters run, so getDealer and getServices can return null.
     * Nothing here checks that both were set.
     */
    private GetDealerResponseDto dealer;
    private DealerServices services;

    /**
     * Sets dealer.
     *
     * @param dealer the dealer
     */
    public void setDealer(GetDealerResponseDto dealer) {
        this.dealer = dealer;
    }

    /**
     * Gets dealer.
     *
     * @return the dealer
     */
    public GetDealerResponseDto getDealer() {
        return dealer;
    }

    /**
     * Gets services.
     *
     * @return the services
     */
    public DealerServices getServices() {
        return services;
    }

    /**
     * Sets services.
     *
     * @param services the services
     */
    public void setServices(DealerServices services) {
        this.services = services;
    }
}
