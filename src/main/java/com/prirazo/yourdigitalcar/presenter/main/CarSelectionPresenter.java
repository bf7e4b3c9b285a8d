/*
 * Manages a car selection screen: once confirmed, it fetches the active chat type list and the
 * vehicle models together and turns them into a working list and a backup list on the view model.
 * Later it persists which cars are active. onViewCreated must run first, because it creates the
 * disposable collector, the error helper and the view model that every other method uses. Active
 * car codes are stored under the preference key "selected_car_list": saveSelectedCarKeys writes
 * them, and applySavedSelection reads them back when no user is signed in. For a signed-in user,
 * the selection is sent to the server before it is stored locally.
 */
package com.prirazo.yourdigitalcar.presenter.main;

import android.util.Pair;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatTypeListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.SetActiveChatResponseDto;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.model.repository.CarSelectionRepository;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.CarSelectionConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICarSelectionPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.ICarSelectionView;
import com.prirazo.yourdigitalcar.view.modelview.CarSelectionItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarVisibilityModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.CarSelectionViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

public class CarSelectionPresenter extends AMVPPresenter<ICarSelectionView>
        implements ICarSelectionPresenter {

    /**
     * Holds the subscriptions under string keys so that onUIDestroyed can dispose them together;
     * it is created in onViewCreated.
     */
    private DisposableCollector disposables;

    /**
     * Built in onViewCreated around the view, which is cast to IBaseNetworkMVPView; it supplies
     * the retry and error transformers used by both network chains.
     */
    private NetworkErrorPresenterHelper errorHelper;

    /**
     * Carries the two responses that the zip in onCarSelectionConfirmed emits together into the
     * map step.
     */
    private static class CarSelectionBundle {

        private final GetActiveChatTypeListResponseDto chatTypeDto;
        private final GetModelsResponseDto modelsDto;

        public CarSelectionBundle(GetActiveChatTypeListResponseDto chatTypeDto,
                                  GetModelsResponseDto modelsDto) {
            this.chatTypeDto = chatTypeDto;
            this.modelsDto = modelsDto;
        }

        public GetActiveChatTypeListResponseDto getChatTypeDto() {
            return chatTypeDto;
        }

        public GetModelsResponseDto getModelsDto() {
            return modelsDto;
        }
    }

    @Override
    public void onCarSelectionConfirmed() {
        // zip waits until both requests have emitted and pairs their results, so the map below
        // always receives one chat type response and one models response together.
        disposables.add("disposable_retrieve_car_selection_data",
                Observable.zip(CarSelectionRepository.getInstance().getActiveChatTypeList(),
                        VehicleRepository.getInstance().getModels(false),
                        (getActiveChatTypeListResponseDto, getModelsResponseDto) ->
                                new CarSelectionBundle(getActiveChatTypeListResponseDto, getModelsResponseDto))
                        .compose(errorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(errorHelper.handleNetworkError("disposable_retrieve_car_selection_data"))

                        .map(result -> {
                            // Each list comes from its own conversion call instead of both sharing
                            // one list, so the working list the user edits can later be compared
                            // with the backup in loadCars.
                            List<CarSelectionItemModelView> carSelectionModelViews = CarSelectionConverter.toCarSelectionItems(result.getChatTypeDto(), result.getModelsDto());
                            List<CarSelectionItemModelView> backupCarSelectionModelView = CarSelectionConverter.toCarSelectionItems(result.getChatTypeDto(), result.getModelsDto());

                            // Without a signed-in user, the active flags come from locally saved
                            // car codes; they are applied to both lists so the two start out
                            // alike.
                            if (!UserSessionManager.getInstance().hasUser()) {
                                applySavedSelection(carSelectionModelViews);
                                applySavedSelection(backupCarSelectionModelView);
                            }

                            return new Pair<>(
                                    carSelectionModelViews,
                                    backupCarSelectionModelView
                            );
                        })

                        .subscribe(pair -> addViewEvent("event_update_ui", () -> {
                            getView().getViewModel().setCarSelectionList(pair.first);
                            getView().getViewModel().setBackupCarSelectionList(ListUtils.toArrayList(pair.second));
                            getView().showCarList();
                        })));
    }

    /**
     * Sets each car's active flag to whether its code is in the saved set, overwriting the value
     * the converter produced; for example, a saved set {A, C} over cars A, B and C leaves A and C
     * active and B inactive.
     */
    private void applySavedSelection(List<CarSelectionItemModelView> selectionModelViewList) {
        Set<String> savedCar = KeyValuePrefs.getStringSet("selected_car_list");

        for (CarSelectionItemModelView categoryModelView : selectionModelViewList) {
            for (CarVisibilityModelView carVisibilityModelView : ListUtils.toArrayList(categoryModelView.getList())) {
                carVisibilityModelView.setActive(savedCar.contains(carVisibilityModelView.getCarCode()));
            }
        }
    }

    @Override
    public void onViewCreated(ICarSelectionView view) {
        super.onViewCreated(view);

        disposables = new DisposableCollector();

        errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());

        getView().setViewModel(new CarSelectionViewModel());
    }

    @Override
    public void loadCars() {
        // If either list is empty there is nothing to compare or save, so the button is disabled
        // and nothing is stored.
        if (CollectionUtils.isEmpty(getView().getViewModel().getCarSelectionList())
                || CollectionUtils.isEmpty(getView().getViewModel().getBackupCarSelectionList())) {
            getView().setCarSelectionEnabled(false);
            return;
        }

        //set button disabled if there is no difference between the list
        if (getView().getViewModel().getCarSelectionList().equals(getView().getViewModel().getBackupCarSelectionList())) {
            getView().setCarSelectionEnabled(false);
            return;
        }

        // For a signed-in user the active chats are updated on the server first; the local key set
        // is saved and the button enabled only in onNext, so a request that ends in error stores
        // nothing.
        if (UserSessionManager.getInstance().hasUser()) {
            disposables.add("disposable_save_changes",
                    VehicleRepository.getInstance()
                            .setActiveChat(CarSelectionConverter.toChatRequestsFromItems(getView().getViewModel().getCarSelectionList()))
                            .compose(errorHelper.handleNetworkErrorWithRetry("type_not_blocking",
                                    new ErrorRetryConditionAuth()))
                            .compose(errorHelper.handleNetworkError("retrieve_info"))
                            .subscribeWith(new SimpleDisposableObserver<SetActiveChatResponseDto>() {
                                @Override
                                public void onNext(SetActiveChatResponseDto dto) {
                                    saveSelectedCarKeys();

                                    getView().setCarSelectionEnabled(true);
                                }
                            }));
        }
        else {
            saveSelectedCarKeys();

            getView().setCarSelectionEnabled(true);
        }
    }

    @Override
    public void onUIDestroyed() {
        // Disposes all keyed requests before the base class handles the UI teardown.
        disposables.disposeAll();
        super.onUIDestroyed();
    }

    /**
     * Collects the codes of active cars across every category into a new set and replaces the
     * stored set; duplicate codes collapse into one entry, and no active cars stores an empty set.
     */
    public void saveSelectedCarKeys(){
        Set<String> set = new HashSet<>();
        for (CarSelectionItemModelView categoryModelView : ListUtils.toArrayList(getView().getViewModel().getCarSelectionList())) {
            for (CarVisibilityModelView carVisibilityModelView : ListUtils.toArrayList(categoryModelView.getList())) {
                if(carVisibilityModelView.isActive()){
                    set.add(carVisibilityModelView.getCarCode());
                }
            }
        }
        KeyValuePrefs.putStringSet("selected_car_list", set);
    }
}
