package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IFirstAccessView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

/**
 * First-access presenter contract that holds the selected country through a getter/setter pair and
 * confirms it. It extends IMVPPresenter directly, so it has no retry hook.
 */
public interface IFirstAccessPresenter extends IMVPPresenter<IFirstAccessView> {
    SettingsCountrySelectionModeView getSelectedCountry();
    void setSelectedCountry(SettingsCountrySelectionModeView selectedCountry);
    /**
     * Confirmation takes no argument, so it relies on the value last passed to setSelectedCountry.
     */
    void onCountryConfirmed();
}
