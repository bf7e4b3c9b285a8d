package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ILoadConfigView;

/**
 * Contract that loads a configuration by id, with retry inherited.
 */
public interface ILoadConfigPresenter  extends IBaseNetworkPresenter<ILoadConfigView> {

    void loadConfigurationById(String id);
}
