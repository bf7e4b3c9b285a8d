/*
 * Declares the network-backed presenter contract for IMainView, covering dashboard loading, car
 * avatar selection, smart-info handling and screen navigation.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IMainView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.OwnedVehiclesSmartInfo;
import com.prirazo.yourdigitalcar.view.routing.RouteInternal;

public interface IMainPresenter extends IBaseNetworkPresenter<IMainView> {
    void loadDashboard();
    void reloadContent();
    void selectCarAvatar(CarAvatarModelView selected, String command);
    void handleSmartInfo(OwnedVehiclesSmartInfo model);
    void openScreen(String screen);
    /**
     * Unlike openScreen, this overload also carries a RouteInternal alongside the screen name.
     */
    void navigateTo(String screen, RouteInternal route);
}
