package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IYourDealerView;

/**
 * Network-backed presenter; load and refresh both take no arguments.
 */
public interface IYourDealerPresenter extends IBaseNetworkPresenter<IYourDealerView> {
    void loadDealerInfo();
    void refreshDealerInfo();
}
