/*
 * Contract for the events page, adding one call that shows the events list to the network base
 * view.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IEventsPagePresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.EventsPageViewModel;

public interface IEventsPageView extends IBaseNetworkMVPView<EventsPageViewModel, IEventsPagePresenter> {

    void showEventsList();
}
