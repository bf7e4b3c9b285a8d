package com.prirazo.yourdigitalcar.view.modelview.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

import java.util.Date;
import java.util.List;

/**
 * Model for events
 */
public class EventsItemModelView implements Parcelable {
    private String id;
    private String imageUrl;
    private String externalUrl;
    private Date startDate;
    private Date endDate;
    private String name;
    private String place;
    private String descriptions;
    private String category;
    private List<StandardActionInfo> buttons;

    /**
     * Class constructor.
     */
    public EventsItemModelView() {
    }

    /**
     * Get the list of the displayed buttons
     *
     * @return <code>List</code> of <code>StandardActionInfo</code> objects
     */
    public List<StandardActionInfo> getButtons() {
        return buttons;
    }

    /**
     * Get the value of category.
     *
     * @return <code>String</code> object.
     */
    public String getCategory() {
        return category;
    }

    /**
     * Get the value of the description.
     *
     * @return <code>String</code> object.
     */
    public String getDescriptions() {
        return descriptions;
    }

    /**
     * Get the value of the end date.
     *
     * @return <code>Date</code> object.
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Get the value of the external URL.
     *
     * @return <code>String</code> object.
     */
    public String getExternalUrl() {
        return externalUrl;
    }

    /**
     * Get the event unique id.
     *
     * @return <code>String</code> object.
     */
    public String getId() {
        return id;
    }

    /**
     * Get the URL of the image.
     *
     * @return <code>String</code> object.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Get the value of the name.
     *
     * @return <code>String</code> object.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the value of the place.
     *
     * @return <code>String</code> object.
     */
    public String getPlace() {
        return place;
    }

    /**
     * Get the value of the start date.
     *
     * @return <code>Date</code> object.
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Set the list of the displayed buttons
     *
     * @param buttons  {@literal @}Nullable <code>List</code> of <code>StandardActionInfo</code> objects
     */
    public void setButtons(List<StandardActionInfo> buttons) {
        this.buttons = buttons;
    }

    /**
     * Set the value of the category
     *
     * @param category  {@literal @}Nullable <code>String</code> object
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Set the value of the description
     *
     * @param descriptions  {@literal @}Nullable <code>String</code> object
     */
    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * Set the value of the end date.
     *
     * @param endDate  {@literal @}Nullable <code>Date</code> object
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Set the value of the external URL.
     *
     * @param externalUrl  {@literal @}Nullable <code>String</code> object
     */
    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    /**
     * Set the event unique id.
     *
     * @param id  {@literal @}Nullable <code>String</code> object
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set the URL of the image.
     *
     * @param imageUrl  {@literal @}Nullable <code>String</code> object
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Set the value of the name.
     *
     * @param name  {@literal @}Nullable <code>String</code> object
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set the value of the place.
     *
     * @param place  {@literal @}Nullable <code>String</code> object
     */
    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * Set the value of the start date.
     *
     * @param startDate  {@literal @}Nullable <code>Date</code> object
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * @return An object in string format
     */
    @Override
    public String toString() {
        return "EventsItemModelView{" +
                "id='" + id + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", externalUrl='" + externalUrl + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", name='" + name + '\'' +
                ", place='" + place + '\'' +
                ", descriptions='" + descriptions + '\'' +
                ", category='" + category + '\'' +
                ", buttons=" + buttons +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, image URL, external URL, start, end, name, place, descriptions,
        // category, buttons. The parcel constructor reads in exactly this order, so a new field
        // must go at the same position in both.
        dest.writeString(this.id);
        dest.writeString(this.imageUrl);
        dest.writeString(this.externalUrl);
        // Dates are written as epoch milliseconds, with -1 standing for a null date. For example,
        // a start date at 1000 ms is written as 1000, and a null one as -1.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeString(this.name);
        dest.writeString(this.place);
        dest.writeString(this.descriptions);
        dest.writeString(this.category);
        // Each button is flattened through its own writeToParcel, so StandardActionInfo has to
        // stay Parcelable; a null list is recorded as null.
        dest.writeTypedList(this.buttons);
    }

    protected EventsItemModelView(Parcel in) {
        this.id = in.readString();
        this.imageUrl = in.readString();
        this.externalUrl = in.readString();
        // The -1 marker is decoded back to null here. A date whose time is exactly -1 ms, one
        // millisecond before the epoch, therefore also reads back as null.
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        this.name = in.readString();
        this.place = in.readString();
        this.descriptions = in.readString();
        this.category = in.readString();
        // Buttons are rebuilt with StandardActionInfo.CREATOR, which must match how writeTypedList
        // wrote each element; a null list comes back as null, not empty.
        this.buttons = in.createTypedArrayList(StandardActionInfo.CREATOR);
    }

    /**
     * The field must stay public, static, final and named CREATOR, because Android looks it up by
     * that name, and EventsPageModelView rebuilds its list through it.
     */
    public static final Parcelable.Creator<EventsItemModelView> CREATOR = new Parcelable.Creator<EventsItemModelView>() {
        @Override
        public EventsItemModelView createFromParcel(Parcel source) {
            return new EventsItemModelView(source);
        }

        @Override
        public EventsItemModelView[] newArray(int size) {
            return new EventsItemModelView[size];
        }
    };
}
