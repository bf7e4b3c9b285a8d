/*
 * Contract for opening app sections. Vehicle screens take a vehicle id, and web links take a title
 * and a URL. Smart info takes an OwnedVehiclesSmartInfo object, and most section openers take only
 * an event tag string.
 */
package com.prirazo.yourdigitalcar.view.main.interfaces;

import com.prirazo.yourdigitalcar.view.modelview.main.OwnedVehiclesSmartInfo;

public interface ISectionBridgeController {

    void openVehicleDetails(String vehicleId);

    void openServiceBooking(String vehicleId);

    void openOwnerManual(String vehicleId);

    void showVehicleSmartInfo(OwnedVehiclesSmartInfo vehiclesSmartInfo);

    void openWebLink(String title, String url);

    void openDealerLocator(String eventTag);

    void openPromotions(String eventTag);

    void openNotifications(String eventTag);

    void openProfile(String eventTag);

    void openSupport(String eventTag);

    void openOffers(String eventTag);

    void openFinancing(String eventTag);

    void openFinancingPlaceholder(String eventTag);

    void openWarranty(String eventTag);

    void openTrips(String eventTag);

    void openRemoteCommands(String eventTag);

    void openSettings(String eventTag);

    void openLogin(String eventTag);

    void openLogout(String eventTag);

    void openCustomerCare(String eventTag);

    /**
     * Marked deprecated; it takes only a URL, while openWebLink also takes a title.
     */
    @Deprecated
    void openLegacyPage(String url);

    void openSettingsContainer(String eventTag);
}
