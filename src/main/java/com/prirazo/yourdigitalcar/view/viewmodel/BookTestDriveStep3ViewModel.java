/*
 * Holds a set of dealer point-of-interest view items for an MVP screen. The set is read and
 * replaced through a getter and setter, and toString prints it.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.Set;

public class BookTestDriveStep3ViewModel implements IMVPViewModel {
    private Set<DealerPoiModelView> poiList;

    public Set<DealerPoiModelView> getPoiList() {
        return poiList;
    }

    public void setPoiList(Set<DealerPoiModelView> poiList) {
        // Keeps the caller's set itself, not a copy; null is stored as is.
        this.poiList = poiList;
    }

    @Override
    public String toString() {
        return "AgencyMapViewModel{" +
                "poiList=" + poiList +
                '}';
    }
}
