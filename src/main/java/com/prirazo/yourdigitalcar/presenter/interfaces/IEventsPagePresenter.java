package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IEventsPageView;

/**
 * Events page contract with one load call and the inherited retry hook.
 */
public interface IEventsPagePresenter extends IBaseNetworkPresenter<IEventsPageView>{

    void loadEvents();
}
