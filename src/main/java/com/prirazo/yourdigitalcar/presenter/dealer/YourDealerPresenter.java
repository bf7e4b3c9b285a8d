/*
 * Presenter for the user's single preferred dealer. loadDealerInfo reads that dealer from the
 * session and, if there is one, fetches its details by id. It then stores the response data in
 * dealerData, puts a converted detail model view on the view model and hides loading.
 * showDealerDetail hands the stored dealerData to the view. onViewCreated must run before these
 * because it creates the collector, the error helper and the view model.
 */
package com.prirazo.yourdigitalcar.presenter.dealer;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoPreferredDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerByIdResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IYourDealerPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IYourDealerView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerDetailModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.YourDealerViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class YourDealerPresenter extends AMVPPresenter<IYourDealerView> implements IYourDealerPresenter {

    private DisposableCollector disposableCollector;
    /**
     * Set only in onNext; it stays null until a response arrives, and also when a response has no
     * data.
     */
    private GetDealerDataResponseDto dealerData;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void loadDealerInfo() {
        GetCustomerInfoPreferredDealerDto prefDealerDto = UserSessionManager.getInstance()
                .getPreferredDealer();
        // With no preferred dealer no request is made, and the view model keeps no model view.
        if (prefDealerDto == null) {
            // Hide loading without any info
            addViewEvent("update_map", new Runnable() {
                @Override
                public void run() {
                    getView().hideLoading();
                }
            });
            return;
        }

        // Uses the blocking retry variant with the auth retry condition; the subscription key
        // matches the key passed to handleNetworkError.
        disposableCollector.add("disposable_dealer_by_id",
                DealerRepository.getInstance().getDealerById(
                        prefDealerDto.getBrandName(),
                        prefDealerDto.getSincom(),
                        prefDealerDto.getSite(),
                        prefDealerDto.getService()
                        )
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("disposable_dealer_by_id"))
                        .subscribeWith(new SimpleDisposableObserver<GetDealerByIdResponseDto>() {
                            @Override
                            public void onNext(GetDealerByIdResponseDto response) {
                                dealerData = response.getData();
                                // A response without data yields a null model view, which replaces
                                // any model view set earlier.
                                DealerDetailModelView modelView = dealerData != null ? GetDealerConverter.toDealerDetail(dealerData) : null;
                                // The model view is set as soon as the response arrives, while
                                // hiding loading is deferred through the view event.
                                getView().getViewModel().setModelView(modelView);
                                addViewEvent("update_map", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().hideLoading();
                                    }
                                });
                            }
                        }));
    }

    @Override
    public void showDealerDetail() {
        addViewEvent("redirect_dealer_detail", new Runnable() {
            @Override
            public void run() {
                // dealerData is read when the event runs and may still be null if loading has not
                // finished or returned no data.
                getView().showDealer(dealerData);
            }
        });
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();

        // Cancels a dealer request still in flight, so its onNext cannot touch the view
        // afterwards.
        disposableCollector.disposeAll();
    }

    @Override
    public void onViewCreated(IYourDealerView view) {
        super.onViewCreated(view);

        disposableCollector = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
        getView().setViewModel(new YourDealerViewModel());
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }
}
