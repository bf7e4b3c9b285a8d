package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IRoadsideAssistancePresenter;
import com.prirazo.yourdigitalcar.view.modelview.roadsideassistance.RoadAssistanceAddressModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.RoadsideAssistanceViewModel;

/**
 * RoadsideAssistance View interface.
 */
public interface IRoadsideAssistanceView extends IBaseNetworkMVPView<RoadsideAssistanceViewModel, IRoadsideAssistancePresenter> {


    /**
     * Signals a loading message.
     */
    void showAssistanceLoading();

    /**
     * Shows the assistance address selection.
     *
     * @param cachedRoadAssistanceAddressModelView the cached road assistance address model view
     */
    void showAssistanceAddress(RoadAssistanceAddressModelView cachedRoadAssistanceAddressModelView);

    /**
     * Shows the assistance dealer data.
     *
     * @param cachedDealerDataContainer the cached dealer data container
     */
    void showDealerData(GetDealerDataResponseDto cachedDealerDataContainer);

    /**
     * Signals an empty result
     */
    void showAssistanceEmpty();
}
