/*
 * Turns a vehicle configuration held in a ConfigurationValue into the view model used by the bot's
 * car configuration screens. The first createConfigurationView overload unpacks a
 * ConfigurationResponseDto, works out the active and valid flags, and passes them to the second
 * overload. That overload wraps the value in a ConfigurationResponseProxy and hands it to
 * fillConfigurationView. fillConfigurationView copies the proxy's fields onto the view and calls
 * buildCarInfoList, which toCarInfoList also reuses with images turned off. The class keeps no
 * state: every method is static and the constructor is private.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.config.ConfigurationValue;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationDataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseProxy;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarInfoEntryModelView;

import java.util.ArrayList;
import java.util.List;

public final class ConfigurationConverter {

    private ConfigurationConverter() {

    }

    /**
     * Active and valid are both false when the value or its configuration data is missing, and the
     * delegated call then returns a view with no fields set. The proxy gets a null full
     * description here, but the view's configurationFullDescription is still read from the value
     * inside the other overload.
     */
    public static CarConfigurationModelView createConfigurationView(
            final String vehicleModel, final ConfigurationResponseDto configurationResponse) {
        final ConfigurationDataDto.Data configurationResponseData =
                configurationResponse.getData().getData();
        final ConfigurationValue value = configurationResponseData.getValue();
        final boolean hasConfigurationData = value != null && value.getConfigurationData() != null;
        return createConfigurationView(vehicleModel,
                value,
                configurationResponseData.getMedia(),
                null,
                hasConfigurationData && value.getConfigurationData().isActive(),
                hasConfigurationData && value.getConfigurationData().isValid());
    }

    /**
     * Always returns a new view, which stays at its defaults unless both value and its
     * configuration data are present. The configurationFullDescription argument only goes into the
     * proxy constructor. The view's own full description field is taken from
     * value.getConfigurationFullDescription() instead.
     */
    public static CarConfigurationModelView createConfigurationView(final String vehicleModel,
                                                                    final ConfigurationValue value,
                                                                    final List<ChatBotMsgMediaResponseDto> mediaList,
                                                                    final String configurationFullDescription,
                                                                    final boolean active, final boolean valid) {
        final CarConfigurationModelView modelView = new CarConfigurationModelView();
        if (value != null && value.getConfigurationData() != null) {
            fillConfigurationView(
                    new ConfigurationResponseProxy(value, mediaList, configurationFullDescription),
                    vehicleModel,
                    modelView,
                    active,
                    valid,
                    value.getConfigurationFullDescription());
        }
        return modelView;
    }

    /**
     * Overwrites these fields on an existing view in place, so a view built earlier can be
     * refreshed. Car info entries are built with image URLs enabled, unlike toCarInfoList. The
     * model spec comes from the proxy's full description, while the configurationFullDescription
     * argument is stored separately at the end.
     */
    public static void fillConfigurationView(final ConfigurationResponseProxy proxy,
                                             final String vehicleModel,
                                             final CarConfigurationModelView modelView,
                                             final boolean active,
                                             final boolean valid,
                                             final String configurationFullDescription) {
        modelView.setCarName(proxy.getDescription(ConfigurationResponseProxy.MatchedData.EQUIPMENT));
        modelView.setModelSpec(proxy.getFullDescription());
        modelView.setCarPrice(proxy.getPrice(ConfigurationResponseProxy.MatchedData.CAR_GENERAL));
        modelView.setCarImageUrls(proxy.getURLCarImages());
        modelView.setUploadTimestamp(proxy.getImportDate());
        modelView.setConfigurationId(proxy.getConfigurationId());
        modelView.setCarCode(proxy.getModelCode());
        modelView.setVehicleModel(vehicleModel);
        modelView.setCarInfoList(buildCarInfoList(proxy, true));
        modelView.setActive(active);
        modelView.setValid(valid);
        modelView.setFcaBankData(proxy.getPromoFcaBank());
        modelView.setTaxesCO2Data(proxy.getTaxesCO2Data());
        modelView.setVersionCode(proxy.getVersionCode());
        modelView.setConfigurationFullDescription(configurationFullDescription);
    }

    /**
     * The proxy is built without media or a full description. The list is built with images
     * disabled, so each fixed entry gets an empty URL.
     */
    @NonNull
    public static List<CarInfoEntryModelView> toCarInfoList(final ConfigurationValue value) {
        final ConfigurationResponseProxy proxy = new ConfigurationResponseProxy(value, null, null);
        return buildCarInfoList(proxy, false);
    }

    /**
     * Entries come in a fixed order: body colour, wheels, INTERNI, then every optional from the
     * proxy. A fixed entry is added only when its description is non-empty. For example, with an
     * empty wheels description the list is body colour, INTERNI, then the optionals. When
     * enableCarImages is false, the URL is the empty string instead of the proxy's URL.
     */
    @NonNull
    private static List<CarInfoEntryModelView> buildCarInfoList(ConfigurationResponseProxy proxy,
                                                                boolean enableCarImages) {
        final List<CarInfoEntryModelView> carInfoList = new ArrayList<>();

        String description;
        description = proxy.getDescription(ConfigurationResponseProxy.MatchedData.BODY_COLOR);
        if (!TextUtils.isEmpty(description)) {
            carInfoList.add(
                    new CarInfoEntryModelView(
                            description,
                            (enableCarImages) ?
                                    proxy.getUrl(ConfigurationResponseProxy.MatchedData.BODY_COLOR) : "",
                            proxy.getPrice(ConfigurationResponseProxy.MatchedData.BODY_COLOR)));
        }
        description = proxy.getDescription(ConfigurationResponseProxy.MatchedData.WHEELS);
        if (!TextUtils.isEmpty(description)) {
            carInfoList.add(
                    new CarInfoEntryModelView(
                            description,
                            (enableCarImages) ?
                                    proxy.getUrl(ConfigurationResponseProxy.MatchedData.WHEELS) : "",
                            proxy.getPrice(ConfigurationResponseProxy.MatchedData.WHEELS))
            );
        }
        description = proxy.getDescription(ConfigurationResponseProxy.MatchedData.INTERNI);
        if (!TextUtils.isEmpty(description)) {
            carInfoList.add(
                    new CarInfoEntryModelView(
                            description,
                            (enableCarImages) ?
                                    proxy.getUrl(ConfigurationResponseProxy.MatchedData.INTERNI) : "",
                            proxy.getPrice(ConfigurationResponseProxy.MatchedData.INTERNI))
            );
        }
        // Optionals are added without an emptiness check and always come after the fixed entries.
        // The pair's first and second values fill the two-argument entry.
        for (final Pair<String, String> option : proxy.getAllOptionals()) {
            carInfoList.add(new CarInfoEntryModelView(option.first, option.second));
        }
        return carInfoList;
    }

}
