/*
 * Turns a configuration id into a shareable URL and hands that URL to the view. onViewCreated
 * builds the disposable collector and the network error helper, and loadConfigurationById and
 * retryNetworkCall both use them, so onViewCreated must run first. The repository call is kept
 * under a string key and is disposed when the UI is destroyed.
 */
package com.prirazo.yourdigitalcar.presenter.loadconfiguration;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetUrlToShareResponseDto;
import com.prirazo.yourdigitalcar.model.repository.ConfigurationsRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ILoadConfigPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionForce;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.ILoadConfigView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

/**
 * Presenter class for loadConfig request. This presenter is responsible for handling the business
 * logic of loading configurations.
 */
public class LoadConfigPresenter extends AMVPPresenter<ILoadConfigView>
		implements ILoadConfigPresenter {

	/**
	 * Created in onViewCreated; it holds the URL request under a key so that onUIDestroyed can
	 * dispose it.
	 */
	private DisposableCollector disposables;
	private NetworkErrorPresenterHelper networkErrorHelper;

	@Override
	public void onViewCreated(ILoadConfigView view) {
		super.onViewCreated(view);
		disposables = new DisposableCollector();
		// The view is cast to IBaseNetworkMVPView, so a view that does not implement that
		// interface fails here with a ClassCastException.
		networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
	}

	@Override
	public void loadConfigurationById(String configId) {
		// The request is wrapped by the helper's retry transformer in "type_not_blocking" mode
		// with a force retry condition; retryNetworkCall reaches the same helper.
		disposables.add("disposable_retrieve_configurator_url",
				ConfigurationsRepository.getInstance().getUrlToShare(configId)
						.compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce()))
						.subscribeWith(new SimpleDisposableObserver<GetUrlToShareResponseDto>() {
							@Override
							public void onNext(GetUrlToShareResponseDto response) {
								// Assumes response.getData() is non-null; the URL it holds is
								// passed to the view's showConfigError.
								addViewEvent("event_configurator_url_retrieved",
										() -> getView().showConfigError(response.getData().getUrlToShare()));
							}
						}));
	}

	@Override
	public void onUIDestroyed() {
		super.onUIDestroyed();
		disposables.disposeAll();
	}

	@Override
	public void retryNetworkCall() {
		// Forwards the view's retry request to the helper whose transformer wraps the request in
		// loadConfigurationById.
		networkErrorHelper.triggerRetry();
	}

}
