/*
 * Builds a disposable collector and a network error helper when the view is created, disposes the
 * collector when the view is destroyed, and forwards retry requests to the helper. Unlike the
 * other presenters, it releases subscriptions in onViewDestroyed rather than in onUIDestroyed.
 */
package com.prirazo.yourdigitalcar.presenter.login;

import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IFacebookImportDataPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IFacebookImportDataView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

/**
 * Presenter class for FacebookImportData request. This presenter is responsible for handling the business
 * logic of FacebookImportingData.
 */
public class FacebookImportDataPresenter extends AMVPPresenter<IFacebookImportDataView>
		implements IFacebookImportDataPresenter {

	private DisposableCollector disposables;
	private NetworkErrorPresenterHelper networkErrorHelper;

	@Override
	public void onViewCreated(IFacebookImportDataView view) {
		super.onViewCreated(view);
		disposables = new DisposableCollector();
		// The cast requires the view to implement IBaseNetworkMVPView.
		networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
	}

	@Override
	public void onViewDestroyed(boolean isFinishing, int orientation) {
		super.onViewDestroyed(isFinishing, orientation);
		// Runs on every view destruction, whatever the isFinishing and orientation values are.
		disposables.disposeAll();
	}

	@Override
	public void retryNetworkCall() {
		networkErrorHelper.triggerRetry();
	}
}
