package com.prirazo.yourdigitalcar.view.modelview.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Model for the events page
 */
public class EventsPageModelView implements Parcelable {
    private List<EventsItemModelView> eventsList;

    /**
     * Class constructor.
     */
    public EventsPageModelView() {
    }

    /**
     * Get the list of the events
     *
     * @return <code>List</code> of <code>EventsItemModelView</code> objects
     */
    public List<EventsItemModelView> getEventsList() {
        return eventsList;
    }

    /**
     * Set the list of the events
     *
     * @param eventsList  {@literal @}Nullable <code>List</code> of <code>EventsItemModelView</code> objects
     */
    public void setEventsList(List<EventsItemModelView> eventsList) {
        this.eventsList = eventsList;
    }

    /**
     * @return An object in string format
     */
    @Override
    public String toString() {
        return "EventsPageModelView{" +
                "eventsList=" + eventsList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each event is flattened through EventsItemModelView.writeToParcel, so any change to that
        // class's field order also changes this parcel.
        dest.writeTypedList(this.eventsList);
    }

    protected EventsPageModelView(Parcel in) {
        // Elements are rebuilt with EventsItemModelView.CREATOR; a null events list written by
        // writeTypedList reads back as null rather than as an empty list.
        this.eventsList = in.createTypedArrayList(EventsItemModelView.CREATOR);
    }

    public static final Parcelable.Creator<EventsPageModelView> CREATOR = new Parcelable.Creator<EventsPageModelView>() {
        @Override
        public EventsPageModelView createFromParcel(Parcel source) {
            return new EventsPageModelView(source);
        }

        @Override
        public EventsPageModelView[] newArray(int size) {
            return new EventsPageModelView[size];
        }
    };
}
