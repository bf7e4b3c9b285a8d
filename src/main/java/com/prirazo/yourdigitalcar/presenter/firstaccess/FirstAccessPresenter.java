/*
 * Stores the user's country choice together with the first language of that country, then asks the
 * view to show the next first-access step. The chosen country comes from the settings repository.
 * When the repository holds none, it falls back to the first entry of the view model's country
 * list, so onViewCreated must set the view model before getSelectedCountry runs.
 */
package com.prirazo.yourdigitalcar.presenter.firstaccess;

import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.interfaces.IFirstAccessPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IFirstAccessView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsLanguageSelectionModeView;
import com.prirazo.yourdigitalcar.view.viewmodel.FirstAccessViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class FirstAccessPresenter extends AMVPPresenter<IFirstAccessView> implements
        IFirstAccessPresenter {

    @Override
    public void onViewCreated(IFirstAccessView view) {
        super.onViewCreated(view);
        getView().setViewModel(new FirstAccessViewModel());
    }

    @Override
    public void setSelectedCountry(SettingsCountrySelectionModeView countrySelection) {
        // Takes the first language, so the country's language list must not be empty; the third
        // selection is saved as null.
        SettingsLanguageSelectionModeView languageSelection = countrySelection.getLanguageList().get(0);
        SettingsRepository.getInstance().saveSelections(countrySelection, languageSelection, null);

        addViewEvent("refresh_ui", () ->
                getView().showFirstAccessStep()
        );
    }

    @Override
    public SettingsCountrySelectionModeView getSelectedCountry() {
        SettingsCountrySelectionModeView selectedCountry = SettingsRepository.getInstance().getCountrySelection();

        // With no stored selection, the view model's country list must hold at least one entry, or
        // get(0) throws.
        return selectedCountry != null ? selectedCountry : getView().getViewModel().getCountrySelectionList().get(0);
    }

    @Override
    public void onCountryConfirmed() {
        // Use the selected country and the first item of its language selection
        SettingsCountrySelectionModeView countrySelection = getSelectedCountry();
        SettingsLanguageSelectionModeView languageSelection = countrySelection.getLanguageList().get(0);

        SettingsRepository.getInstance().saveSelections(countrySelection, languageSelection, null);

        // Unlike setSelectedCountry, this event checks for a detached view before showing the
        // step.
        addViewEvent("refresh_ui", () -> {
            if (getView() != null) {
                getView().showFirstAccessStep();
            }
        });
    }
}
