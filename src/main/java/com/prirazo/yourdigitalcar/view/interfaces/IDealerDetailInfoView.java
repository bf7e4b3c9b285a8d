/*
 * Contract for a dealer detail screen: the presenter passes a DealerPoiModelView to show and can
 * ask the screen to show directions.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerDetailInfoPresenter;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.DealerDetailInfoViewModel;

public interface IDealerDetailInfoView extends IBaseNetworkMVPView<DealerDetailInfoViewModel, IDealerDetailInfoPresenter> {
    void showDealerPoi(DealerPoiModelView dealerPoi);

    void showDealerDirections();
}
