/*
 * Declares the callbacks a single dealer screen offers its presenter, on top of the network MVP
 * view contract: rendering one dealer data response and hiding loading.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IYourDealerPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.YourDealerViewModel;

public interface IYourDealerView extends IBaseNetworkMVPView<YourDealerViewModel, IYourDealerPresenter> {

    void showDealer(GetDealerDataResponseDto dealer);

    void hideLoading();

}
