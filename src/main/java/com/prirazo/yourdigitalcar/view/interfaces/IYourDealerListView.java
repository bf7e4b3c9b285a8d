/*
 * Declares the callbacks a dealer list screen offers its presenter, on top of the network MVP view
 * contract: rendering a dealer data response and hiding loading.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IYourDealerListPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.YourDealerListViewModel;

public interface IYourDealerListView extends IBaseNetworkMVPView<YourDealerListViewModel, IYourDealerListPresenter> {

    void showDealerList(GetDealerDataResponseDto dealerList);

    void hideLoading();

}
