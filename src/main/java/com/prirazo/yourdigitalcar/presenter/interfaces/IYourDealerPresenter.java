package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IYourDealerView;

/**
 * Network-backed presenter; loading and opening the detail both take no arguments.
 */
public interface IYourDealerPresenter extends IBaseNetworkPresenter<IYourDealerView> {
    void loadDealerInfo();
    void showDealerDetail();
}
