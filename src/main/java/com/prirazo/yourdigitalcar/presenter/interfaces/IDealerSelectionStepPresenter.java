/*
 * Dealer selection step contract: it reacts to search text, a picked map location and the checked
 * state of a dealer POI, and inherits the retry hook.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IDealerSelectionStepView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.google.android.gms.maps.model.LatLng;

public interface IDealerSelectionStepPresenter extends IBaseNetworkPresenter<IDealerSelectionStepView> {
    void onSearchTextChanged(String newText);

    void onLocationPicked(LatLng latLng);
    void onDealerPoiSelected(APoiModelView element, boolean isChecked);
}
