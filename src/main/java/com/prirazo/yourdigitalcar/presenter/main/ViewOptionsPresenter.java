/*
 * Manages a list of car visibility entries built from the active-chat state and the model list,
 * and saves the list back only when it has changed. applyViewOptions fetches both sources
 * together, fills the view model with a working list and a backup built the same way, then hides
 * loading. resetViewOptions compares the two lists and calls setActiveChat only when they differ.
 * onViewCreated must run first because it creates the collector and the error helper that both
 * methods use, and onUIDestroyed disposes the streams.
 */
package com.prirazo.yourdigitalcar.presenter.main;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.SetActiveChatResponseDto;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.CarVisibilityConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IViewOptionsPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IViewOptionsView;
import com.prirazo.yourdigitalcar.view.viewmodel.ViewOptionsViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import io.reactivex.Observable;

import org.apache.commons.collections4.CollectionUtils;

public class ViewOptionsPresenter extends AMVPPresenter<IViewOptionsView> implements IViewOptionsPresenter {
    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    /**
     * Pairs the two zip results so that one value can carry both into onNext.
     */
    private static class CarSelectionBundle {
        private final GetActiveChatResponseDto activeChat;
        private final GetModelsResponseDto models;

        public CarSelectionBundle(GetActiveChatResponseDto activeChat, GetModelsResponseDto models) {
            this.activeChat = activeChat;
            this.models = models;
        }

        public GetActiveChatResponseDto getActiveChat() {
            return this.activeChat;
        }

        public GetModelsResponseDto getModels() {
            return this.models;
        }
    }

    @Override
    public void onViewCreated(IViewOptionsView view) {
        super.onViewCreated(view);
        this.disposableCollector = new DisposableCollector();
        // The view is cast to IBaseNetworkMVPView, so an IViewOptionsView that does not implement
        // it makes this cast throw ClassCastException.
        this.networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
        getView().setViewModel(new ViewOptionsViewModel());
    }

    @Override
    public void onUIDestroyed() {
        // Streams are disposed before the superclass teardown runs.
        this.disposableCollector.disposeAll();
        super.onUIDestroyed();
    }

    @Override
    public void applyViewOptions() {
        // zip waits for both the active chat and the model list and emits one bundle; it retries
        // with the blocking type under the auth condition, then passes any remaining error to the
        // helper under "retrieve_info".
        this.disposableCollector.add("disposable_retrieve_info", Observable.zip(VehicleRepository.getInstance().getActiveChat(), VehicleRepository.getInstance().getModels(false), (activeChat, models) -> new CarSelectionBundle(activeChat, models)).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth())).compose(this.networkErrorHelper.handleNetworkError("retrieve_info")).subscribeWith(new SimpleDisposableObserver<CarSelectionBundle>() {
            @Override
            public void onNext(final CarSelectionBundle carSelectionBundle) {
                ViewOptionsPresenter.this.addViewEvent("update_ui", new Runnable() {
                    @Override
                    public void run() {
                        // The converter runs twice from the same inputs, once for the working list
                        // and once for the backup; resetViewOptions later compares the two lists
                        // to tell whether anything was changed.
                        ViewOptionsPresenter.this.getView().getViewModel().setCarVisibilityList(CarVisibilityConverter.toCarVisibilityModelViews(carSelectionBundle.getActiveChat().getData(), carSelectionBundle.getModels()));
                        ViewOptionsPresenter.this.getView().getViewModel().setBackupCarVisibilityList(CarVisibilityConverter.toCarVisibilityModelViews(carSelectionBundle.getActiveChat().getData(), carSelectionBundle.getModels()));
                        ViewOptionsPresenter.this.getView().hideLoading();
                    }
                });
            }
        }));
    }

    @Override
    public void resetViewOptions() {
        // If either list fails the CollectionUtils.isEmpty check, nothing is saved and loading is turned
        // off.
        if (CollectionUtils.isEmpty(getView().getViewModel().getCarVisibilityList()) || CollectionUtils.isEmpty(getView().getViewModel().getBackupCarVisibilityList())) {
            getView().setLoadingVisible(false);
        } else if (getView().getViewModel().getCarVisibilityList().equals(getView().getViewModel().getBackupCarVisibilityList())) {
            getView().setLoadingVisible(false);
        } else {
            getView().showOptions();
            // The working list is converted into chat requests and sent; this is the only branch
            // that calls the server.
            this.disposableCollector.add("disposable_save_changes", VehicleRepository.getInstance().setActiveChat(CarVisibilityConverter.toChatRequestsFromVisibility(getView().getViewModel().getCarVisibilityList())).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth())).compose(this.networkErrorHelper.handleNetworkError("retrieve_info")).subscribeWith(new SimpleDisposableObserver<SetActiveChatResponseDto>() {
                @Override
                public void onNext(SetActiveChatResponseDto setActiveChatResponseDto) {
                    ViewOptionsPresenter.this.getView().setLoadingVisible(true);
                }
            }));
        }
    }
}
