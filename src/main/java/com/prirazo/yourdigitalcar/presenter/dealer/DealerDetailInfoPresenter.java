/*
 * Keeps one dealer's data for a detail screen and keeps the view model's preferred flag in step
 * with the preferred-dealer list held by UserSessionManager. onViewCreated must run first, because
 * it creates the disposable collector, the network error helper and the view model that the other
 * methods use. setDealerData must then supply the dealer before setFavorite, openDealerDirections
 * or setPreferredDealer read it. Each change request goes through DealerRepository, then
 * UpdateCustomerInfoFunction, then two network-error transformers. Only on success is the session
 * list updated through applyPreferredChange, which recomputes the flag. onUIDestroyed disposes
 * whatever requests are still tracked.
 */
package com.prirazo.yourdigitalcar.presenter.dealer;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoPreferredDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostRemoveAndAddDealerResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostRemovePreferredDealerResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostSavePreferredDealerResponseDto;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerDetailInfoPresenter;
import com.prirazo.yourdigitalcar.rx.UpdateCustomerInfoFunction;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IDealerDetailInfoView;
import com.prirazo.yourdigitalcar.view.viewmodel.DealerDetailInfoViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class DealerDetailInfoPresenter extends AMVPPresenter<IDealerDetailInfoView>
        implements IDealerDetailInfoPresenter {

    /**
     * Stays null until setDealerData runs; every method that reads getInfo() depends on it being
     * set.
     */
    private GetDealerDataResponseDto dealerData;
    /**
     * Built in onViewCreated from the current view; supplies the retry and error transformers used
     * by every request and the triggerRetry used by retryNetworkCall.
     */
    private NetworkErrorPresenterHelper networkErrorHelper;

    /**
     * Holds each request's disposable under a string key; created in onViewCreated and emptied by
     * disposeAll in onUIDestroyed.
     */
    private DisposableCollector disposables;

    /**
     * Copies a change the server has already accepted into the local session: it adds or removes
     * the converted current dealer, then recomputes the flag from the resulting session list
     * instead of setting it directly. The flag therefore matches whatever the session holds after
     * the change.
     */
    private void applyPreferredChange(boolean setPreferred) {
        if(setPreferred) {
            UserSessionManager.getInstance().addPreferredDealer(GetDealerConverter.toPreferredDealer(dealerData));
        } else {
            UserSessionManager.getInstance().removePreferredDealer(GetDealerConverter.toPreferredDealer(dealerData));
        }

        updatePreferredFlag();

        // The view's showDealerDirections call is handed to addViewEvent under the key update_ui
        // rather than called directly.
        addViewEvent("update_ui", () -> getView().showDealerDirections());
    }

    /**
     * Two dealers count as the same when sincom, site and service all match, joined by
     * DtoKeyGenerator. The flag is false when CollectionUtils.isEmpty holds for the list, or when no
     * entry matches.
     */
    private void updatePreferredFlag() {

        // The list is read fresh on each call, so the flag follows any change made to the session
        // since the last check.
        List<GetCustomerInfoPreferredDealerDto> preferredDealers = UserSessionManager.getInstance().getPreferredDealers();
        if(CollectionUtils.isEmpty(preferredDealers)) {
            getView().getViewModel().setPreferred(false);
        } else {
            // For example, sincom A, site B and service C give the key that buildSeparatedKey
            // makes from those three values. A preferred entry with the same three values produces
            // an equal string.
            String dealerKey = DtoKeyGenerator.buildSeparatedKey(
                    dealerData.getInfo().getSincomCode(), dealerData.getInfo().getSiteCode(), dealerData.getInfo().getService()
            );

            for(GetCustomerInfoPreferredDealerDto preferredDealer : preferredDealers) {
                String otherKey = DtoKeyGenerator.buildSeparatedKey(
                        preferredDealer.getSincom(), preferredDealer.getSite(), preferredDealer.getService()
                );

                // The match is a plain string equality on the joined keys, so any differing field,
                // including service, yields no match.
                if(dealerKey.equals(otherKey)) {
                    getView().getViewModel().setPreferred(true);
                    // Stops at the first match, so duplicate entries in the session list do not
                    // change the result.
                    return;
                }
            }

            getView().getViewModel().setPreferred(false);
        }
    }

    /**
     * The POI is converted inside the runnable, so it reflects dealerData at the moment the event
     * runs, not when it was queued.
     */
    @Override
    public void openDealerDirections() {
        addViewEvent("select_dealer", new Runnable() {
            @Override
            public void run() {
                getView().showDealerPoi(GetDealerConverter.toDealerPoi(dealerData));
            }
        });
    }

    /**
     * true saves the current dealer as preferred (sending address and company name as well); false
     * removes it using five identifying fields. In both cases the local session changes only after
     * the server call emits.
     */
    @Override
    public void setFavorite(final boolean setPreferred) {
        if(setPreferred) {
            // compose applies the transformers in order, so the retry transformer, set to
            // non-blocking mode with ErrorRetryConditionAuth, sees errors before
            // handleNetworkError does.
            disposables.add("key_disposable_preferred_dealer_save",
                    DealerRepository.getInstance().savePreferredDealer(
                            this.dealerData.getInfo().getSincomCode(),
                            this.dealerData.getInfo().getSiteCode(),
                            this.dealerData.getInfo().getService(),
                            this.dealerData.getInfo().getCompanyAddress().getAdderss(),
                            this.dealerData.getInfo().getCompanyId(),
                            this.dealerData.getInfo().getType(),
                            this.dealerData.getInfo().getCompanyName()
                    )
                    .flatMap(new UpdateCustomerInfoFunction<>())
                            .compose(networkErrorHelper.<PostSavePreferredDealerResponseDto>handleNetworkErrorWithRetry(
                                    "type_not_blocking", new ErrorRetryConditionAuth()
                                    )
                            )
                            .compose(networkErrorHelper.<PostSavePreferredDealerResponseDto>handleNetworkError(
                                    "type_not_blocking"
                                    )
                            )
                    .subscribeWith(new SimpleDisposableObserver<PostSavePreferredDealerResponseDto>() {
                        @Override
                        public void onNext(PostSavePreferredDealerResponseDto postSavePreferredDealerResponseDto) {
                            // setPreferred is true in this branch, so the dealer is added to the
                            // session and the flag is recomputed.
                            applyPreferredChange(setPreferred);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed save is only logged; the session and the flag stay as they
                            // were.
                            Logger.e("save preferred dealer error: %s", e);
                        }
                    })
            );
        } else {
            // The removal request sends fewer fields than the save: no address and no company
            // name.
            disposables.add("key_disposable_preferred_dealer_remove",
                    DealerRepository.getInstance().removePreferredDealer(
                            dealerData.getInfo().getSincomCode(),
                            dealerData.getInfo().getSiteCode(),
                            dealerData.getInfo().getService(),
                            dealerData.getInfo().getCompanyId(),
                            dealerData.getInfo().getType()
                    )
                    .flatMap(new UpdateCustomerInfoFunction<>())
                            .compose(networkErrorHelper.<PostRemovePreferredDealerResponseDto>handleNetworkErrorWithRetry(
                                    "type_not_blocking", new ErrorRetryConditionAuth()
                                    )
                            )
                            .compose(networkErrorHelper.<PostRemovePreferredDealerResponseDto>handleNetworkError(
                                    "key_disposable_preferred_dealer_remove"
                                    )
                            )
                    .subscribeWith(new SimpleDisposableObserver<PostRemovePreferredDealerResponseDto>() {
                        @Override
                        public void onNext(PostRemovePreferredDealerResponseDto postRemovePreferredDealerResponseDto) {
                            // setPreferred is false here, so the dealer is removed from the
                            // session and the flag is then recomputed.
                            applyPreferredChange(setPreferred);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e("remove preferred dealer error: %s", e);
                        }
                    })
            );
        }
    }

    /**
     * The base class teardown runs first; then every request still held by the collector is
     * disposed.
     */
    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        this.disposables.disposeAll();
    }

    /**
     * super must run first so getView() returns this view for the helper and the view-model setup
     * below.
     */
    @Override
    public void onViewCreated(IDealerDetailInfoView view) {
        super.onViewCreated(view);
        this.disposables = new DisposableCollector();
        // The cast throws ClassCastException if the view does not also implement
        // IBaseNetworkMVPView.
        this.networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) this.getView());

        getView().setViewModel(new DealerDetailInfoViewModel());
    }

    /**
     * Needs the view model created in onViewCreated. It fills the detail model from the converted
     * dealer and derives the preferred flag right away, so the screen is correct before any user
     * action.
     */
    @Override
    public void setDealerData(GetDealerDataResponseDto dealer) {
        this.dealerData = dealer;
        getView().getViewModel().setModelView(GetDealerConverter.toDealerDetail(dealer));
        updatePreferredFlag();
    }

    /**
     * Swaps a previously preferred dealer for the current one in a single replaceDealer call,
     * using blocking error mode. On success the old entry leaves the session and the current
     * dealer is added.
     */
    @Override
    public void setPreferredDealer(final GetCustomerInfoPreferredDealerDto preferredDealer) {
        disposables.add("DISPOSABLE_OLD_PREFERRED_DEALER_REMOVE",
                DealerRepository.getInstance()
                        .replaceDealer(GetModelsConverter.toDealerDtoFromPreferred(preferredDealer),
                                GetModelsConverter.toDealerDtoFromInfo(dealerData.getInfo())
                        )
                        .flatMap(new UpdateCustomerInfoFunction<>())
                        .compose(networkErrorHelper.<PostRemoveAndAddDealerResponseDto>handleNetworkErrorWithRetry(
                                "type_blocking", new ErrorRetryConditionAuth()
                                )
                        )
                        .compose(networkErrorHelper.<PostRemoveAndAddDealerResponseDto>handleNetworkError(
                                "DISPOSABLE_OLD_PREFERRED_DEALER_REMOVE"
                                )
                        )
                        .subscribeWith(new SimpleDisposableObserver<PostRemoveAndAddDealerResponseDto>() {
                            @Override
                            public void onNext(PostRemoveAndAddDealerResponseDto postRemoveAndAddDealerResponseDto) {
                                // The old dealer is removed first, so the session ends up holding
                                // the new dealer instead of both.
                                UserSessionManager.getInstance().removePreferredDealer(preferredDealer);

                                // true adds the current dealer and recomputes the flag, which
                                // becomes true because its key now matches.
                                applyPreferredChange(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e("remove preferred dealer error: %s", e);
                            }
                        }));
    }

    /**
     * Asks the network error helper to retry; which request runs again is decided inside
     * NetworkErrorPresenterHelper.
     */
    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }
}
