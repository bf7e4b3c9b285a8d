package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IMainPresenter;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.OwnedVehiclesSmartInfo;
import com.prirazo.yourdigitalcar.view.routing.RouteInternal;
import com.prirazo.yourdigitalcar.view.viewmodel.MainViewModel;

import java.util.List;

/**
 * MainView.
 */
public interface IMainView extends IBaseNetworkMVPView<MainViewModel, IMainPresenter> {

	/**
	 * Show car image
	 * @param carAvatar
	 */
	void showCarAvatar(CarAvatarModelView carAvatar);

	/**
	 * Shows the car image and overlaid with the car configuration model view.
	 * @param carAvatarModelView
	 * @param carConfigurationModelView
	 */
	void showCarWithConfiguration(CarAvatarModelView carAvatarModelView, CarConfigurationModelView carConfigurationModelView);

	/**
	 * Navigate to route
	 * @param routeInternal
	 * @param carAvatarModelView
	 */
	void navigateToRoute(RouteInternal routeInternal, CarAvatarModelView carAvatarModelView);

    /**
     * Shows the details of the user profile.
     * @param firstName
     * @param lastName
     * @param mail
     * @param phone
     */
    void showUserDetails(String firstName, String lastName, String mail, String phone);

    /**
     * Shows the user's cars.
     * @param list
     */
    void showOwnedVehicles(List<OwnedVehiclesSmartInfo> list);

    /**
     * Show no vehicles
     */
    void showNoVehicles();
}
