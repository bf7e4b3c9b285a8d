/*
 * Presenter for a list of car configurations. onViewCreated creates the subscription collector,
 * the network error helper and a new view model, and must run before the item handlers. Each item
 * action sends one repository request with the force retry condition, keyed in the collector. A
 * click fetches a share URL and shows it with the item. An edit sets the item as current
 * configuration using its id and car code, and a delete calls selectConfiguration.
 * retryNetworkCall asks the helper to run its retry again.
 */
package com.prirazo.yourdigitalcar.presenter.bot.management;

import android.util.Log;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetUrlToShareResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostSetCurrentConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.repository.BotManagementRepository;
import com.prirazo.yourdigitalcar.model.repository.ConfigurationsRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICarConfigurationListPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionForce;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.ICarConfigurationListView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.CarConfigurationListViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

public class CarConfigurationListPresenter extends AMVPPresenter<ICarConfigurationListView> implements ICarConfigurationListPresenter {
    /**
     * Simple class name used as the Android Log tag in onItemEdited.
     */
    private static final String logTag = CarConfigurationListPresenter.class.getSimpleName();
    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(ICarConfigurationListView view) {
        super.onViewCreated(view);
        this.disposableCollector = new DisposableCollector();
        // The cast requires the view to implement IBaseNetworkMVPView as well.
        this.networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
        // The view model is set on the passed view, while the helper wraps getView().
        view.setViewModel(new CarConfigurationListViewModel());
    }

    @Override
    public void onItemDeleted(CarConfigurationModelView carConfigurationModelView) {
        // Calls selectConfiguration with the item id. On success it posts EVENT_REFRESH, which
        // closes the list so the screen is built again without the deleted item.
        this.disposableCollector.add("DISPOSABLE_DELETE_CONFIGURATION", ConfigurationsRepository.getInstance().selectConfiguration(carConfigurationModelView.getConfigurationId()).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce())).subscribeWith(new SimpleDisposableObserver<PostSetCurrentConfigurationResponseDto>() {
            @Override
            public void onNext(PostSetCurrentConfigurationResponseDto postSetCurrentConfigurationResponseDto) {
                // The view change is queued through addViewEvent, while onItemEdited calls the
                // view directly from its callbacks.
                CarConfigurationListPresenter.this.addViewEvent("EVENT_REFRESH", new Runnable() {
                    @Override
                    public void run() {
                        CarConfigurationListPresenter.this.getView().showConfigurationEmpty();
                    }
                });
            }
        }));
    }

    @Override
    public void onItemEdited(CarConfigurationModelView carConfigurationModelView) {
        getView().hideConfigurationsLoading();
        this.disposableCollector.add("key_disposable_set_current_config", BotManagementRepository.getInstance().setCurrentConfiguration(carConfigurationModelView.getConfigurationId(), carConfigurationModelView.getCarCode()).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce())).subscribeWith(new SimpleDisposableObserver<PostSetCurrentConfigurationResponseDto>() {
            @Override
            public void onNext(PostSetCurrentConfigurationResponseDto postSetCurrentConfigurationResponseDto) {
                CarConfigurationListPresenter.this.getView().showConfigurationEmpty();
                Log.d(CarConfigurationListPresenter.logTag, "PostSetCurrentConfigurationResponseDto");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CarConfigurationListPresenter.this.getView().showConfigurationsLoading();
            }
        }));
    }

    @Override
    public void retryNetworkCall() {
        // Delegates to the helper, which holds the retry state for the composed retry
        // transformers.
        this.networkErrorHelper.triggerRetry();
    }

    @Override
    public void onItemClicked(final CarConfigurationModelView carConfigurationModelView) {
        this.disposableCollector.add("disposable_share_configuration", ConfigurationsRepository.getInstance().shareConfiguration(carConfigurationModelView.getConfigurationId(), carConfigurationModelView.getCarCode()).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce())).subscribeWith(new SimpleDisposableObserver<GetUrlToShareResponseDto>() {
            @Override
            public void onNext(final GetUrlToShareResponseDto response) {
                Logger.d("config share url: %s", response.getData().getUrlToShare());
                CarConfigurationListPresenter.this.addViewEvent("event_share_configuration", new Runnable() {
                    @Override
                    public void run() {
                        CarConfigurationListPresenter.this.getView().showConfigurationItem(carConfigurationModelView, response.getData().getUrlToShare());
                    }
                });
            }
        }));
    }
}
