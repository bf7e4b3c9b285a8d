/*
 * Maps active-chat entries to car visibility rows for the UI and maps such rows back to activation
 * requests. Each row's extra name is looked up in the models response through findCarAdobeName,
 * which reuses GetModelsConverter.getFirstExtraDataValue, so this converter and the avatar
 * converter read that name by the same rule. All members are static.
 */
package com.prirazo.yourdigitalcar.presenter.converter.getmodels;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.SetActiveChatRequestDto;
import com.prirazo.yourdigitalcar.view.modelview.main.CarVisibilityModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class CarVisibilityConverter {

    private CarVisibilityConverter() {
    }

    /**
     * Produces one row per entry in input order, copying name, code, image, active and digital
     * flags as they are. A null responseList yields an empty list; when entries are present,
     * models must be non-null.
     */
    public static List<CarVisibilityModelView> toCarVisibilityModelViews(final List<GetActiveChatDataResponseDto> responseList,
                                                                         final GetModelsResponseDto models) {
        final List<CarVisibilityModelView> carVisibilityModelViews = new ArrayList<>();

        if (responseList == null) {
            return carVisibilityModelViews;
        }

        for (final GetActiveChatDataResponseDto getActiveChatDataResponseDto : responseList) {
            final CarVisibilityModelView carVisibilityModelView = new CarVisibilityModelView();

            carVisibilityModelView.setCarName(getActiveChatDataResponseDto.getName());
            carVisibilityModelView.setCarCode(getActiveChatDataResponseDto.getModelCode());
            carVisibilityModelView.setImgUrl(getActiveChatDataResponseDto.getAvatarImage());
            carVisibilityModelView.setActive(getActiveChatDataResponseDto.isActive());
            carVisibilityModelView.setDigital(getActiveChatDataResponseDto.isDigital());
            // Each row scans the whole model list, so the cost grows with rows times models.
            carVisibilityModelView.setCarAdobeName(findCarAdobeName(getActiveChatDataResponseDto, models));

            carVisibilityModelViews.add(carVisibilityModelView);
        }

        return carVisibilityModelViews;
    }

    /**
     * Only models with a non-null submodel list are considered. The first one whose code equals
     * the chat model code supplies the name. Returns "" when there is no model list or no match.
     */
    private static String findCarAdobeName(final GetActiveChatDataResponseDto getActiveChatDataResponseDto, final GetModelsResponseDto models) {
        // Only the model list may be null here; models itself is dereferenced directly.
        if (models.getModelList() == null) {
            return "";
        }

        for (final GetModelsModelResponseDto dto : models.getModelList()) {
            if (dto.getSubModelList() != null) {
                // StringUtils.equals is null-safe, so a model with a null code matches a chat
                // entry whose code is also null.
                if (StringUtils.equals(dto.getCod(), getActiveChatDataResponseDto.getModelCode())) {
                    return GetModelsConverter.getFirstExtraDataValue(dto);
                }
            }
        }

        return "";
    }

    /**
     * Reverse of toCarVisibilityModelViews for the fields a request needs: only code and active
     * flag are carried, one request per row in the same order. A null list yields an empty list.
     */
    public static List<SetActiveChatRequestDto> toChatRequestsFromVisibility(final List<CarVisibilityModelView> visibilityModels) {
        final List<SetActiveChatRequestDto> setActiveRequests = new ArrayList<>();

        if (visibilityModels == null) {
            return setActiveRequests;
        }

        for (final CarVisibilityModelView visibilityModel : visibilityModels) {
            final SetActiveChatRequestDto setActiveChatRequestDto = new SetActiveChatRequestDto();

            setActiveChatRequestDto.setModelCode(visibilityModel.getCarCode());
            setActiveChatRequestDto.setActive(visibilityModel.isActive());

            setActiveRequests.add(setActiveChatRequestDto);
        }

        return setActiveRequests;
    }
}
