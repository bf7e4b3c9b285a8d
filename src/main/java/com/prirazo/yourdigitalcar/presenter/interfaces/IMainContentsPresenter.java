package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IMainContentsView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

/**
 * Main contents contract that handles car avatar selection and section selection by type string.
 */
public interface IMainContentsPresenter extends IBaseNetworkPresenter<IMainContentsView> {

    void onCarAvatarSelected(CarAvatarModelView carAvatar);

    void onSectionSelected(String sectionType);
}
