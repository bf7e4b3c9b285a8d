/*
 * Builds the view models behind the Mopar screens. A protection detail view can be built from an
 * existing list item or from a network DTO. A trims response is flattened into one entry per car
 * model, each holding its engine options. A model code is mapped to a localized label. Every
 * method is static and stateless, so calls need no order.
 */
package com.prirazo.yourdigitalcar.presenter.converter.mopar;

import android.content.Context;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.mopar.GetMoparValueDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetTrimsDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetTrimsDataSubmodelOptionResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetTrimsDataSubmodelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetTrimsResponseDto;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparEngineView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparModelEnginesModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemDetailModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemModelView;

import java.util.ArrayList;
import java.util.List;

public final class MoparConverter {

    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private MoparConverter() {

    }


    /**
     * Copies a list item into the detail view so the detail screen reads the same fields whichever
     * source built it. The item's car age becomes the duration and its km becomes the distance.
     */
    public static MoparProtectionItemDetailModelView toProtectionItemDetail(MoparProtectionItemModelView model) {
        MoparProtectionItemDetailModelView view = new MoparProtectionItemDetailModelView();
        view.setType(model.getType());
        view.setName(model.getName());
        view.setImgUrl(model.getImgUrl());
        view.setDescription(model.getDescription());
        view.setDuration(model.getCarAge());
        view.setDistance(model.getKm());
        view.setShareUrl(model.getUrlShare());
        return view;
    }

    /**
     * Fills the same detail view as toProtectionItemDetail but from the network DTO. Here the
     * title becomes the name and the image URL becomes imgUrl.
     */
    public static MoparProtectionItemDetailModelView toProtectionItemDetailFromDto(GetMoparValueDto dto) {
        MoparProtectionItemDetailModelView view = new MoparProtectionItemDetailModelView();
        view.setType(dto.getType());
        view.setName(dto.getTitle());
        view.setImgUrl(dto.getImageUrl());
        view.setDescription(dto.getDescription());
        view.setDuration(dto.getCarAge());
        view.setDistance(dto.getKm());
        view.setShareUrl(dto.getUrlShare());
        return view;
    }

    public static List<MoparModelEnginesModelView> toModelEngineList(GetTrimsResponseDto responseDto) {
        List<MoparModelEnginesModelView> trimsList = new ArrayList<>();
        // A response without data yields an empty list rather than null, so callers can always
        // iterate the result.
        if (responseDto.getData() == null) {
            return trimsList;
        }

        for (GetTrimsDataResponseDto carModel : responseDto.getData()) {
            MoparModelEnginesModelView carEngine = new MoparModelEnginesModelView();
            carEngine.setCarModel(carModel.getName());
            carEngine.setCarCode(carModel.getModelCode());
            List<MoparEngineView> engineList = new ArrayList<>();

            // Engines from all submodels are pooled into one flat list in response order. For
            // example, a model with two submodels holding 2 and 3 trims gives one entry with 5
            // engines.
            for (GetTrimsDataSubmodelResponseDto subModel : ListUtils.emptyIfNull(carModel.getSubmodels())) {
                for (GetTrimsDataSubmodelOptionResponseDto option : ListUtils.emptyIfNull(subModel.getTrims())) {
                    MoparEngineView engine = new MoparEngineView();
                    engine.setId(option.getId());
                    engine.setLabel(option.getDescription());
                    engineList.add(engine);
                }
            }
            carEngine.setEngineList(engineList);
            trimsList.add(carEngine);
        }
        return trimsList;
    }


    /**
     * Matching is exact and case-sensitive, and any other code returns an empty label. A switch on
     * a null String throws a NullPointerException, so modelCode must not be null.
     */
    public static CharSequence getModelTypeLabel(Context context, String modelCode) {
        switch (modelCode) {
            case "cm":
                return context.getString(R.string.mopar_type_name_label_cm);

            case "mp":
                return context.getString(R.string.mopar_type_name_label_mp);

            case "we":
                return context.getString(R.string.mopar_type_name_label_we);

            case "wp":
                return context.getString(R.string.mopar_type_name_label_wp);
        }
        return "";
    }

}
