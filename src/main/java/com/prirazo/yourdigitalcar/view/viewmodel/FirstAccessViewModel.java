/*
 * Carries the list of SettingsCountrySelectionModeView entries for country selection, with plain
 * accessors and a toString over the list.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class FirstAccessViewModel implements IMVPViewModel {

    private List<SettingsCountrySelectionModeView> countrySelectionList;

    public List<SettingsCountrySelectionModeView> getCountrySelectionList() {
        return countrySelectionList;
    }

    /**
     * Keeps the passed reference itself, and a null argument leaves the getter returning null.
     */
    public void setCountrySelectionList(List<SettingsCountrySelectionModeView> countrySelectionList) {
        this.countrySelectionList = countrySelectionList;
    }

    @Override
    public String toString() {
        return "FirstAccessViewModel{" +
                "countrySelectionList=" + countrySelectionList +
                '}';
    }
}
