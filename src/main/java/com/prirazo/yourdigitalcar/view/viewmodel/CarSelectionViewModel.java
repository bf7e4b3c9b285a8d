/*
 * Holds two lists of car-selection items for an MVP screen, a current list and a backup list. Each
 * is set and read on its own. Nothing here copies one into the other, so keeping the backup in
 * step is left to callers.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.CarSelectionItemModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class CarSelectionViewModel implements IMVPViewModel {

    private List<CarSelectionItemModelView> carSelectionList;
    /**
     * Stored by reference like the main list. If both setters get the same list object, a change
     * made through one getter shows in the other.
     */
    private List<CarSelectionItemModelView> backupCarSelectionList;

    public List<CarSelectionItemModelView> getBackupCarSelectionList() {
        return backupCarSelectionList;
    }

    public List<CarSelectionItemModelView> getCarSelectionList() {
        return carSelectionList;
    }

    public void setBackupCarSelectionList(List<CarSelectionItemModelView> backupCarSelectionList) {
        this.backupCarSelectionList = backupCarSelectionList;
    }

    public void setCarSelectionList(List<CarSelectionItemModelView> carSelectionList) {
        this.carSelectionList = carSelectionList;
    }

    @Override
    public String toString() {
        return "FiatCarSelectionViewModel{" +
                "carSelectionList=" + carSelectionList +
                ", backupCarSelectionList=" + backupCarSelectionList +
                '}';
    }
}
