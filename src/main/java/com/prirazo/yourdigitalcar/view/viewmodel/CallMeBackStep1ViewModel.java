/*
 * Holds a list of owned-car entries, as plain strings, for an MVP screen, with toString printing
 * the list.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class CallMeBackStep1ViewModel implements IMVPViewModel {
    private List<String> ownedCarList;

    public List<String> getOwnedCarList() {
        return ownedCarList;
    }

    public void setOwnedCarList(List<String> ownedCarList) {
        // Keeps the caller's list reference, so the getter returns null until this runs.
        this.ownedCarList = ownedCarList;
    }

    @Override
    public String toString() {
        return "CallMeBackStep1ViewModel{" +
                "ownedCarList=" + ownedCarList +
                '}';
    }
}
