/*
 * View contract for the main contents screen, bound to MainContentsViewModel and
 * IMainContentsPresenter through IBaseNetworkMVPView; it covers empty, loading and car detail
 * states.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IMainContentsPresenter;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.MainContentsViewModel;

/**
 * MainContentsView.
 */
public interface IMainContentsView extends IBaseNetworkMVPView<MainContentsViewModel, IMainContentsPresenter>  {

	/**
	 * Shows the empty contents state.
	 */
	void showContentsEmpty();

	/**
	 * show contents loading animation
	 */
	void showContentsLoading();

	/**
	 * Receives the car avatar together with its configuration model in a single call.
	 */
	void showCarDetails(CarAvatarModelView carAvatarModelView, CarConfigurationModelView carConfigurationModelView);

	/**
	 * hide contents loading animation
	 */
	void hideContentsLoading();
}
