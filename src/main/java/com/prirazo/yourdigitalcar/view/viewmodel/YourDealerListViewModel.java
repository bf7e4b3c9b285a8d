/*
 * Holds the dealer list screen's state: a list of dealer seed entries and a map that pairs each
 * seed entry with its loaded detail. The map starts as an empty HashMap, so reads need no null
 * check until a caller replaces it, while the list stays null until it is set.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerDetailModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerSeedModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YourDealerListViewModel implements IMVPViewModel {

    // ================================================
    // Private Attributes
    // ================================================

    private List<DealerSeedModelView> dealerSeedList;
    /**
     * Keyed by DealerSeedModelView, so lookups depend on that class's equals and hashCode; the
     * getter hands out this live map, so callers' puts change this view model's state directly.
     */
    private Map<DealerSeedModelView, DealerDetailModelView> modelViewMap = new HashMap<>();


    // ================================================
    // Getter and Setter
    // ================================================

    public List<DealerSeedModelView> getDealerSeedList() {
        // Returns null until setDealerSeedList has been called.
        return dealerSeedList;
    }

    public Map<DealerSeedModelView, DealerDetailModelView> getModelViewMap() {
        return modelViewMap;
    }

    public void setDealerSeedList(List<DealerSeedModelView> dealerSeedList) {
        this.dealerSeedList = dealerSeedList;
    }

    public void setModelViewMap(Map<DealerSeedModelView, DealerDetailModelView> modelViewMap) {
        // Replaces the whole map rather than merging, and a null argument here makes later
        // getModelViewMap calls return null.
        this.modelViewMap = modelViewMap;
    }


    // ================================================
    // Others
    // ================================================

    @Override
    public String toString() {
        return "YourDealerListViewModel{" +
                "dealerSeedList=" + dealerSeedList +
                ", modelViewMap=" + modelViewMap +
                '}';
    }

}
