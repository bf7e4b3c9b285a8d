package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ISplashPresenter;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.prirazo.yourdigitalcar.view.viewmodel.SplashViewModel;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;

/**
 * Splash View interface.
 */
public interface ISplashView extends IBaseNetworkMVPView<SplashViewModel, ISplashPresenter> {

	/**
	 * On splash done.
	 */
	void onSplashDone();

	/**
	 * Show play services error.
	 *
	 * @param availability the availability
	 * @param connectionStatusCode the connection status code
	 * @param playServicesRequestCode the play services request code
	 */
	void showPlayServicesError(GoogleApiAvailability availability, int connectionStatusCode, int playServicesRequestCode);

	/**
	 * Shows the countries to choose from; the parameter is an ArrayList, not a List.
	 */
	void showCountryOptions(ArrayList<SettingsCountrySelectionModeView> settingsCountrySelectionModeViews);

    /**
     * Shows the splash loading state.
     */
    void showSplashLoading();

    /**
     * Navigates to the home screen through the tutorial.
     */
    void navigateToHome();

    /**
     * Navigates straight to the home screen.
     */
    void navigateToMain();
}
