/*
 * Carries the list of CarSelectionItemModelView entries for car selection, with a getter, a setter
 * and a toString over that list.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.CarSelectionItemModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class FirstAccessCarSelectionViewModel implements IMVPViewModel {

    private List<CarSelectionItemModelView> carSelectionDataList;

    public List<CarSelectionItemModelView> getCarSelectionDataList() {
        return carSelectionDataList;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through the getter.
     */
    public void setCarSelectionDataList(List<CarSelectionItemModelView> carSelectionList) {
        this.carSelectionDataList = carSelectionList;
    }

    @Override
    public String toString() {
        return "FirstAccessCarSelectionViewModel{" +
                "carSelectionDataList=" + carSelectionDataList +
                '}';
    }
}
