/*
 * Converts between active-chat server responses and the car-selection screen in both directions.
 * toCarSelectionItems builds one labelled group per chat-type entry and hands each group's cars to
 * CarVisibilityConverter, which also looks up names in the models response. The two request
 * builders flatten either those screen groups or a raw active-chat response into per-model
 * activation requests, keeping input order. All members are static.
 */
package com.prirazo.yourdigitalcar.presenter.converter.getmodels;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatTypeListDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatTypeListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.SetActiveChatRequestDto;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.modelview.CarSelectionItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarVisibilityModelView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CarSelectionConverter {

    /**
     * Blocks instantiation; the class is used only through its static methods.
     */
    private CarSelectionConverter() {
    }

    /**
     * Produces one group per entry of the response data, in the same order. response itself must
     * be non-null; a null data list yields an empty list.
     */
    public static List<CarSelectionItemModelView> toCarSelectionItems(final GetActiveChatTypeListResponseDto response, final GetModelsResponseDto models) {
        final List<CarSelectionItemModelView> carSelectionItems = new ArrayList<>();

        if (response.getData() == null) {
            return carSelectionItems;
        }

        for (final GetActiveChatTypeListDataResponseDto dataResponseDto : response.getData()) {
            final CarSelectionItemModelView carSelectionItemModelView = new CarSelectionItemModelView();

            carSelectionItemModelView.setLabel(dataResponseDto.getLabel());
            // models is passed through for the name lookup, which reads models.getModelList(), so
            // models must be non-null whenever a group has car entries.
            carSelectionItemModelView.setList(CarVisibilityConverter.toCarVisibilityModelViews(dataResponseDto.getModels(), models));

            carSelectionItems.add(carSelectionItemModelView);
        }

        return carSelectionItems;
    }

    /**
     * Flattens every group into one list, by group order and then by row order: groups with 2 and
     * 3 cars give 5 requests. A null items list yields an empty list.
     */
    public static List<SetActiveChatRequestDto> toChatRequestsFromItems(final List<CarSelectionItemModelView> items) {
        final List<SetActiveChatRequestDto> setActiveRequests = new ArrayList<>();

        if (items == null) {
            return setActiveRequests;
        }

        for (final CarSelectionItemModelView item : items) {
            for (final CarVisibilityModelView carVisibilityModelView : ListUtils.emptyIfNull(item.getList())) {
                final SetActiveChatRequestDto setActiveChatRequestDto = new SetActiveChatRequestDto();

                setActiveChatRequestDto.setModelCode(carVisibilityModelView.getCarCode());
                setActiveChatRequestDto.setActive(carVisibilityModelView.isActive());

                setActiveRequests.add(setActiveChatRequestDto);
            }
        }

        return setActiveRequests;
    }

    /**
     * The active flag comes only from membership in enabledModels, not from the response's own
     * state: with enabledModels {A} and response codes A and B, A becomes active and B inactive. A
     * null response or null data list yields an empty list.
     */
    public static List<SetActiveChatRequestDto> toChatRequestsFromActiveChat(final GetActiveChatResponseDto activeChatResponse, Set<String> enabledModels) {
        final List<SetActiveChatRequestDto> setActiveRequests = new ArrayList<>();

        // A null set is replaced before the response check so contains() below can run, which
        // leaves every request inactive.
        if (enabledModels == null) {
            enabledModels = new HashSet<String>();
        }

        if (activeChatResponse == null || activeChatResponse.getData() == null) {
            return setActiveRequests;
        }

        for (final GetActiveChatDataResponseDto activeChatResponseDto : activeChatResponse.getData()) {
            SetActiveChatRequestDto setActiveChatRequestDto = new SetActiveChatRequestDto();
            setActiveChatRequestDto.setModelCode(activeChatResponseDto.getModelCode());
            setActiveChatRequestDto.setActive(enabledModels.contains(activeChatResponseDto.getModelCode()));

            setActiveRequests.add(setActiveChatRequestDto);
        }

        return setActiveRequests;
    }
}
