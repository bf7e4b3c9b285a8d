/*
 * Presenter contract for this step's view: it adds a search-query hook and a map-location choice
 * to the inherited retry hook.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IAskPlanDealerStep2View;
import com.google.android.gms.maps.model.LatLng;

public interface IAskPlanDealerStep2Presenter extends IBaseNetworkPresenter<IAskPlanDealerStep2View> {
    void onQueryChanged(String query);
    void selectLocation(LatLng location);
}
