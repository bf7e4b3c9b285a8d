/*
 * Drives the user profile screen: it fetches data through repository singletons, turns it into
 * model views stored on the view's UserProfileViewModel, and hands UI updates to addViewEvent
 * under string keys. Shared state is set up by lifecycle callbacks: onViewCreated creates the
 * network error helper and the view model, and onMainViewCreated creates the DisposableCollector.
 * Both must have run before logout, linkSocialAccount or loadProfile subscribe. Each subscription
 * is stored in the collector under a key, and all of them are disposed in onUIDestroyed.
 * loadProfile zips five requests into one callback that fills the view model, using the private
 * lookup helpers at the end of the class.
 */
package com.prirazo.yourdigitalcar.presenter.userprofile;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.LogoutResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetListOwnedConfigurationsResponseDataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.PostBindSocialResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.userprofile.UserProfileConverter;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.model.repository.CarSelectionRepository;
import com.prirazo.yourdigitalcar.model.repository.ConfigurationsRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IUserProfilePresenter;
import com.prirazo.yourdigitalcar.presenter.managecars.converter.VehicleConverter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IUserProfileView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.ProfileSmallConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.RecallModelView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.utils.WebUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.UserProfileViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class UserProfilePresenter extends AMVPPresenter<IUserProfileView> implements IUserProfilePresenter {

    /**
     * Holds subscriptions by string key so onUIDestroyed can dispose them together; it is created
     * in onMainViewCreated and stays null until then.
     */
    private DisposableCollector disposables;
    /**
     * Wraps request streams with the retry and error transformers bound to the view;
     * retryNetworkCall asks it to replay a failed call.
     */
    private NetworkErrorPresenterHelper networkErrorHelper;

    /**
     * Shared ending for both logout outcomes: the session singleton and the web cookies are
     * cleared whether or not the server call succeeded, and then the view is asked to refresh the
     * profile.
     */
    private void finishLogout() {
        UserSessionManager.getInstance().clearInstance();

        WebUtils.clearCookies(getView().getAndroidViewContext());

        addViewEvent("key_on_logout_success", () -> {
            getView().refreshProfile();
        });
    }

    @Override
    public void logout() {
        // A failed request does not block the local logout, because onError logs the message and
        // still calls finishLogout.
        disposables.add("key_disposable_logout", AuthenticationRepository.getInstance().logout()
            .subscribeWith(new SimpleDisposableObserver<LogoutResponseDto>() {
                @Override
                public void onNext(LogoutResponseDto logoutResponseDto) {
                    finishLogout();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.d("Logout error: %s", e.getMessage());
                    finishLogout();
                }
            }));
    }

    @Override
    public void cancelEdit() {
        addViewEvent("key_fill_user_information", () -> {
            getView().hideProfileLoading();
        });
    }

    @Override
    public void linkSocialAccount(String provider, String clientId, String token) {
        // The profile is shown empty while the bind request runs; on success the view switches to
        // showProfileLoading, and on error to clearProfile.
        getView().showProfileEmpty();

        // The stream goes through the helper's retry transformer with ErrorRetryConditionAuth and
        // then its error transformer, which is keyed with the same string as the stored
        // disposable.
        disposables.add("KEY_DISPOSABLE_BIND_SOCIAL", UserProfileRepository.getInstance().bindSocial(provider, clientId, token)
            .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                "type_not_blocking", new ErrorRetryConditionAuth())
            )
            .compose(networkErrorHelper.handleNetworkError("KEY_DISPOSABLE_BIND_SOCIAL"))
            .subscribeWith(new SimpleDisposableObserver<PostBindSocialResponseDto>() {
                @Override
                public void onNext(PostBindSocialResponseDto dto) {
                    addViewEvent("KEY_BIND_SOCIAL", () -> getView().showProfileLoading());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    addViewEvent("KEY_BIND_SOCIAL", () -> getView().clearProfile());
                }
            }));
    }

    /**
     * Loads user, configurations, owned vehicles, models and recall campaigns together
     * and fills the view model with the combined result.
     */
    @Override
    public void loadProfile() {
        // The profile model view is reset to an empty instance before the requests start, so the
        // old profile is not kept in the view model while loading.
        addViewEvent("key_on_load_user_information_requested", () -> getView().showLoading());
        getView().getViewModel().setUserProfileModelView(new UserProfileModelView());

        // Observable.zip waits for one item from each of the five sources before calling the
        // combiner; if any source errors, the combiner never runs. The combiner writes into the
        // view model directly and returns true only so that subscribe has something to receive.
        disposables.add("key_disposable_load_user_profile",
                Observable.zip(
                        UserProfileRepository.getInstance().getUser(),
                        ConfigurationsRepository.getInstance().getOwnedConfigurations(""),
                        UserProfileRepository.getInstance().getOwnedVehiclesList(),
                        CarSelectionRepository.getInstance().getModels(true),
                        UserProfileRepository.getInstance().getRecallCampaigns(),
                        (userData, configData, ownedVehiclesData, modelsData, carsData) -> {
                            // Each setter below replaces one field of the view model. modelsData
                            // feeds three of them: the small configurations, the vehicle tags and
                            // the car avatars.
                            getView().getViewModel().setUserProfileModelView(
                                    UserProfileConverter.getUserProfileModelView(
                                            getView().getAndroidViewContext(),
                                            userData.getData()));

                            getView().getViewModel().setSmallConfigurations(
                                    buildSmallConfigurations(configData.getData(), modelsData));

                            getView().getViewModel().setOwnedVehicles(
                                    applyAdobeTags(VehicleConverter.toOwnedVehicleModelViews(ownedVehiclesData.getData().getOwnedVehicle()), modelsData));

                            getView().getViewModel().setPreferredCarAvatars(GetModelsConverter.toCarAvatars(modelsData));

                            // The recall list is built from the recall response together with the
                            // owned vehicles, and the same list object is stored both in the
                            // session singleton and in the view model.
                            List<RecallModelView> recalls = UserProfileConverter.getRecallModelViews(carsData, ownedVehiclesData);
                            UserSessionManager.getInstance().setRecalls(recalls);
                            getView().getViewModel().setRecallModelViews(recalls);

                            return true;
                        }
                )
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("key_disposable_load_user_profile"))
                        .subscribe(it -> {
                            // Reached only on success; the view may be gone by the time the event
                            // runs, so the null check returns before any view call.
                            addViewEvent("manage_campaign", () -> {
                                if (getView() == null) return;

                                fillUserRecalls();

                                // Fill the user information fields
                                cancelEdit();
                            });
                        })
        );
    }


    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        // Disposing here stops the pending profile, logout and bind subscriptions, so their
        // callbacks no longer reach the view.
        disposables.disposeAll();
    }

    public void fillUserRecalls() {
        addViewEvent("key_fill_user_recalls", () -> {
            getView().showProfileError();
        });
    }

    @Override
    public void onViewCreated(IUserProfileView view) {
        super.onViewCreated(view);
        // The cast requires the view to also implement IBaseNetworkMVPView; any other view throws
        // ClassCastException here.
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
        getView().setViewModel(new UserProfileViewModel());
    }

    @Override
    public void onMainViewCreated(IUserProfileView view, boolean isActivity) {
        super.onMainViewCreated(view, isActivity);
        // This is created here rather than in onViewCreated, so the request methods depend on this
        // callback having already run.
        disposables = new DisposableCollector();
    }

    /**
     * Builds one entry per active configuration whose model code matches a model with a non-empty
     * description. For example, configs A (active) and B (inactive), with models containing only
     * A, yield a single entry for A.
     */
    private List<ProfileSmallConfigurationModelView> buildSmallConfigurations(
            List<GetListOwnedConfigurationsResponseDataDto> configurations, GetModelsResponseDto models) {
        List<ProfileSmallConfigurationModelView> uiConfigurations = new ArrayList<>();

        for (GetListOwnedConfigurationsResponseDataDto configDto : configurations) {
            GetModelsModelResponseDto modelDto = findModelByCode(configDto.getModelCode(), models);

            // Exclude null or inactive or configs with empty description
            if (modelDto == null || TextUtils.isEmpty(modelDto.getDescription())
                    || !configDto.isActive())
                continue;

            ProfileSmallConfigurationModelView uiConfig = new ProfileSmallConfigurationModelView();

            // The alias is read through a chain of getters. Any exception along that chain, such
            // as a null data or value, is logged and replaced by an empty code, so the entry is
            // kept rather than dropped.
            try {
                uiConfig.setCode(configDto.getData().getValue().getConfigurationIdAlias());
            } catch (Exception e) {
                Logger.d(e);
                uiConfig.setCode("");
            }

            uiConfig.setModelName(modelDto.getDescription());
            uiConfig.setConfigImageUrl(modelDto.getCoverImage());
            uiConfig.setAdobeTag(GetModelsConverter.getFirstExtraDataValue(modelDto));

            uiConfigurations.add(uiConfig);
        }

        return uiConfigurations;
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void confirmCampaign(int tabIndex) {
        // tabIndex is checked against the list when the event runs, not when it is queued, so a
        // missing list or an out-of-range index does nothing.
        addViewEvent("hide_campaign_and_refresh_ui", () -> {
            if (getView().getViewModel().getRecallModelViews() != null && getView().getViewModel().getRecallModelViews().size() > tabIndex) {
                RecallModelView recall = getView().getViewModel().getRecallModelViews().get(tabIndex);

                // Remember per vehicle when the campaign was hidden
                String recallKey = recall.isRecall() ? "RECALL_" : "SERVICE_";
                // The value is the prefix followed by the current epoch milliseconds, for example
                // "SERVICE_" plus the millis, and it is keyed by VIN. A later hide for the same
                // vehicle overwrites the earlier value.
                KeyValuePrefs.putString(recall.getVin(), recallKey + String.valueOf(Calendar.getInstance().getTimeInMillis()));

                // The entry is removed from the view model's list in place, so every later tab
                // index shifts down by one.
                getView().getViewModel().getRecallModelViews().remove(tabIndex);

                fillUserRecalls();
            }
        });
    }

    /**
     * Sets the tag on each vehicle in place and returns the same list; a null list is returned as
     * null.
     */
    private List<OwnedVehicleModelView> applyAdobeTags(List<OwnedVehicleModelView> vehicles, GetModelsResponseDto models) {
        if (vehicles == null) return null;
        for (OwnedVehicleModelView vehicleView : vehicles) {
            vehicleView.setAdobeTag(findAdobeTag(vehicleView, models));
        }
        return vehicles;
    }

    /**
     * Compares the vehicle's model code with each model's generic code, ignoring case, and the
     * first match supplies its first extra-data value. A null model list or no match gives an
     * empty string.
     */
    private String findAdobeTag(OwnedVehicleModelView vehicleModelView, GetModelsResponseDto models) {
        if (models.getModelList() == null) return "";

        for (GetModelsModelResponseDto model : models.getModelList()) {
            if (StringUtils.equalsIgnoreCase(model.getGenericCode(), vehicleModelView.getVehicleModelCode())) {
                return GetModelsConverter.getFirstExtraDataValue(model);
            }
        }

        return "";
    }

    /**
     * Matches cod exactly against each model's getCod, case-sensitive, and the first match wins. A
     * null or empty code, an empty list or no match returns null, and buildSmallConfigurations
     * skips that configuration.
     */
    private GetModelsModelResponseDto findModelByCode(String cod, GetModelsResponseDto modelsDto) {
        if (TextUtils.isEmpty(cod)) return null;

        if (CollectionUtils.isNotEmpty(modelsDto.getModelList())) {
            for (GetModelsModelResponseDto modelDto : modelsDto.getModelList()) {
                if (cod.equals(modelDto.getCod()))
                    return modelDto;
            }
        }

        return null;
    }
}
