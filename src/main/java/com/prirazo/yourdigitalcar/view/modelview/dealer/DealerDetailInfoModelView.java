/*
 * Carries a dealer's contact details and map position so they can be passed between Android
 * components as a Parcelable. writeToParcel writes the nine fields in a fixed order, and the
 * protected Parcel constructor reads them back in exactly that order. CREATOR lets the framework
 * rebuild single instances and arrays from a parcel. Strings go through writeString and
 * readString, which carry null values, while the LatLng is nested as a Parcelable and restored
 * with its own class loader. The no-argument constructor leaves every field null for callers that
 * fill the object through setters.
 */
package com.prirazo.yourdigitalcar.view.modelview.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class DealerDetailInfoModelView implements Parcelable {

    private String id;
    private String name;
    private String address;
    private String phoneNumber;
    private String faxNumber;
    private String email;
    private String website;
    /**
     * LatLng is itself Parcelable, which is why it is written with writeParcelable and not as a
     * string.
     */
    private LatLng position;
    private String businessCenterLogoUrl;

    public DealerDetailInfoModelView() {

    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessCenterLogoUrl() {
        return businessCenterLogoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getWebsite() {
        return website;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessCenterLogoUrl(String businessCenterLogoUrl) {
        this.businessCenterLogoUrl = businessCenterLogoUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public String toString() {
        return "DealerDetailInfoModelView{" + "id='" + id + '\'' + ", name='" + name + '\'' + ", address='" + address + '\'' + ", phoneNumber='" + phoneNumber + '\'' + ", faxNumber='" + faxNumber + '\'' + ", email='" + email + '\'' + ", website='" + website + '\'' + ", position=" + position + ", businessCenterLogoUrl='" + businessCenterLogoUrl + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor; adding a field to
        // one side only would shift every later read onto the wrong value.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.faxNumber);
        dest.writeString(this.email);
        dest.writeString(this.website);
        // writeParcelable records the class name before the data so that readParcelable can find
        // the matching CREATOR, and it passes the caller's flags on to the nested object.
        dest.writeParcelable(this.position, flags);
        dest.writeString(this.businessCenterLogoUrl);
    }

    protected DealerDetailInfoModelView(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.phoneNumber = in.readString();
        this.faxNumber = in.readString();
        this.email = in.readString();
        this.website = in.readString();
        // The class loader lets the parcel resolve the recorded LatLng class name while
        // unmarshalling.
        this.position = in.readParcelable(LatLng.class.getClassLoader());
        this.businessCenterLogoUrl = in.readString();
    }

    /**
     * The framework finds this creator through a public static field that must be named CREATOR.
     */
    public static final Parcelable.Creator<DealerDetailInfoModelView> CREATOR = new Parcelable.Creator<DealerDetailInfoModelView>() {
        @Override
        public DealerDetailInfoModelView createFromParcel(Parcel source) {
            return new DealerDetailInfoModelView(source);
        }

        @Override
        public DealerDetailInfoModelView[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new DealerDetailInfoModelView[size];
        }
    };
}
