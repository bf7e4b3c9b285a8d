/*
 * Runs the owned-configurations screen. It fetches the vehicle model list, then the user's owned
 * configurations, and groups them by model description into list item model views stored in the
 * view's ConfigurationsViewModel. The model list kept in modelList links each configuration's
 * model code to a model and its digital flag, so loadConfigurations must fill it before any
 * lookup. Each item gets action buttons built from string resources, and user actions call the
 * repositories to set, select, import or share configurations. Each network call passes through
 * the NetworkErrorPresenterHelper, is stored under a string key in the DisposableCollector, and
 * updates the view through addViewEvent.
 */
package com.prirazo.yourdigitalcar.presenter.configurations;

import android.text.TextUtils;
import android.util.Pair;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetListOwnedConfigurationsResponseDataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetListOwnedConfigurationsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetImportConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetUrlToShareResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostSetCurrentConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.GetModelAndGetConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationDataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseProxy;
import com.prirazo.yourdigitalcar.model.repository.ConfigurationsRepository;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.ConfigurationConverter;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IConfigurationsPresenter;
import com.prirazo.yourdigitalcar.rx.UpdateCustomerInfoFunction;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionForce;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IConfigurationsView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarInfoEntryModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.configurations.CarAccessorize;
import com.prirazo.yourdigitalcar.view.modelview.configurations.ConfigurationItemValueModelView;
import com.prirazo.yourdigitalcar.view.modelview.configurations.CurrentConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.configurations.PreviousConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.configurations.PreviousConfigurationsHeaderModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.ConfigurationsViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

public class ConfigurationsPresenter extends AMVPPresenter<IConfigurationsView> implements IConfigurationsPresenter {
    /**
     * Holds each subscription under a string key. It is created in onViewCreated and disposed in
     * onViewDestroyed, so no network method may run before the view is created.
     */
    private DisposableCollector disposableCollector;
    /**
     * Wraps observables with retry and error handling tied to the view. retryNetworkCall goes
     * through its triggerRetry.
     */
    private NetworkErrorPresenterHelper networkErrorHelper;
    /**
     * Models from the latest getModels response. Both find methods search it, so grouping and the
     * digital flags depend on loadConfigurations filling it first. While it is null or empty,
     * every lookup returns null.
     */
    private List<GetModelsModelResponseDto> modelList;

    @Override
    public void onViewCreated(IConfigurationsView iMVPFragment) {
        super.onViewCreated(iMVPFragment);

        // Both helpers are made on each view creation. The error helper takes the view cast to
        // IBaseNetworkMVPView, so a view that does not implement that interface fails here with a
        // ClassCastException.
        disposableCollector = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());

        // Each creation gives the view a new view model. Its configuration map and vehicle list
        // are set later by loadConfigurations and updateConfigurationsView.
        iMVPFragment.setViewModel(new ConfigurationsViewModel());
    }

    @Override
    public void onViewDestroyed(boolean fromBackStack, int changingConfiguration) {
        super.onViewDestroyed(fromBackStack, changingConfiguration);
        // Disposes every keyed subscription, so results still pending are not delivered to a view
        // that is gone.
        disposableCollector.disposeAll();
    }

    @Override
    public void loadConfigurations() {
        // Two requests run in sequence. getModels(false) comes first and its list is cached in
        // modelList; the owned configurations are fetched only inside the flatMap, because
        // grouping needs the models to map model codes to descriptions.
        disposableCollector.add("disposable_get_owned_vehicles", VehicleRepository.getInstance()
                .getModels(false)
                .flatMap(new Function<GetModelsResponseDto, ObservableSource<GetListOwnedConfigurationsResponseDto>>() {
                    @Override
                    public ObservableSource<GetListOwnedConfigurationsResponseDto> apply(GetModelsResponseDto getModelsResponseDto) throws Exception {
                        // Stored as a side effect before the second request. findModelByCode then
                        // sees this list during grouping, and findModelByDescription sees it later
                        // in updateConfigurationsView.
                        modelList = getModelsResponseDto.getModelList();

                        // No models: return an empty result
                        if (CollectionUtils.isEmpty(modelList)) {
                            // Skips the owned-configurations request, since with no models no
                            // configuration could be matched to a description in
                            // groupConfigurationsByModel anyway.
                            return Observable.just(new GetListOwnedConfigurationsResponseDto());
                        }

                        return ConfigurationsRepository.getInstance().getOwnedConfigurations("");
                    }
                })
                .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.handleNetworkError("disposable_get_list_owned_configurations"))
                .subscribeWith(new SimpleDisposableObserver<GetListOwnedConfigurationsResponseDto>() {
                    @Override
                    public void onNext(GetListOwnedConfigurationsResponseDto getListOwnedConfigurationsResponseDto) {
                        // A response with no data list only switches the view to its empty state
                        // and returns; the view model is left as it was.
                        if (getListOwnedConfigurationsResponseDto.getData() == null) {
                            addViewEvent("event_update_configuration_view", new Runnable() {
                                @Override
                                public void run() {
                                    getView().showConfigurationsEmpty();
                                }
                            });
                            return;
                        }

                        // Grouping runs here, outside the view event. buildButtonInfoList reads
                        // string labels through getView's context, so the view must still be
                        // attached when the response arrives.
                        final Map<String, List<AConfigurationItemModelView>> configurationsMap = groupConfigurationsByModel(getListOwnedConfigurationsResponseDto.getData());

                        addViewEvent("event_update_configurations", new Runnable() {
                            @Override
                            public void run() {
                                // The grouped map is stored first because updateConfigurationsView
                                // reads it back from the view model, filters it and then
                                // overwrites it.
                                getView().getViewModel().setConfigurations(configurationsMap);

                                updateConfigurationsView();
                            }
                        });
                    }
                }));
    }

    /**
     * Keeps only the models that have at least one active item, sets each item's digital flag from
     * its model, and stores the kept map and the matching vehicle models in the view model.
     * Example: {A: [active, header, prev], B: [prev]} keeps only A and puts A's model in the
     * vehicle list. Afterwards the view is asked to show its empty state.
     */
    private void updateConfigurationsView() {
        if (getView().getViewModel().getConfigurations() != null &
                !getView().getViewModel().getConfigurations().isEmpty()) {

            // Built fresh and swapped in at the end, so the stored map is not changed while its
            // keys are being iterated.
            Map<String, List<AConfigurationItemModelView>> configurationList = new HashMap<>();
            Map<String, List<AConfigurationItemModelView>> configurations = getView()
                    .getViewModel()
                    .getConfigurations();
            Set<String> strings = configurations.keySet();
            List<String> keyList = new ArrayList<>(strings);
            List<GetModelsModelResponseDto> carList = new ArrayList<>();

            for (String model : keyList) {
                List<AConfigurationItemModelView> configurationItemViewList
                        = configurations.get(model);
                // Turns true once any item in the list is active and never returns to false.
                // Previous items and the header are created inactive, so in practice it marks
                // models that have a current configuration.
                boolean invalid = false;

                for (AConfigurationItemModelView aConfigurationItemModelView :
                        configurationItemViewList) {
                    GetModelsModelResponseDto car = findModelByDescription(model);
                    // Every item gets the model's digital flag, the header included. A description
                    // that matches no model gives false.
                    aConfigurationItemModelView.setDigital(car != null ? car.isDigital() : false);

                    if (aConfigurationItemModelView.isActive()) {
                        invalid = aConfigurationItemModelView.isActive();
                    }
                }

                // Lists with no active item are dropped from the map that is stored.
                if (invalid) {
                    configurationList.put(model, configurationItemViewList);

                    GetModelsModelResponseDto car = findModelByDescription(model);

                    // The vehicle list gets one entry per kept model whose description still
                    // matches. A miss is only logged, so the vehicle list can be shorter than the
                    // map.
                    if (car != null) {
                        carList.add(car);
                    } else {
                        Logger.d("no car matching for configuration -> %s", model);
                    }
                }
            }

            // Replaces the map set by loadConfigurations with the filtered one. The vehicle list
            // follows the key order of a HashMap, which is unspecified.
            getView().getViewModel().setConfigurations(configurationList);
            getView().getViewModel().setVehicleOfConfigurations(carList);
        }
        getView().showConfigurationsEmpty();
    }

    /**
     * Uses the same URL for the full image and the thumbnail. toCarConfigurationModelView later
     * reads back only the url.
     */
    public static MediaItemChatBotMsgModelView createMediaItem(String imageUrl) {
        MediaItemChatBotMsgModelView mediaItemViewModel = new MediaItemChatBotMsgModelView();
        mediaItemViewModel.setUrl(imageUrl);
        mediaItemViewModel.setThumbnail(imageUrl);
        return mediaItemViewModel;
    }

    /**
     * Linear search of modelList that returns the first model whose description equals the given
     * text exactly, case included. It returns null for empty input, for an empty or unloaded model
     * list, or when nothing matches.
     */
    private GetModelsModelResponseDto findModelByDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            return null;
        }

        if (CollectionUtils.isNotEmpty(modelList)) {
            for (GetModelsModelResponseDto item : modelList) {
                if (description.equals(item.getDescription())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Same search as findModelByDescription but on the code from getCod.
     * groupConfigurationsByModel uses it to turn each configuration's model code into a model.
     */
    private GetModelsModelResponseDto findModelByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        if (CollectionUtils.isNotEmpty(modelList)) {
            for (GetModelsModelResponseDto item : modelList) {
                if (code.equals(item.getCod())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Buckets configurations by the description of the model that their model code resolves to.
     * Entries whose code finds no model, or whose model has an empty description, are skipped.
     * Example for one model with configurations in the order prev1, active, prev2: prev1 gives
     * [p1], the active one is inserted at 0 giving [a, p1], prev2 is appended giving [a, p1, p2],
     * and the header pass then makes [a, H(2), p1, p2].
     */
    private Map<String, List<AConfigurationItemModelView>> groupConfigurationsByModel(
            List<GetListOwnedConfigurationsResponseDataDto> configurationList) {

        Map<String, List<AConfigurationItemModelView>> configurationListMap = new HashMap<>();

        // Active configurations go first in each model's list, the others follow in order.
        for (GetListOwnedConfigurationsResponseDataDto data : configurationList) {
            GetModelsModelResponseDto model = findModelByCode(data.getModelCode());
            if (model == null || TextUtils.isEmpty(model.getDescription())) {
                continue;
            }
            if (!configurationListMap.containsKey(model.getDescription())) {
                configurationListMap.put(model.getDescription(), new ArrayList<AConfigurationItemModelView>());
            }
            // Because of the insertion at index 0, when several entries are active the last one
            // seen ends up first.
            if (data.isActive()) {
                configurationListMap.get(model.getDescription()).add(0, createCurrentItem(model, data));
            } else {
                configurationListMap.get(model.getDescription()).add(createPreviousItem(model, data));
            }
        }

        // Each list with more than one item gets a header at index 1. Its count is list.size() -
        // 1, taken before the insertion. A list without an active item still gets the header at
        // index 1, so [p1, p2] becomes [p1, H(1), p2].
        if (configurationListMap.size() > 0) {
            for (String key : configurationListMap.keySet()) {
                List<AConfigurationItemModelView> list = configurationListMap.get(key);
                // A list with a single item, active or not, gets no header.
                if (list.size() > 1) {
                    list.add(1, createPreviousHeader(list.size() - 1));
                }
            }
        }
        return configurationListMap;
    }

    /**
     * Produces the body color, wheels and INTERNI entries first, in that fixed order. Each takes
     * the proxy's description, price and URL for that matched data, in the constructor order
     * description, price, URL.
     */
    private static List<CarAccessorize> buildAccessorizeList(ConfigurationResponseProxy config) {
        CarAccessorize color = new CarAccessorize(config.getDescription(ConfigurationResponseProxy.MatchedData.BODY_COLOR),
                config.getPrice(ConfigurationResponseProxy.MatchedData.BODY_COLOR),
                config.getUrl(ConfigurationResponseProxy.MatchedData.BODY_COLOR));

        CarAccessorize wheel = new CarAccessorize(config.getDescription(ConfigurationResponseProxy.MatchedData.WHEELS),
                config.getPrice(ConfigurationResponseProxy.MatchedData.WHEELS),
                config.getUrl(ConfigurationResponseProxy.MatchedData.WHEELS));

        CarAccessorize internal = new CarAccessorize(config.getDescription(ConfigurationResponseProxy.MatchedData.INTERNI),
                config.getPrice(ConfigurationResponseProxy.MatchedData.INTERNI),
                config.getUrl(ConfigurationResponseProxy.MatchedData.INTERNI));

        List<CarAccessorize> accessorizeList = new ArrayList<>();
        accessorizeList.add(color);
        accessorizeList.add(wheel);
        accessorizeList.add(internal);
        // Each optional puts pair.first in the name slot and pair.second in the price slot, with
        // an empty image URL because the pair carries none.
        for (Pair<String, String> opt : config.getAllOptionals()) {
            CarAccessorize accessorize = new CarAccessorize(opt.first, opt.second, "");
            accessorizeList.add(accessorize);
        }
        return accessorizeList;
    }

    /**
     * Builds the list item for an active configuration: a value model with ids, title, price,
     * description, parsed upload time and accessories, plus images, buttons and flags.
     * data.getData() must be non-null, because the proxy reads its value and media before any null
     * check.
     */
    public CurrentConfigurationItemModelView createCurrentItem(GetModelsModelResponseDto model,
                                                               GetListOwnedConfigurationsResponseDataDto data) {
        ConfigurationResponseProxy configurationResponseProxy =
                new ConfigurationResponseProxy(data.getData().getValue(),
                        data.getData().getMedia(),
                        data.getImportDate());

        String dateStr = data.getImportData();
        long dateTime = 0;
        try {
            // In SimpleDateFormat the letter Z matches a numeric offset such as +0000, not a
            // literal Z, so the next line rewrites the suffix; a string ending in .123Z becomes
            // .123+0000 and is read as UTC. A new formatter on each call means no SimpleDateFormat
            // instance is shared between threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            dateStr = dateStr.replaceAll("Z$", "+0000"); // a trailing Z becomes a numeric offset
            Date date = simpleDateFormat.parse(dateStr);
            // getTime gives epoch milliseconds, which become the upload timestamp.
            dateTime = date.getTime();
        } catch (ParseException e) {
            // the timestamp stays 0 when the date can't be parsed
        }

        CurrentConfigurationItemModelView itemModelView = new CurrentConfigurationItemModelView();
        ConfigurationItemValueModelView valueViewModel = new ConfigurationItemValueModelView();
        valueViewModel.setCarCode(data.getCarCode());
        valueViewModel.setConfigurationId(data.getConfigurationId());
        // The title and the car name both get the model description. toCarConfigurationModelView
        // reads one or the other depending on the item type.
        valueViewModel.setTitle(model.getDescription());
        valueViewModel.setCarPrice(data.getPrice());
        valueViewModel.setDescription(configurationResponseProxy.getFullDescription());
        // Stays 0 when the import date did not match the pattern.
        valueViewModel.setUploadTimestamp(dateTime);
        valueViewModel.setAccessorizeList(buildAccessorizeList(configurationResponseProxy));

        // The financing, tax and full-description fields are copied only when the value object
        // exists; otherwise they stay unset.
        if (data.getData() != null && data.getData().getValue() != null) {
            valueViewModel.setFcaBankData(data.getData().getValue().getFcaBankData());
            valueViewModel.setTaxesCO2DataDto(data.getData().getValue().getTaxesCO2());
            valueViewModel.setFullDescription(data.getData().getValue().getConfigurationFullDescription());
        }

        // Each image URL from the proxy becomes a media item with that URL as both url and
        // thumbnail, kept in the proxy's order.
        ArrayList<MediaItemChatBotMsgModelView> mediaList = new ArrayList<>();
        for (String imageUrl : configurationResponseProxy.getURLCarImages()) {
            mediaList.add(createMediaItem(imageUrl));
        }

        itemModelView.setCarName(model.getDescription());
        itemModelView.setImportDate(data.getImportData());
        itemModelView.setValue(valueViewModel);
        itemModelView.setMediaList(mediaList);
        itemModelView.setDigital(model.isDigital());
        // The grouping code calls this method only for active data, so for digital models the
        // button list starts with the chat-bot button; otherwise it holds only see-more.
        itemModelView.setButtonInfoList(buildButtonInfoList(data.isActive(), data.getConfigurationId(), model.isDigital()));

        if (data.getData() != null && data.getData().getValue() != null) {
            itemModelView.setFcaBankData(data.getData().getValue().getFcaBankData());
        }

        if (data.getData() != null && data.getData().getValue() != null) {
            itemModelView.setTaxesCO2Data(data.getData().getValue().getTaxesCO2());
        }

        // updateConfigurationsView keeps a model only if one of its items reports active, so this
        // flag decides whether the model stays on screen.
        itemModelView.setActive(data.isActive());
        itemModelView.setValid(data.isValid());
        return itemModelView;
    }

    /**
     * Header row that counts the previous items after it. Both flags are false, so
     * updateConfigurationsView never counts it as active.
     */
    public PreviousConfigurationsHeaderModelView createPreviousHeader(int count) {
        PreviousConfigurationsHeaderModelView itemModelView = new PreviousConfigurationsHeaderModelView();
        itemModelView.setPreviousCount(count);
        itemModelView.setActive(false);
        itemModelView.setValid(false);
        return itemModelView;
    }

    /**
     * Builds an inactive configuration's item the same way as createCurrentItem, with the same
     * rule that data.getData() must be non-null. Unlike current items, no digital flag or
     * financing data is set on the item itself, only on its value model.
     */
    public PreviousConfigurationItemModelView createPreviousItem(GetModelsModelResponseDto model,
                                                                 GetListOwnedConfigurationsResponseDataDto data) {
        ConfigurationResponseProxy configurationResponseProxy =
                new ConfigurationResponseProxy(data.getData().getValue(),
                        data.getData().getMedia(),
                        data.getImportDate());

        String dateStr = data.getImportData();
        long dateTime = 0;
        try {
            // Same parsing as in createCurrentItem; a failure leaves the timestamp at 0.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            dateStr = dateStr.replaceAll("Z$", "+0000"); // a trailing Z becomes a numeric offset
            Date date = simpleDateFormat.parse(dateStr);
            dateTime = date.getTime();
        } catch (ParseException e) {
            // the timestamp stays 0 when the date can't be parsed
        }
        PreviousConfigurationItemModelView itemModelView = new PreviousConfigurationItemModelView();
        ConfigurationItemValueModelView valueViewModel = new ConfigurationItemValueModelView();

        valueViewModel.setCarCode(data.getCarCode());
        valueViewModel.setConfigurationId(data.getConfigurationId());
        valueViewModel.setTitle(model.getDescription());
        valueViewModel.setCarPrice(data.getPrice());
        valueViewModel.setDescription(configurationResponseProxy.getFullDescription());
        valueViewModel.setUploadTimestamp(dateTime);
        valueViewModel.setAccessorizeList(buildAccessorizeList(configurationResponseProxy));

        if (data.getData() != null && data.getData().getValue() != null) {
            valueViewModel.setFcaBankData(data.getData().getValue().getFcaBankData());
            valueViewModel.setTaxesCO2DataDto(data.getData().getValue().getTaxesCO2());
            valueViewModel.setFullDescription(data.getData().getValue().getConfigurationFullDescription());
        }

        ArrayList<MediaItemChatBotMsgModelView> mediaList = new ArrayList<>();
        for (String imageUrl : configurationResponseProxy.getURLCarImages()) {
            mediaList.add(createMediaItem(imageUrl));
        }

        itemModelView.setCarName(model.getDescription());
        itemModelView.setValue(valueViewModel);
        itemModelView.setMediaList(mediaList);
        // Inactive data yields the restore button followed by the see-more button.
        itemModelView.setButtonInfoList(buildButtonInfoList(data.isActive(), data.getConfigurationId(), model.isDigital()));

        if (data.getData() != null && data.getData().getValue() != null) {
            itemModelView.setTaxesCO2Data(data.getData().getValue().getTaxesCO2());
        }

        itemModelView.setActive(data.isActive());
        itemModelView.setValid(data.isValid());
        itemModelView.setImportDate(data.getImportData());
        return itemModelView;
    }

    /**
     * Active and digital gives [chat-bot, see more]; active and not digital gives [see more];
     * inactive gives [restore, see more]. Labels come from string resources through the view's
     * context, so the view must be attached.
     */
    private ArrayList<StandardActionInfo> buildButtonInfoList(boolean active,
                                                              String id, boolean isDigital) {
        ArrayList<StandardActionInfo> buttonInfoList = new ArrayList<>();

        if (active) {
            if (isDigital) {
                StandardActionInfo chatbotAction = new StandardActionInfo();
                chatbotAction.setType("button");
                chatbotAction.setLabel(getView().getAndroidViewContext().getString(R.string.item_box_owner_btn_redirect_chat_bot_chatbot_label));
                // The chat-bot button sets no response variable map, unlike the other two buttons.
                chatbotAction.setResponseType("talkWith");
                chatbotAction.setButtonFilled(true);
                buttonInfoList.add(chatbotAction);
            }
        } else {
            StandardActionInfo restoreBtn = new StandardActionInfo();
            restoreBtn.setType("button");
            restoreBtn.setLabel(getView().getAndroidViewContext().getString(R.string.section_configurations_item_btn_restore_config));
            restoreBtn.setResponseType("restoreConfiguration");
            HashMap<String, String> mapRestore = new HashMap<String, String>();
            // Restore and see-more carry the same configuration id and the same action value. They
            // differ only in response type, label and fill.
            mapRestore.put("configurationID", id);
            mapRestore.put("action", "showDetailsConfiguration");
            restoreBtn.setResponseVarMap(mapRestore);
            restoreBtn.setButtonFilled(true);
            buttonInfoList.add(restoreBtn);
        }

        StandardActionInfo seeMoreBtn = new StandardActionInfo();
        seeMoreBtn.setType("button");
        seeMoreBtn.setLabel(getView().getAndroidViewContext().getString(R.string.section_configurations_item_btn_see_more));
        seeMoreBtn.setResponseType("showDetailsConfiguration");
        HashMap<String, String> seeMoreMap = new HashMap<String, String>();
        seeMoreMap.put("configurationID", id);
        seeMoreMap.put("action", "showDetailsConfiguration");
        seeMoreBtn.setResponseVarMap(seeMoreMap);
        // See-more is added last in every case and is the only button with buttonFilled false.
        seeMoreBtn.setButtonFilled(false);
        buttonInfoList.add(seeMoreBtn);

        return buttonInfoList;
    }

    @Override
    public void retryNetworkCall() {
        // Delegates to the network error helper, which decides which call is retried.
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void renameConfigurationItem(String uniqueCnfidCar, String newDescription) {
        // Sends the id and the new description through setCurrentConfiguration, then runs
        // UpdateCustomerInfoFunction on the result before the observer sees it. On success the
        // view shows its progress indicator. The force retry condition is used here, not the auth
        // condition used by loadConfigurations.
        disposableCollector.add("disposable_set_current_config"
                , ConfigurationsRepository.getInstance()
                        .setCurrentConfiguration(uniqueCnfidCar, newDescription)
                        .flatMap(new UpdateCustomerInfoFunction<>()) // Update customer info and then ...
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce()))
                        .subscribeWith(new SimpleDisposableObserver<PostSetCurrentConfigurationResponseDto>() {
                            @Override
                            public void onNext(PostSetCurrentConfigurationResponseDto postRestoreConfigurationResponseDto) {
                                addViewEvent("event_restore_configuration", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().showConfigurationsProgress();
                                    }
                                });
                            }
                        }));
    }

    @Override
    public void onConfigurationDeleted(CarConfigurationModelView configuration) {
        // Calls selectConfiguration with the configuration's id and refreshes customer info
        // through UpdateCustomerInfoFunction. On success the view hides its progress indicator.
        // The view event reuses the name used by renameConfigurationItem.
        disposableCollector.add("disposable_delete_configuration"
                , ConfigurationsRepository.getInstance()
                        .selectConfiguration(configuration.getConfigurationId())
                        .flatMap(new UpdateCustomerInfoFunction<>()) // Update customer info and then ...
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce()))
                        .subscribeWith(new SimpleDisposableObserver<PostSetCurrentConfigurationResponseDto>() {
                            @Override
                            public void onNext(PostSetCurrentConfigurationResponseDto postRestoreConfigurationResponseDto) {
                                addViewEvent("event_restore_configuration", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().hideConfigurationsProgress();
                                    }
                                });
                            }
                        }));
    }

    @Override
    public void onConfigurationAction(int position, String key, StandardActionInfo action) {
        addViewEvent("event_set_current_car_item_view_model", new Runnable() {
            @Override
            public void run() {
                // The lookup runs inside the view event because it reads the view model. key must
                // be a description present in the current map and position a valid index in its
                // list, counting the header; otherwise this line throws.
                AConfigurationItemModelView itemModelView = getView().getViewModel().getConfigurations().get(key).get(position);
                // A header row converts to null, and that null is stored as the current
                // configuration.
                CarConfigurationModelView item = toCarConfigurationModelView(itemModelView);
                getView().getViewModel().setCurrentCarConfigurationModelView(item);
                getView().showActionSheet(action);
            }
        });
    }

    @Override
    public void onSearchQuery(String userQuery) {
        // Fetches the model and configuration for the query and builds an avatar from the
        // sub-model. A configuration view is built only when the configuration response reports
        // valid; otherwise the avatar is shown with a null configuration.
        disposableCollector.add("disposable_retrieve_configuration"
                , VehicleRepository.getInstance()
                        .getModelAndConfiguration(userQuery)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce()))
                        .subscribe(new Consumer<GetModelAndGetConfigurationResponseDto>() {
                            @Override
                            public void accept(GetModelAndGetConfigurationResponseDto modelConfig) throws Exception {
                                final CarAvatarModelView avatar = GetModelsConverter
                                        .toCarAvatarModelView(modelConfig.getSubModelResponseDto());

                                final CarConfigurationModelView configuration;
                                if (modelConfig.getConfigurationResponseDto().isValid()) {
                                    ConfigurationDataDto.Data data =
                                            modelConfig.getConfigurationResponseDto().getData().getData();

                                    // invalid holds the configuration data's isActive value and is
                                    // passed on as it stands, next to its valid flag.
                                    boolean invalid = data.getValue().getConfigurationData().isActive();

                                    configuration = ConfigurationConverter.createConfigurationView(
                                                    avatar.getVehicleModel(),
                                                    data.getValue(), data.getMedia(),
                                                    null,
                                                    invalid,
                                                    data.getValue().getConfigurationData().isValid());
                                } else {
                                    configuration = null;
                                    Logger.d("Config not contains proper data field");
                                }

                                addViewEvent("event_open_configuration", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().showCarAvatar(avatar, configuration);
                                    }
                                });
                            }
                        }));
    }

    @Override
    public void onAvatarSelected(final CarAvatarModelView avatar, String configurationId) {
        // Imports the configuration by id and refreshes customer info. It then records a tracking
        // event with the avatar's vehicle MVS and tracking name and asks the view to refresh its
        // configurations.
        disposableCollector.add("disposable_import_configuration"
                , VehicleRepository.getInstance()
                        .importConfiguration(configurationId)
                        .flatMap(new UpdateCustomerInfoFunction<>())
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce()))
                        .subscribe(new Consumer<GetImportConfigurationResponseDto>() {
                            @Override
                            public void accept(GetImportConfigurationResponseDto importConfigurationResponseDto) throws Exception {
                                // Track action
                                String event = TrackingSections.formatWithMarket("fiat:%s:shopping-tools:load-configuration");
                                TrackingUtils.trackConfigurationImport(event, avatar.getVehicleMvs(), avatar.getTrackingVehicleName(), "");

                                addViewEvent("event_open_configuration", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().refreshConfigurations();
                                    }
                                });
                            }
                        }));
    }

    @Override
    public void onConfigurationClicked(CarConfigurationModelView configuration) {
        // Requests a share URL for the clicked configuration and the car avatar held in the view
        // model. The avatar's id is read while the request is built, before subscription, so the
        // avatar must already be set.
        disposableCollector.add("disposable_share_configuration"
                , ConfigurationsRepository.getInstance()
                        .shareConfiguration(configuration.getConfigurationId(), getView().getViewModel().getCarAvatar().getId())
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce()))
                        .subscribeWith(new SimpleDisposableObserver<GetUrlToShareResponseDto>() {
                            @Override
                            public void onNext(final GetUrlToShareResponseDto shareConfigurationResponseDto) {
                                // The URL is logged, then handed together with the clicked
                                // configuration to the summary view inside the view event.
                                Logger.d("config share url: %s", shareConfigurationResponseDto.getData().getUrlToShare());
                                addViewEvent("event_share_configuration", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().showConfigurationSummary(
                                                configuration, shareConfigurationResponseDto.getData().getUrlToShare());
                                    }
                                });
                            }
                        }));
    }

    /**
     * Copies a current or previous item into the chat-bot configuration model. Any other type,
     * such as the previous-configurations header, gives null. The vehicle model comes from getCarName
     * for current items and from the value title for previous ones; the create methods set both to
     * the model description.
     */
    private static CarConfigurationModelView toCarConfigurationModelView(
            AConfigurationItemModelView configurationItemModelView) {
        if (configurationItemModelView instanceof CurrentConfigurationItemModelView) {
            CurrentConfigurationItemModelView configurationViewModel
                    = (CurrentConfigurationItemModelView) configurationItemModelView;
            CarConfigurationModelView carConfigurationModelView = new CarConfigurationModelView();
            carConfigurationModelView.setConfigurationId(configurationViewModel.getValue().getConfigurationId());
            carConfigurationModelView.setVehicleModel(configurationViewModel.getCarName());
            carConfigurationModelView.setCarPrice(configurationViewModel.getValue().getCarPrice());
            carConfigurationModelView.setModelSpec(configurationViewModel.getValue().getDescription());
            carConfigurationModelView.setUploadTimestamp(configurationViewModel.getValue().getUploadTimestamp());
            carConfigurationModelView.setFcaBankData(configurationViewModel.getFcaBankData());
            carConfigurationModelView.setTaxesCO2Data(configurationViewModel.getTaxesCO2Data());
            carConfigurationModelView.setCarCode(configurationViewModel.getValue().getCarCode());
            carConfigurationModelView.setVersionCode(configurationViewModel.getValue().getCarCode());

            List<String> imageList = new ArrayList<>();

            // Only each media item's url is kept; createMediaItem set the thumbnail to the same
            // value.
            for (MediaItemChatBotMsgModelView media : configurationViewModel.getMediaList()) {
                imageList.add(media.getUrl());
            }

            carConfigurationModelView.setCarImageUrls(imageList);

            List<CarInfoEntryModelView> accessorizeViewList = new ArrayList<>();

            // CarInfoEntryModelView takes name, image URL and price, an order that differs from
            // the CarAccessorize constructor's name, price, URL.
            for (CarAccessorize accessorize : configurationViewModel.getValue().getAccessorizeList()) {
                accessorizeViewList.add(new CarInfoEntryModelView(accessorize.getName(),
                        accessorize.getImageUrl(), accessorize.getPrice()));
            }

            carConfigurationModelView.setCarInfoList(accessorizeViewList);

            return carConfigurationModelView;

        } else if (configurationItemModelView instanceof PreviousConfigurationItemModelView) {
            PreviousConfigurationItemModelView configurationViewModel
                    = (PreviousConfigurationItemModelView) configurationItemModelView;
            CarConfigurationModelView carConfigurationModelView = new CarConfigurationModelView();
            carConfigurationModelView.setConfigurationId(configurationViewModel.getValue().getConfigurationId());
            carConfigurationModelView.setVehicleModel(configurationViewModel.getValue().getTitle());
            carConfigurationModelView.setCarPrice(configurationViewModel.getValue().getCarPrice());
            carConfigurationModelView.setModelSpec(configurationViewModel.getValue().getDescription());
            carConfigurationModelView.setUploadTimestamp(configurationViewModel.getValue().getUploadTimestamp());
            carConfigurationModelView.setFcaBankData(configurationViewModel.getFcaBankData());
            carConfigurationModelView.setTaxesCO2Data(configurationViewModel.getTaxesCO2Data());
            carConfigurationModelView.setCarCode(configurationViewModel.getValue().getCarCode());
            carConfigurationModelView.setVersionCode(configurationViewModel.getValue().getCarCode());

            List<String> imageList = new ArrayList<>();

            for (MediaItemChatBotMsgModelView media : configurationViewModel.getMediaList()) {
                imageList.add(media.getUrl());
            }

            carConfigurationModelView.setCarImageUrls(imageList);

            List<CarInfoEntryModelView> accessorizeViewList = new ArrayList<>();

            // Accessories convert the same way as for current items, keeping the fixed entries
            // first and the optionals after them.
            for (CarAccessorize accessorize : configurationViewModel.getValue().getAccessorizeList()) {
                accessorizeViewList.add(new CarInfoEntryModelView(accessorize.getName(),
                        accessorize.getImageUrl(), accessorize.getPrice()));
            }

            carConfigurationModelView.setCarInfoList(accessorizeViewList);

            return carConfigurationModelView;
        }
        return null;
    }
}
