/*
 * Represents one dealer as a map point of interest by extending APoiModelView with dealer contact,
 * code and display fields. The public constructor tags the inherited type with the dealer type
 * string. Equality and hashing combine the superclass result with sincomCode, siteCode and service
 * only, while highlighted chooses the marker drawable. writeToParcel writes this class's fields
 * first and then the inherited id, companyId, latitude, longitude, type and businessCenter. The
 * Parcel constructor reads all of them back in that order, so the type comes from the parcel
 * rather than from TYPE.
 */
package com.prirazo.yourdigitalcar.view.modelview.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;

import java.util.List;

public class DealerPoiModelView extends APoiModelView implements Parcelable {

    /**
     * This string is copied into the inherited type field by the public constructor.
     */
    public static final String TYPE = "poi_type_dealer";

    /**
     * Read only by getMarkerIcon and left out of equals and hashCode, so toggling it does not
     * change how a dealer matches in sets or maps.
     */
    private boolean highlighted;
    private String title;
    private String addressString;
    private String phoneNumber;
    /**
     * The distance is kept as a String, so this class never computes or formats it.
     */
    private String distance;
    private String sincomCode;
    private String siteCode;
    private String service;
    private String mainSincom;
    private String dealerMarket;
    private String dealerBrand;
    private String dealerPhone;
    private String dealerMail;
    private String dealerCity;
    private List<String> servicesInfoLabel;

    public DealerPoiModelView() {
        this.type = TYPE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared instead of using instanceof, so a subclass instance never
        // equals a DealerPoiModelView, which keeps equals symmetric.
        if (o == null || DealerPoiModelView.class != o.getClass()) return false;
        // Whatever APoiModelView.equals compares must match before the dealer codes are checked.
        if (!super.equals(o)) return false;
        DealerPoiModelView dealerPoiModelView = (DealerPoiModelView) o;

        // This comparison is null-safe: two null codes count as equal, while one null code and one
        // non-null code do not.
        if (sincomCode != null ? !sincomCode.equals(dealerPoiModelView.sincomCode) : dealerPoiModelView.sincomCode != null) {
            return false;
        }
        if (siteCode != null ? !siteCode.equals(dealerPoiModelView.siteCode) : dealerPoiModelView.siteCode != null) {
            return false;
        }

        // For example, two dealers with the same sincomCode and siteCode are unequal when one
        // service is null and the other is "S".
        return service != null ? service.equals(dealerPoiModelView.service) : dealerPoiModelView.service == null;

    }

    public String getAddressString() {
        return addressString;
    }

    public String getDealerBrand() {
        return dealerBrand;
    }

    public String getDealerCity() {
        return dealerCity;
    }

    public String getDealerMail() {
        return dealerMail;
    }

    public String getDealerMarket() {
        return dealerMarket;
    }

    public String getDealerPhone() {
        return dealerPhone;
    }

    public String getDistance() {
        return distance;
    }

    public String getMainSincom() {
        return mainSincom;
    }

    @Override
    public int getMarkerIcon() {
        // Returns a drawable resource id: marker_selected when the dealer is highlighted,
        // otherwise grey_pin_map.
        return isHighlighted() ? R.drawable.marker_selected : R.drawable.grey_pin_map;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getService() {
        return service;
    }

    public List<String> getServicesInfoLabel() {
        return servicesInfoLabel;
    }

    public String getSincomCode() {
        return sincomCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Starting from super.hashCode mirrors the super.equals check, so equal objects always
        // hash the same.
        int result = super.hashCode();
        result = 31 * result + (sincomCode != null ? sincomCode.hashCode() : 0);
        result = 31 * result + (siteCode != null ? siteCode.hashCode() : 0);
        result = 31 * result + (service != null ? service.hashCode() : 0);
        // Null fields add 0, so with all three codes null the result is 31 × 31 × 31 ×
        // super.hashCode(), which is 29791 times the superclass hash, computed with int overflow.
        return result;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setAddressString(String addressString) {
        this.addressString = addressString;
    }

    public void setDealerBrand(String dealerBrand) {
        this.dealerBrand = dealerBrand;
    }

    public void setDealerCity(String dealerCity) {
        this.dealerCity = dealerCity;
    }

    public void setDealerMail(String dealerMail) {
        this.dealerMail = dealerMail;
    }

    public void setDealerMarket(String dealerMarket) {
        this.dealerMarket = dealerMarket;
    }

    public void setDealerPhone(String dealerPhone) {
        this.dealerPhone = dealerPhone;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setMainSincom(String mainSincom) {
        this.mainSincom = mainSincom;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setServicesInfoLabel(List<String> servicesInfoLabel) {
        this.servicesInfoLabel = servicesInfoLabel;
    }

    public void setSincomCode(String sincomCode) {
        this.sincomCode = sincomCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "DealerPoiModelView{" + "highlighted=" + highlighted + ", title='" + title + '\'' + ", addressString='" + addressString + '\'' + ", phoneNumber='" + phoneNumber + '\'' + ", distance='" + distance + '\'' + ", sincomCode='" + sincomCode + '\'' + ", siteCode='" + siteCode + '\'' + ", service='" + service + '\'' + ", mainSincom='" + mainSincom + '\'' + ", dealerMarket='" + dealerMarket + '\'' + ", dealerBrand='" + dealerBrand + '\'' + ", dealerPhone='" + dealerPhone + '\'' + ", dealerMail='" + dealerMail + '\'' + ", dealerCity='" + dealerCity + '\'' + ", servicesInfoLabel=" + servicesInfoLabel + '}' + " " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as the byte 1 or 0, and the Parcel constructor treats any nonzero
        // byte as true.
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.addressString);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.distance);
        dest.writeString(this.sincomCode);
        dest.writeString(this.siteCode);
        dest.writeString(this.service);
        dest.writeString(this.mainSincom);
        dest.writeString(this.dealerMarket);
        dest.writeString(this.dealerBrand);
        dest.writeString(this.dealerPhone);
        dest.writeString(this.dealerMail);
        dest.writeString(this.dealerCity);
        // A null list is written as a negative count, and createStringArrayList then returns null,
        // so null is kept across the round trip.
        dest.writeStringList(this.servicesInfoLabel);
        // These inherited fields are written after the dealer fields, and the Parcel constructor
        // must read them at the same positions.
        dest.writeString(this.id);
        dest.writeString(this.companyId);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.type);
        dest.writeString(this.businessCenter);
    }

    /**
     * This constructor does not call the public one, so type is set only by the value read from
     * the parcel.
     */
    protected DealerPoiModelView(Parcel in) {
        this.highlighted = in.readByte() != 0;
        this.title = in.readString();
        this.addressString = in.readString();
        this.phoneNumber = in.readString();
        this.distance = in.readString();
        this.sincomCode = in.readString();
        this.siteCode = in.readString();
        this.service = in.readString();
        this.mainSincom = in.readString();
        this.dealerMarket = in.readString();
        this.dealerBrand = in.readString();
        this.dealerPhone = in.readString();
        this.dealerMail = in.readString();
        this.dealerCity = in.readString();
        // The read order from here on must match writeToParcel field by field, because Parcel
        // reads by position and not by name.
        this.servicesInfoLabel = in.createStringArrayList();
        this.id = in.readString();
        this.companyId = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.type = in.readString();
        this.businessCenter = in.readString();
    }

    /**
     * The framework finds this creator through a public static field that must be named CREATOR.
     */
    public static final Parcelable.Creator<DealerPoiModelView> CREATOR = new Parcelable.Creator<DealerPoiModelView>() {
        @Override
        public DealerPoiModelView createFromParcel(Parcel source) {
            return new DealerPoiModelView(source);
        }

        @Override
        public DealerPoiModelView[] newArray(int size) {
            return new DealerPoiModelView[size];
        }
    };
}
