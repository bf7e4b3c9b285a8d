/*
 * Contract for the dealer map: loading state, dealer markers placed from the response, focusing
 * one marker by index and centering on the user.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerMapPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.DealerMapViewModel;

public interface IDealerMapView extends IBaseNetworkMVPView<DealerMapViewModel, IDealerMapPresenter> {

    void showMapLoading();
    /**
     * The boolean tells the screen whether existing markers are to be updated.
     */
    void showDealerMarkers(GetDealerDataResponseDto dealerData, boolean updateMarkers);
    void hideMapLoading();

    void focusDealerMarker(int index);
    void centerOnUser();

    /**
     * The one call here that returns data, letting the presenter read back which dealer index is
     * selected.
     */
    int getSelectedDealerIndex();
}
