/*
 * Declares a network-backed roadside assistance presenter that places the call, selects a point of
 * interest, and takes location input.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import android.location.Location;

import com.prirazo.yourdigitalcar.view.interfaces.IRoadsideAssistanceView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.google.android.gms.maps.model.LatLng;

public interface IRoadsideAssistancePresenter extends IBaseNetworkPresenter<IRoadsideAssistanceView> {
    void callRoadsideAssistance();
    void selectPoi(APoiModelView model);
    void onLocationUpdated(Location location);
    /**
     * Takes map coordinates as a LatLng, whereas onLocationUpdated receives an Android Location.
     */
    void selectLocation(LatLng coordinates);
}
