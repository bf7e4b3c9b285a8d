/*
 * Holds one EventsPageModelView behind a getter and setter, and its toString embeds that model
 * view's own string form.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.events.EventsPageModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class EventsPageViewModel implements IMVPViewModel {

    private EventsPageModelView eventsPageModelView;

    public EventsPageModelView getEventsPageModelView() {
        return eventsPageModelView;
    }

    public void setEventsPageModelView(EventsPageModelView eventsPageModelView) {
        this.eventsPageModelView = eventsPageModelView;
    }

    @Override
    public String toString() {
        return "EventsPageViewModel{" +
                "eventsPageModelView=" + eventsPageModelView +
                '}';
    }
}
