/*
 * Presenter for a bot management screen. Each public action starts one repository request, files
 * the subscription in a DisposableCollector under a string key, and hands the view work to
 * addViewEvent runnables or calls the view directly. Owned-vehicle responses are searched for the
 * active vehicle whose logistic code matches the car avatar id. That vehicle fills the view
 * model's owned car and current configuration. In showTutorial, owned configurations are then
 * loaded and split into one current configuration and a list of previous ones. onViewCreated must
 * run before any other method, because it creates the collector, the view model and the error
 * helper they all use; onUIDestroyed disposes every stored subscription.
 */
package com.prirazo.yourdigitalcar.presenter.bot.management;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.delete.PostDeleteCarImageResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar.YourCarContract;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.yourcar.YourCarWarranty;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehicleItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.media.GetMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetListOwnedConfigurationsResponseDataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetListOwnedConfigurationsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetDeleteVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetUrlToShareResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationDataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseProxy;
import com.prirazo.yourdigitalcar.model.repository.BotManagementRepository;
import com.prirazo.yourdigitalcar.model.repository.ConfigurationsRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.ConfigurationConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBotManagementPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionForce;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IBotManagementView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.OwnedCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.BotManagementViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class BotManagementPresenter extends AMVPPresenter<IBotManagementView> implements IBotManagementPresenter {
    /**
     * Subscriptions keyed by string; null until onViewCreated assigns it, so no request method may
     * be called earlier.
     */
    private DisposableCollector disposableCollector;
    /**
     * Supplies the retry and error transformers composed onto most requests, and the retry trigger
     * used by retryNetworkCall.
     */
    private NetworkErrorPresenterHelper networkErrorHelper;

    /**
     * Requests the owned configurations for the current car avatar id. Its only caller is
     * showTutorial, after populateOwnedCar may have set the owned car, and
     * updatePreviousConfigurations depends on that order: it reads the owned car's image list to
     * choose its branch.
     */
    private void loadOwnedConfigurations() {
        String carId = getView().getViewModel().getCarAvatar().getId();
        // Auth retry condition first, then handleNetworkError with the same string used as the
        // collector key; only onNext is overridden, so errors take SimpleDisposableObserver's
        // default path.
        this.disposableCollector.add("key_disposable_list_owned_configs", BotManagementRepository.getInstance().getOwnedConfigurations(carId).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth())).compose(this.networkErrorHelper.handleNetworkError("key_disposable_list_owned_configs")).subscribeWith(new SimpleDisposableObserver<GetListOwnedConfigurationsResponseDto>() {
            @Override
            public void onNext(final GetListOwnedConfigurationsResponseDto response) {
                BotManagementPresenter.this.addViewEvent("update_previous_configuration_state", new Runnable() {
                    @Override
                    public void run() {
                        // The view model is updated before showServiceReminders so the reminders
                        // render from the new configuration state.
                        BotManagementPresenter.this.updatePreviousConfigurations(response);
                        BotManagementPresenter.this.getView().showServiceReminders();
                    }
                });
            }
        }));
    }

    @Override
    public void onViewCreated(IBotManagementView view) {
        super.onViewCreated(view);
        this.disposableCollector = new DisposableCollector();
        // A new view model is set on every call, dropping any state the previous one held.
        getView().setViewModel(new BotManagementViewModel());
        // The cast requires every IBotManagementView passed in to also implement
        // IBaseNetworkMVPView, or a ClassCastException is thrown here.
        this.networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    @Override
    public void deleteConfiguration(String configurationId) {
        this.disposableCollector.add("disposable_retrieve_configurator_url", ConfigurationsRepository.getInstance().getUrlToShare(configurationId).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce())).subscribeWith(new SimpleDisposableObserver<GetUrlToShareResponseDto>() {
            @Override
            public void onNext(final GetUrlToShareResponseDto response) {
                BotManagementPresenter.this.addViewEvent("event_configurator_url_retrieved", new Runnable() {
                    @Override
                    public void run() {
                        BotManagementPresenter.this.getView().showNickname(response.getData().getUrlToShare());
                    }
                });
            }
        }));
    }

    @Override
    public void loadConfiguration(String carId) {
        getView().showBotMenu();
        this.disposableCollector.add("key_disposable_delete_vehicle", BotManagementRepository.getInstance().deleteVehicle(carId).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth())).compose(this.networkErrorHelper.handleNetworkError("key_disposable_delete_vehicle")).subscribeWith(new SimpleDisposableObserver<GetDeleteVehicleResponseDto>() {
            @Override
            public void onNext(GetDeleteVehicleResponseDto getDeleteVehicleResponseDto) {
            }

            @Override
            public void onError(Throwable e) {
                // The base onError runs before the view call, so its default handling still
                // applies.
                super.onError(e);
                // Unlike most callbacks here, these view calls run directly rather than through
                // addViewEvent.
                BotManagementPresenter.this.getView().showVehicleUpdated();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                BotManagementPresenter.this.getView().hideLoadingVehicles();
            }
        }));
    }

    @Override
    public void onUrlClicked(String carId) {
        this.disposableCollector.add("key_disposable_get_media", BotManagementRepository.getInstance().getMedia(carId).subscribeWith(new SimpleDisposableObserver<GetMediaResponseDto>() {
            @Override
            public void onNext(GetMediaResponseDto response) {
                // Raw List type: the element type returned by BotManagementConverter is not
                // checked at this point.
                final List mediaItems = BotManagementConverter.convert(response, BotManagementPresenter.this.getView().getViewModel().getCarAvatar().getBotContentLabel());
                BotManagementPresenter.this.addViewEvent("ui_refresh_media_gallery_ok", new Runnable() {
                    @Override
                    public void run() {
                        BotManagementPresenter.this.getView().getViewModel().setMediaItems(mediaItems);
                        BotManagementPresenter.this.getView().showRemoveVehicleDialog();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                BotManagementPresenter.this.addViewEvent("ui_refresh_media_gallery_ko", new Runnable() {
                    @Override
                    public void run() {
                        BotManagementPresenter.this.getView().showOwnedVehicleEmpty();
                    }
                });
            }
        }));
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        // Disposal comes after super.onUIDestroyed and releases every subscription filed under any
        // key in the collector.
        this.disposableCollector.disposeAll();
    }

    @Override
    public void refreshConfigurations() {
        addViewEvent("key_action_km", new Runnable() {
            @Override
            public void run() {
                BotManagementPresenter.this.getView().showVehicleAlert("Aggiorna km", "intent 14 01 01");
            }
        });
    }

    @Override
    public void showTutorial() {
        getView().showAddVehicleForm();
        // The avatar reference is captured when the call is made, so the match below uses this
        // object even if setViewModel later installs a new view model; bindView instead reads the
        // avatar when the response arrives.
        final CarAvatarModelView carAvatar = getView().getViewModel().getCarAvatar();
        this.disposableCollector.add("key_disposable_load_bot_management", UserProfileRepository.getInstance().getOwnedVehiclesList().compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth())).compose(this.networkErrorHelper.handleNetworkError("key_disposable_load_bot_management")).subscribeWith(new SimpleDisposableObserver<GetOwnedVehiclesResponseDto>() {
            @Override
            public void onNext(GetOwnedVehiclesResponseDto response) {
                GetOwnedVehicleItemResponseDto activeVehicle = BotManagementPresenter.this.findActiveVehicle(response, carAvatar);
                if (activeVehicle != null) {
                    BotManagementPresenter.this.populateOwnedCar(activeVehicle);
                    BotManagementPresenter.this.addViewEvent("ui_data_refresh_ui", new Runnable() {
                        @Override
                        public void run() {
                            BotManagementPresenter.this.getView().showServiceReminders();
                        }
                    });
                }
                // Runs whether or not a matching vehicle was found. With no match, the owned car
                // model view may still be null or from an earlier load, which
                // updatePreviousConfigurations checks before using it.
                BotManagementPresenter.this.loadOwnedConfigurations();
            }
        }));
    }

    @Override
    public void onMainViewCreated(IBotManagementView view, boolean isRestored) {
        // Only delegates; no extra setup here.
        super.onMainViewCreated(view, isRestored);
    }

    @Override
    public void renameConfiguration(String carId, String id) {
        getView().showSettingsMenu();
        this.disposableCollector.add("key_disposable_delete_photo", BotManagementRepository.getInstance().deleteCarImage(carId, id).subscribeWith(new SimpleDisposableObserver<PostDeleteCarImageResponseDto>() {
            @Override
            public void onNext(PostDeleteCarImageResponseDto postDeleteCarImageResponseDto) {
                BotManagementPresenter.this.addViewEvent("ui_data_delete_photo_ok", new Runnable() {
                    @Override
                    public void run() {
                        BotManagementPresenter.this.getView().showNoVehicles();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                BotManagementPresenter.this.addViewEvent("ui_data_delete_photo_ko", new Runnable() {
                    @Override
                    public void run() {
                        BotManagementPresenter.this.getView().showVehicleDetails();
                    }
                });
            }
        }));
    }

    @Override
    public void bindView(IBotManagementView view) {
        // showChatHistory uses the passed view, while the callbacks below go through getView().
        view.showChatHistory();
        this.disposableCollector.add("key_disposable_get_owned_vehicle", UserProfileRepository.getInstance().getOwnedVehiclesList().compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth())).compose(this.networkErrorHelper.handleNetworkError("key_disposable_get_owned_vehicle")).subscribeWith(new SimpleDisposableObserver<GetOwnedVehiclesResponseDto>() {
            @Override
            public void onNext(final GetOwnedVehiclesResponseDto response) {
                // The avatar is read from the view model current when the response arrives.
                GetOwnedVehicleItemResponseDto activeVehicle = BotManagementPresenter.this.findActiveVehicle(response, BotManagementPresenter.this.getView().getViewModel().getCarAvatar());
                if (activeVehicle != null) {
                    // populateOwnedCar runs directly in onNext, before the event is queued.
                    BotManagementPresenter.this.populateOwnedCar(activeVehicle);
                }
                // Queued even with no active match: the full response is passed to
                // showOwnedVehicles either way.
                BotManagementPresenter.this.addViewEvent("ui_data_owned_vehicles_ok", new Runnable() {
                    @Override
                    public void run() {
                        BotManagementPresenter.this.getView().showOwnedVehicles(response);
                        BotManagementPresenter.this.getView().showServiceReminders();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                BotManagementPresenter.this.addViewEvent("ui_data_owned_vehicles_ko", new Runnable() {
                    @Override
                    public void run() {
                        // Reached only for errors that get past the composed transformers to this
                        // observer.
                        BotManagementPresenter.this.getView().showVehicleCarousel();
                    }
                });
            }
        }));
    }

    @Override
    public void onConfigurationSelected(final CarConfigurationModelView configuration) {
        this.disposableCollector.add("disposable_share_configuration", ConfigurationsRepository.getInstance().shareConfiguration(configuration.getConfigurationId(), getView().getViewModel().getCarAvatar().getId()).compose(this.networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce())).subscribeWith(new SimpleDisposableObserver<GetUrlToShareResponseDto>() {
            @Override
            public void onNext(final GetUrlToShareResponseDto response) {
                Logger.d("config share url: %s", response.getData().getUrlToShare());
                BotManagementPresenter.this.addViewEvent("event_share_configuration", new Runnable() {
                    @Override
                    public void run() {
                        BotManagementPresenter.this.getView().showConfigurationDetail(configuration, response.getData().getUrlToShare());
                    }
                });
            }
        }));
    }

    /**
     * Returns the first owned vehicle that is active and whose logistic code equals the avatar id,
     * ignoring case; null when isSafeAccess fails or nothing matches. Example: items {inactive,
     * "AB1"} and {active, "ab1"} with avatar id "AB1" give the second item. With duplicate matches
     * the earliest wins.
     */
    private GetOwnedVehicleItemResponseDto findActiveVehicle(GetOwnedVehiclesResponseDto response, CarAvatarModelView carAvatar) {
        if (GetOwnedVehicleItemResponseDto.isSafeAccess(response)) {
            for (GetOwnedVehicleItemResponseDto vehicleItem : response.getData().getOwnedVehicle()) {
                if (vehicleItem.isActive() && vehicleItem.getLogisticCode().equalsIgnoreCase(carAvatar.getId())) {
                    return vehicleItem;
                }
            }
        }
        return null;
    }

    private void applyCurrentConfiguration(@NonNull ConfigurationDataDto dto) {
        // A missing data or value only logs and returns, leaving the current configuration as it
        // was.
        if (dto.getData() == null || dto.getData().getValue() == null) {
            Logger.d("Config doesn't contain data field");
            return;
        }
        // Replaces the current configuration that populateOwnedCar set. The active and valid flags
        // come from the value's configurationData, not from the list item's own flags.
        getView().getViewModel().setCurrentCarConfigurationModelView(ConfigurationConverter.createConfigurationView(getView().getViewModel().getCarAvatar().getVehicleModel(), dto.getData().getValue(), dto.getData().getMedia(), dto.getImportDate(), dto.getData().getValue().getConfigurationData().isActive(), dto.getData().getValue().getConfigurationData().isValid()));
    }

    /**
     * Nothing changes when dto is null or has no data, and the previous list is not cleared. The
     * two branches below exclude each other. When an owned car exists with no images, only the
     * image fallback runs. Otherwise inactive items become the previous list and an active item
     * becomes the current configuration. Example: [A active, B inactive, C inactive] gives current
     * A and previous [B, C].
     */
    private void updatePreviousConfigurations(GetListOwnedConfigurationsResponseDto dto) {
        BotManagementViewModel viewModel = getView().getViewModel();
        List<CarConfigurationModelView> carConfigurationModelViews = new ArrayList();
        if (dto != null && !CollectionUtils.isEmpty(dto.getData())) {
            List<GetListOwnedConfigurationsResponseDataDto> configs = dto.getData();
            // An owned car without images of its own takes those of the first configuration
            if (getView().getViewModel().getOwnedCarModelView() != null && CollectionUtils.isEmpty(getView().getViewModel().getOwnedCarModelView().getCarImageUrls())) {
                // The emptiness check above guarantees configs holds at least one element.
                GetListOwnedConfigurationsResponseDataDto dataDto = configs.get(0);
                List<String> urlImages = new ArrayList();
                if (!(dataDto.getData() == null || dataDto.getData().getValue() == null)) {
                    urlImages = new ConfigurationResponseProxy(dataDto.getData().getValue(), dataDto.getData().getMedia(), dataDto.getImportData()).getURLCarImages();
                }
                // Images are replaced only when the proxy yields some; otherwise the owned car
                // keeps its empty list.
                if (!CollectionUtils.isEmpty(urlImages)) {
                    getView().getViewModel().getOwnedCarModelView().setCarImageUrls(urlImages);
                }
            } else {
                for (GetListOwnedConfigurationsResponseDataDto configurationsResponseDataDto : configs) {
                    if (!configurationsResponseDataDto.isActive()) {
                        CarConfigurationModelView configurationModelView = new CarConfigurationModelView();
                        if (!(configurationsResponseDataDto.getData() == null || configurationsResponseDataDto.getData().getValue() == null)) {
                            ConfigurationConverter.fillConfigurationView(new ConfigurationResponseProxy(configurationsResponseDataDto.getData().getValue(), configurationsResponseDataDto.getData().getMedia(), configurationsResponseDataDto.getImportData()), getView().getViewModel().getCarAvatar().getVehicleModel(), configurationModelView, configurationsResponseDataDto.isActive(), configurationsResponseDataDto.isValid(), configurationsResponseDataDto.getData().getValue().getConfigurationFullDescription());
                        }
                        // Added even when data or value is missing, leaving a blank view, so the
                        // list has one entry per inactive configuration.
                        carConfigurationModelViews.add(configurationModelView);
                    } else {
                        // A GetListOwnedConfigurationsResponseDataDto is passed where
                        // ConfigurationDataDto is declared, so it is that type or a subtype. If
                        // several items are active, the last one processed sets the current
                        // configuration.
                        applyCurrentConfiguration(configurationsResponseDataDto);
                    }
                }
                // Set only in this branch, replacing any earlier previous list even when the new
                // one is empty.
                viewModel.setPreviousCarConfigurationModelView(carConfigurationModelViews);
            }
        }
    }

    @Override
    public void retryNetworkCall() {
        this.networkErrorHelper.triggerRetry();
    }

    /**
     * Builds two views from one owned vehicle. The current configuration has the vehicle's image
     * list and an empty info list. The owned car has name, plate, km, warranty lines and year.
     * Both are stored in the view model, replacing earlier ones.
     */
    private void populateOwnedCar(GetOwnedVehicleItemResponseDto ownedVehicle) {
        BotManagementViewModel viewModel = getView().getViewModel();
        CarConfigurationModelView currentConfigurationModelView = new CarConfigurationModelView();
        currentConfigurationModelView.setCarImageUrls(ListUtils.toArrayList(ownedVehicle.getCcImage()));
        currentConfigurationModelView.setCarInfoList(new ArrayList());
        viewModel.setCurrentCarConfigurationModelView(currentConfigurationModelView);
        OwnedCarModelView ownedCarModelView = new OwnedCarModelView();
        ownedCarModelView.setCarConfiguration(ownedVehicle.getDescription());
        ownedCarModelView.setCarName(ownedVehicle.getModel());
        // null or "" becomes "0", so 0; "12000" gives 12000. Integer.valueOf throws
        // NumberFormatException on non-numeric text.
        ownedCarModelView.setNextMaintenanceKm(Integer.valueOf(StringUtils.defaultIfEmpty(ownedVehicle.getNextMaintenance(), "0")));
        ownedCarModelView.setPlateNumber(ownedVehicle.getPlateNumber());
        // TextUtils.isEmpty covers null and "", giving 0; any other text goes through parseInt,
        // which throws NumberFormatException if it is not numeric.
        ownedCarModelView.setTotalKm(TextUtils.isEmpty(ownedVehicle.getKm()) ? 0 : Integer.parseInt(ownedVehicle.getKm()));
        ownedCarModelView.setModelCar(ownedVehicle.getLogisticCode());
        ownedCarModelView.setVin(ownedVehicle.getVin());
        List<String> warrantyList = new ArrayList();
        // The warranty line is added only when the warranty exists and its end date label is
        // non-empty, and it comes before any contract lines.
        if (!(ownedVehicle.getWarranty() == null || StringUtils.isEmpty(ownedVehicle.getWarranty().getEndDateLabel()))) {
            YourCarWarranty warranty = ownedVehicle.getWarranty();
            warrantyList.add(String.format(getView().getAndroidViewContext().getResources().getString(R.string.warranty_label_p1), new Object[]{DateUtils.reformatIsoDateToSlash(warranty.getEndDateLabel())}));
        }
        if (ownedVehicle.getContracts() != null) {
            // Each contract adds one line with its trimmed description and reformatted end date,
            // in list order; a warranty with two contracts gives three entries.
            for (YourCarContract contract : ownedVehicle.getContracts()) {
                warrantyList.add(String.format(getView().getAndroidViewContext().getResources().getString(R.string.warranty_label_contract_p2), new Object[]{contract.getDescription().trim(), DateUtils.reformatIsoDateToSlash(contract.getEndDate())}));
            }
        }
        // A second list is built from the same image source, separate from the current
        // configuration's list.
        ownedCarModelView.setCarImageUrls(ListUtils.toArrayList(ownedVehicle.getCcImage()));
        ownedCarModelView.setWarrantyList(warrantyList);
        // A null year becomes 0.
        ownedCarModelView.setYear(ownedVehicle.getYear() == null ? 0 : ownedVehicle.getYear().intValue());
        viewModel.setOwnedCarModelView(ownedCarModelView);
    }
}
