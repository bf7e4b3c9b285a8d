/*
 * Dealer detail presenter contract. Dealer data, favourite state and the preferred dealer arrive
 * through three separate setters before directions can be opened.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoPreferredDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.view.interfaces.IDealerDetailInfoView;

public interface IDealerDetailInfoPresenter extends IBaseNetworkPresenter<IDealerDetailInfoView>{

    /**
     * Callers supply each piece of state independently, so an implementation may see these setters
     * in any order.
     */
    void setDealerData(GetDealerDataResponseDto item);
    void setFavorite(boolean favorite);
    void setPreferredDealer(GetCustomerInfoPreferredDealerDto preferredDealer);
    void openDealerDirections();
}
