/*
 * Stateless static mappers from vehicle response DTOs to the view-side models of the manage-cars
 * screens. toOwnedVehicleModelViews converts a list item by item through toOwnedVehicleModelView,
 * which rewrites dates into slash form and sets a fixed brand. mapOwnedVehicles and
 * detailMapOwnedVehicles build OwnedVehiclesSmartInfo lists, the latter keeping only vehicles
 * whose logistic code matches. toManageCarsGetVehicleModelView maps a single vehicle-details
 * response. Each list method returns a new list in input order.
 */
package com.prirazo.yourdigitalcar.presenter.managecars.converter;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehicleItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetVehicleDetailsDataResponseDto;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.utils.MeasureUtils;
import com.prirazo.yourdigitalcar.view.modelview.main.OwnedVehiclesSmartInfo;
import com.prirazo.yourdigitalcar.view.modelview.managecars.ManageCarsGetVehicleModelView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;

import java.util.ArrayList;
import java.util.List;

public class VehicleConverter {

    /**
     * There is no null check, so a null list throws NullPointerException; an empty list yields an
     * empty result.
     */
    public static List<OwnedVehicleModelView> toOwnedVehicleModelViews(List<GetOwnedVehicleItemResponseDto> ownedVehicleDto) {
        List<OwnedVehicleModelView> ownedVehicles = new ArrayList<>();

        for (GetOwnedVehicleItemResponseDto vehicleDto : ownedVehicleDto) {
            ownedVehicles.add(toOwnedVehicleModelView(vehicleDto));
        }
        return ownedVehicles;
    }

    /**
     * A null input gives an empty list instead of failing. Each element becomes one
     * OwnedVehiclesSmartInfo built from the vehicle's own model and name.
     */
    public static List<OwnedVehiclesSmartInfo> mapOwnedVehicles(List<GetOwnedVehicleItemResponseDto> ownedVehicles) {
        List<OwnedVehiclesSmartInfo> ownedVehiclesSmartInfos = new ArrayList<>();

        if (ownedVehicles != null) {
            for (GetOwnedVehicleItemResponseDto vehicle : ownedVehicles) {
                ownedVehiclesSmartInfos.add(new OwnedVehiclesSmartInfo(vehicle.getModel(), vehicle.getName(),
                    vehicle.getPlateNumber(), vehicle.getVin(), vehicle.getLogisticCode(), vehicle.getMvs(), vehicle.isPartial()));
            }
        }
        return ownedVehiclesSmartInfos;
    }

    public static OwnedVehicleModelView toOwnedVehicleModelView(GetOwnedVehicleItemResponseDto vehicle) {
        OwnedVehicleModelView mappedVehicle = new OwnedVehicleModelView();
        String formattedLastService;
        final String lastMileageUpdateDate;
        String formattedWarranty;

        // Slashes are first replaced with dashes, so a year/month/day value becomes year-month-day
        // before reformatIsoDateToSlash reads it. A null or empty date maps to an empty string.
        // The km-reading date and the warranty start date below follow the same steps.
        if (!TextUtils.isEmpty(vehicle.getLastService())) {
            final String isoDate = vehicle.getLastService().replace("/", "-");
            formattedLastService = DateUtils.reformatIsoDateToSlash(isoDate);
        } else {
            formattedLastService = "";
        }

        if (!TextUtils.isEmpty(vehicle.getKmReadingDate())) {
            final String isoDate = vehicle.getKmReadingDate().replace("/", "-");
            lastMileageUpdateDate = DateUtils.reformatIsoDateToSlash(isoDate);
        } else {
            lastMileageUpdateDate = "";
        }

        // getWarranty() is dereferenced without a null check, so a vehicle with no warranty object
        // throws here.
        if (!TextUtils.isEmpty(vehicle.getWarranty().getStartDate())){
            final String isoDateWarranty = vehicle.getWarranty().getStartDate().replace("/", "-");
            formattedWarranty =  DateUtils.reformatIsoDateToSlash(isoDateWarranty);
        }else{
            formattedWarranty = "";
        }

        mappedVehicle.setMvs(vehicle.getMvs());
        mappedVehicle.setVehicleId(vehicle.getCarId());
        mappedVehicle.setVehicleModel(vehicle.getModel());
        mappedVehicle.setVehicleModelCode(vehicle.getModelCode());
        mappedVehicle.setVehicleNickname(vehicle.getName());
        mappedVehicle.setVehicleImageUrl(vehicle.getDefaultImage());
        mappedVehicle.setPlateNumber(vehicle.getPlateNumber());
        mappedVehicle.setVin(vehicle.getVin());
        mappedVehicle.setVehicleDescription(vehicle.getDescription());
        // The brand is a fixed literal here, unlike toManageCarsGetVehicleModelView, which derives
        // it from the brand code.
        mappedVehicle.setBrand("Fiat");
        mappedVehicle.setFuelSystem(vehicle.getFuel());
        mappedVehicle.setBodyworkColour(vehicle.getColor());
        mappedVehicle.setLastService(formattedLastService);
        mappedVehicle.setMileage(vehicle.getKm());
        mappedVehicle.setLastMileageUpdateDate(lastMileageUpdateDate);
        mappedVehicle.setNextMaintenceKm(vehicle.getNextMaintenance());
        mappedVehicle.setWarrantyStartDate(formattedWarranty);
        mappedVehicle.setAverageMileagePerYear(vehicle.getAverageKmPerYear());
        mappedVehicle.setTypeOfUse(vehicle.getTypeOfUse());
        mappedVehicle.setPurchaseOption(vehicle.getPurchaseOption());
        mappedVehicle.setVehicleReplacementFrequency(vehicle.getVehicleReplacementFrequency());
        mappedVehicle.setStatus(vehicle.getStatus());
        mappedVehicle.setPartial(vehicle.isPartial());

        return mappedVehicle;
    }

    public static ManageCarsGetVehicleModelView toManageCarsGetVehicleModelView(GetVehicleDetailsDataResponseDto dto) {
        String formattedWarranty;

        // Unlike toOwnedVehicleModelView, the warranty date is passed to reformatIsoDateToSlash as
        // received, without replacing slashes. A null warranty object throws.
        if (!TextUtils.isEmpty(dto.getWarranty().getStartDate())){
            final String rawIsoDateWarranty = dto.getWarranty().getStartDate();
            formattedWarranty = DateUtils.reformatIsoDateToSlash(rawIsoDateWarranty);
        }else{
            formattedWarranty = "";
        }

        ManageCarsGetVehicleModelView modelView = new ManageCarsGetVehicleModelView();
        // Model and engine are joined with one space, so "X" and "1.2" give "X 1.2". A null engine
        // appears as the text "null".
        modelView.setModel(dto.getModel() + " " + dto.getEngine());
        modelView.setCarName(dto.getModel());

        // brand code "00" identifies Fiat
        modelView.setBrand("00".equals(dto.getBrand()) ? "Fiat" : "");

        modelView.setPlateNumber(dto.getPlateNumber());
        modelView.setVin(dto.getVin());
        modelView.setFuelSystem(dto.getFuel());
        modelView.setEngine(dto.getEngine());

        modelView.setWarrantyStartDate(formattedWarranty);
        // Power is formatted through MeasureUtils.formatPowerKw rather than copied raw.
        modelView.setPower(MeasureUtils.formatPowerKw(dto.getPower()));
        modelView.setDrivingOn(dto.getDrive());
        modelView.setBodyworkColor(dto.getBody());
        modelView.setCarCode(dto.getLogisticCode());
        modelView.setMvs(dto.getMvs());
        modelView.setAdobeTag(dto.getAdobeTag());

        return modelView;
    }

    /**
     * Keeps only vehicles whose logistic code equals plateModel, ignoring case, and labels each
     * with the passed model rather than the vehicle's own. plateModel must be non-null whenever
     * the list has elements, and a null list gives an empty result.
     */
    public static List<OwnedVehiclesSmartInfo> detailMapOwnedVehicles(List<GetOwnedVehicleItemResponseDto> ownedVehicles, String plateModel, String model ) {
        List<OwnedVehiclesSmartInfo> ownedVehiclesSmartInfos = new ArrayList<>();

        if (ownedVehicles != null) {
            for (GetOwnedVehicleItemResponseDto vehicle : ownedVehicles) {
                if (plateModel.equalsIgnoreCase(vehicle.getLogisticCode())) {
                    ownedVehiclesSmartInfos.add(new OwnedVehiclesSmartInfo(model, vehicle.getName(),
                            vehicle.getPlateNumber(), vehicle.getVin(), vehicle.getLogisticCode(), vehicle.getMvs(), vehicle.isPartial()));
                }
            }
        }
        return ownedVehiclesSmartInfos;
    }
}
