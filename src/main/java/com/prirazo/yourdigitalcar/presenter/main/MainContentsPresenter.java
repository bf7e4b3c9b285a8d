/*
 * Drives the main screen: it loads the vehicle models and, for a signed-in user, also the owned
 * vehicles and customer info, then builds the row of car avatars and shows a card for the selected
 * avatar. onViewCreated creates the collector, the error helper and the view model, and
 * onMainViewCreated then starts loadContents. Results reach the view through addViewEvent
 * callbacks, several of which return early when no view is attached. The ownedVehicles field is
 * shared between the loading chain and card building, and the view model survives recreation by
 * being parcelled and restored. Picking a model section fetches its configuration and opens a
 * detail screen.
 */
package com.prirazo.yourdigitalcar.presenter.main;

import android.os.Bundle;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehicleItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationDataDto;
import com.prirazo.yourdigitalcar.model.repository.CarSelectionRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.ConfigurationConverter;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMainContentsPresenter;
import com.prirazo.yourdigitalcar.presenter.managecars.converter.VehicleConverter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionForce;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionOwnedVehicle;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IMainContentsView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalOwnedCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalProspectModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalTrackingModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalOwnedCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalProspectModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalTrackingModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.PlusButtonAvatarModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.MainContentsViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class MainContentsPresenter extends AMVPPresenter<IMainContentsView>
        implements IMainContentsPresenter {

    private DisposableCollector disposables;

    private NetworkErrorPresenterHelper errorHelper;

    /**
     * Owned vehicles of the signed-in user, set by loadContents (an empty list on error or when
     * the response has none) and read by showModels and by the non-digital owned card in
     * createCardModelView.
     */
    private List<GetOwnedVehicleItemResponseDto> ownedVehicles;

    /**
     * Picks one of six card types. Digital avatars check tracking, then isOwned, then fall back to
     * prospect; non-digital ones check tracking, then isOwner, then prospect, so tracking wins
     * when several flags are set. Digital cards get the bubble count, prospect cards the test
     * drive flag, and the non-digital owned card gets vehicle details matched from ownedVehicles
     * by avatar id. CO2 data and its disclaimer are copied onto whichever card was built.
     */
    private AMainContentCardModelView createCardModelView(CarAvatarModelView avatarModelView) {

        final AMainContentCardModelView cardModelView;

        if (avatarModelView.isDigital()) {
            if (avatarModelView.isTracking()) {
                cardModelView = new MainContentBoxDigitalTrackingModelView(avatarModelView.getVehicleModel(), avatarModelView.getBubbleCount());
            } else if (avatarModelView.isOwned()) {
                cardModelView = new MainContentBoxDigitalOwnedCarModelView(avatarModelView.getVehicleModel(), avatarModelView.getBubbleCount());
            } else {
                cardModelView = new MainContentBoxDigitalProspectModelView(avatarModelView.getVehicleModel(), avatarModelView.getBubbleCount(), avatarModelView.isTestDriveEnabled());
            }
        } else {
            if (avatarModelView.isTracking()) {
                cardModelView = new MainContentBoxNotDigitalTrackingModelView(avatarModelView.getVehicleModel());
            } else if (avatarModelView.isOwner()) {
                cardModelView = new MainContentBoxNotDigitalOwnedCarModelView(avatarModelView.getVehicleModel(),
                        VehicleConverter.detailMapOwnedVehicles(ownedVehicles, avatarModelView.getId(), avatarModelView.getVehicleModel()));
            } else {
                cardModelView = new MainContentBoxNotDigitalProspectModelView(avatarModelView.getVehicleModel(), avatarModelView.isTestDriveEnabled());
            }
        }

        cardModelView.setCo2Data(avatarModelView.getCo2Data());
        cardModelView.setDisclaimerCo2(avatarModelView.getDisclaimerCo2());

        return cardModelView;
    }

    /**
     * A null avatar, view, view model or avatar list is only logged, and nothing is marked.
     */
    private void markSelectedAvatar(CarAvatarModelView avatarModelViewSelected) {
        if (avatarModelViewSelected == null
                || getView() == null
                || getView().getViewModel() == null
                || getView().getViewModel().getCarAvatarModelViewList() == null) {
            Logger.d("Strange problem in view consistency when move frome main contents section");
            return;
        }

        // Every avatar whose id equals the chosen one's is marked selected and every other one
        // unmarked. Matching by id rather than by object lets a selection carry over when
        // showModels installs freshly converted avatars; StringUtils.equals treats two null ids as
        // equal.
        for (CarAvatarModelView avatarModelView : getView().getViewModel().getCarAvatarModelViewList()) {
            avatarModelView.setSelected(StringUtils.equals(avatarModelView.getId(), avatarModelViewSelected.getId()));
        }
    }

    /**
     * Models are fetched first, and user-specific data is requested only after they arrive, so
     * avatars can be built from the models whether or not a user is signed in. This request uses
     * the blocking retry type, while the owned vehicle request below uses the non-blocking one.
     */
    public void loadContents() {
        disposables.add("key_disposable_get_models",
                CarSelectionRepository.getInstance().getModels(true)
                        .compose(errorHelper
                                .handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(errorHelper.handleNetworkError("key_disposable_get_models"))
                        .subscribeWith(new SimpleDisposableObserver<GetModelsResponseDto>() {
                            @Override
                            public void onNext(GetModelsResponseDto modelsDto) {

                                if (UserSessionManager.getInstance().hasUser()) {
                                    disposables.add("key_disposable_perform_retrieve_owned_vehicle",
                                            Observable.combineLatest(
                                                    UserProfileRepository.getInstance().getOwnedVehiclesList(),
                                                    NetworkProvider.getInstance().getCustomerInfo().toObservable(),
                                                    (ownedVehiclesDto, customerInfoDto) -> new MainContentBundle(ownedVehiclesDto, customerInfoDto))
                                                    .compose(errorHelper
                                                            .handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionOwnedVehicle()))
                                                    .compose(errorHelper.handleNetworkError("key_disposable_perform_retrieve_owned_vehicle"))
                                                    .doOnError(throwable -> {
                                                        ownedVehicles = new ArrayList<>();
                                                        showModels(modelsDto);
                                                    })
                                                    .subscribeWith(new SimpleDisposableObserver<MainContentBundle>() {
                                                        @Override
                                                        public void onNext(MainContentBundle mainContentBundle) {
                                                            // A null or empty owned vehicle list in the response
                                                            // becomes a new empty list.
                                                            if (CollectionUtils.isNotEmpty(mainContentBundle.ownedVehiclesDto.getData().getOwnedVehicle())) {
                                                                ownedVehicles = mainContentBundle.ownedVehiclesDto.getData().getOwnedVehicle();
                                                            } else {
                                                                ownedVehicles = new ArrayList<>();
                                                            }

                                                            addViewEvent("event_update_btn_logged_profile", () -> {
                                                                if (getView() == null) {
                                                                    return;
                                                                }

                                                                final String firstName = mainContentBundle.customerInfoDto.getData().getUser().getFirstName();
                                                                final String lastName = mainContentBundle.customerInfoDto.getData().getUser().getLastName();

                                                                // Initials are the upper-cased first letter of each
                                                                // name, and a null or empty name adds nothing: first
                                                                // name Anna and last name rossi give AR, while a
                                                                // missing last name gives just A.
                                                                getView().getViewModel().setUserInitials(String.format("%s%s",
                                                                        StringUtils.defaultString(StringUtils.substring(firstName, 0, 1)).toUpperCase(),
                                                                        StringUtils.defaultString(StringUtils.substring(lastName, 0, 1)).toUpperCase()));

                                                                getView().showContentsLoading();
                                                            });

                                                            // Called after ownedVehicles is assigned, so the
                                                            // avatars are converted with the owned cars of this
                                                            // response.
                                                            showModels(modelsDto);
                                                        }
                                                    }));
                                } else {
                                    showModels(modelsDto);
                                }
                            }
                        }));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Replaces the view model created in onViewCreated with the one stored by
        // onSaveInstanceState under the same key.
        if (savedInstanceState != null) {
            MainContentsViewModel mainContentsViewModel = savedInstanceState.getParcelable("persistence_model_view");
            getView().setViewModel(mainContentsViewModel);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("persistence_model_view", getView().getViewModel());
    }

    @Override
    public void onUIDestroyed() {
        disposables.disposeAll();

        super.onUIDestroyed();
    }

    @Override
    public void onViewCreated(IMainContentsView view) {
        super.onViewCreated(view);

        disposables = new DisposableCollector();

        errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());

        view.setViewModel(new MainContentsViewModel());
    }

    @Override
    public void onMainViewCreated(IMainContentsView mainContentsView, boolean firstCreation) {
        super.onMainViewCreated(mainContentsView, firstCreation);

        // Runs on every main view creation, first or not, so contents are loaded again each time.
        loadContents();
    }

    @Override
    public void onCarAvatarSelected(CarAvatarModelView avatarModelView) {
        // Replaces the card list with a single card for the chosen avatar, and hides the loading
        // state only after that list is set.
        addViewEvent("key_event_update_avatar_selected", () -> {
            if (getView() == null) {
                return;
            }

            markSelectedAvatar(avatarModelView);

            if (getView() != null) {
                getView().showContentsEmpty();
            }

            ArrayList<AMainContentCardModelView> cardModelViewList = new ArrayList<>();

            prependCard(cardModelViewList, avatarModelView);

            getView().getViewModel().setCurrentCardModelViewList(cardModelViewList);

            getView().hideContentsLoading();
        });
    }

    @Override
    public void onSectionSelected(String modelName) {
        // Uses the non-blocking retry with ErrorRetryConditionForce; each result opens the detail
        // screen with the submodel's avatar and, when one can be built, its configuration.
        disposables.add("key_disposable_retrieve_configuration",
                VehicleRepository.getInstance().getModelAndConfiguration(modelName)
                        .compose(errorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce()))
                        .subscribe(modelAndConfigurationDto -> {

                            final CarAvatarModelView carAvatarModelView =
                                    GetModelsConverter.toCarAvatarModelView(modelAndConfigurationDto.getSubModelResponseDto());

                            final CarConfigurationModelView configurationModelView;

                            // Only a valid configuration response is converted; otherwise the
                            // detail screen opens with a null configuration. The fourth argument
                            // to the converter is always null here.
                            if (modelAndConfigurationDto.getConfigurationResponseDto().isValid()) {
                                final ConfigurationDataDto.Data data = modelAndConfigurationDto.getConfigurationResponseDto().getData().getData();
                                configurationModelView = ConfigurationConverter.createConfigurationView(
                                        carAvatarModelView.getVehicleModel(),
                                        data.getValue(),
                                        data.getMedia(),
                                        null,
                                        data.getValue().getConfigurationData().isActive(),
                                        data.getValue().getConfigurationData().isValid());
                            } else {
                                configurationModelView = null;

                                Logger.d("Config not contains proper data field");
                            }

                            addViewEvent("event_open_configuration",
                                    () -> getView().showCarDetails(carAvatarModelView, configurationModelView));
                        }));
    }

    /**
     * Avatars are built from the models together with ownedVehicles, and the plus avatar is
     * appended last, so the list holds at least one entry and get(0) below cannot fail; with no
     * models, the plus avatar is the first entry.
     */
    private void showModels(GetModelsResponseDto modelsDto) {
        final ArrayList<CarAvatarModelView> carAvatarModelViewList = GetModelsConverter.toCarAvatarsWithOwnedVehicles(modelsDto, ownedVehicles);
        final List getQuoteItemModelViewList = GetModelsConverter.toGetQuoteModelViews(modelsDto);

        // The trailing "plus" avatar lets the user add a new car
        carAvatarModelViewList.add(new PlusButtonAvatarModelView());

        addViewEvent("key_event_update_avatar_selected", () -> {
            if (getView() == null) {
                return;
            }

            // The previous selection is read before the list is replaced so that
            // markSelectedAvatar can reapply it by id to the new avatars.
            CarAvatarModelView uiAvatarModelViewSelected = getView().getViewModel().getCarAvatarSelected();

            getView().getViewModel().setCarAvatarModelViewList(carAvatarModelViewList);

            markSelectedAvatar(uiAvatarModelViewSelected);

            getView().getViewModel().setSubmodelsModelViewList(getQuoteItemModelViewList);

            getView().showContentsEmpty();

            // Read again after marking; if nothing is selected, the first avatar in the new list
            // is chosen instead.
            uiAvatarModelViewSelected = getView().getViewModel().getCarAvatarSelected();
            onCarAvatarSelected(uiAvatarModelViewSelected == null
                    ? carAvatarModelViewList.get(0)
                    : uiAvatarModelViewSelected);
        });
    }

    /**
     * Inserts the card at index 0; onCarAvatarSelected calls it on an empty list, which leaves a
     * single card.
     */
    private void prependCard(ArrayList<AMainContentCardModelView> list, CarAvatarModelView avatarModelView) {
        list.add(0, createCardModelView(avatarModelView));
    }

    @Override
    public void retryNetworkCall() {
        // Passes the user's retry request to the error helper, which built the retry transformers
        // used by the chains above.
        errorHelper.triggerRetry();
    }

    /**
     * Pairs the owned vehicles response and the customer info response that combineLatest emits in
     * loadContents.
     */
    private static class MainContentBundle {

        private GetOwnedVehiclesResponseDto ownedVehiclesDto;

        private GetCustomerInfoResponseDto customerInfoDto;

        public MainContentBundle(GetOwnedVehiclesResponseDto ownedVehiclesDto, GetCustomerInfoResponseDto customerInfoDto) {
            this.ownedVehiclesDto = ownedVehiclesDto;
            this.customerInfoDto = customerInfoDto;
        }
    }
}
