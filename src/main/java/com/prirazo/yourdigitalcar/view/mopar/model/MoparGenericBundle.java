/*
 * Parcelable carrier for a lead request that extends the generic user-data bundle with the request
 * type, toolbar title, the selected protection item, tracking info, postal address parts and three
 * consent flags. The parcel constructor and writeToParcel must stay in step. Each handles the
 * parent first and then this class's fields in one fixed order, so adding, removing or reordering
 * a field on only one side corrupts every field read after it. The three consent setters are
 * overrides that store into this class's own fields, and the is... getters read those same fields.
 */
package com.prirazo.yourdigitalcar.view.mopar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemDetailModelView;

public class MoparGenericBundle extends GenericUserDataBundle {

    /**
     * Rebuilds instances from a parcel through the protected constructor; Android looks this field
     * up by the name CREATOR, so it must stay public, static and named as it is.
     */
    public static final Creator<MoparGenericBundle> CREATOR = new Creator<MoparGenericBundle>() {
        @Override
        public MoparGenericBundle createFromParcel(Parcel in) {
            return new MoparGenericBundle(in);
        }

        @Override
        public MoparGenericBundle[] newArray(int size) {
            return new MoparGenericBundle[size];
        }
    };
    private MoparProtectionItemDetailModelView moparItem;
    /**
     * Request type. The final-step form switches on it, so it must be non-null by the time that
     * screen runs; the values it recognises there are "book_appointment", "ask_info" and
     * "get_quote".
     */
    private String type;
    private String toolbarTitle;
    private GenericTrackingInfo trackingInfo2;
    private String zipCode;
    private String city;
    private String address;
    private String province;
    private String country;
    private boolean consensusMarketing2;
    private boolean consensusProfiling2;
    private boolean consensusThirdPartiesMarketing2;

    public MoparGenericBundle() {
        super();
    }

    protected MoparGenericBundle(Parcel in) {
        // Parent fields come first because writeToParcel writes them first; the rest follow the
        // exact write order below.
        super(in);
        type = in.readString();
        toolbarTitle = in.readString();
        moparItem = in.readParcelable(MoparProtectionItemDetailModelView.class.getClassLoader());
        trackingInfo2 = in.readParcelable(GenericTrackingInfo.class.getClassLoader());
        zipCode = in.readString();
        city = in.readString();
        address = in.readString();
        province = in.readString();
        country = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        consensusMarketing2 = in.readByte() != 0;
        consensusProfiling2 = in.readByte() != 0;
        consensusThirdPartiesMarketing2 = in.readByte() != 0;
    }

    public MoparProtectionItemDetailModelView getMoparItem() {
        return moparItem;
    }

    public void setMoparItem(MoparProtectionItemDetailModelView moparItem) {
        this.moparItem = moparItem;
    }

    public String getProvince() {
        return this.province;
    }

    public String getType() {
        return this.type;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    /**
     * Like the other two consent setters, this overrides the parent and writes only this class's
     * own field, so isConsensusProfiling and the parcel see the value.
     */
    @Override
    public void setConsensusProfiling(boolean consensusProfiling) {
        this.consensusProfiling2 = consensusProfiling;
    }

    @Override
    public void setConsensusThirdPartiesMarketing(boolean consensusThirdPartiesMarketing) {
        this.consensusThirdPartiesMarketing2 = consensusThirdPartiesMarketing;
    }

    @Override
    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getToolbarTitle() {
        return this.toolbarTitle;
    }

    @Override
    public String toString() {
        // Lists only this class's fields; parent state is not included because super.toString() is
        // not called.
        return "MoparGenericBundle{" +
                "TYPE='" + type + '\'' +
                ", toolbarTitle='" + toolbarTitle + '\'' +
                ", moparItem=" + moparItem +
                ", trackingInfo=" + trackingInfo2 +
                ", zipCode='" + zipCode + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", consensusMarketing=" + consensusMarketing2 +
                ", consensusProfiling=" + consensusProfiling2 +
                ", consensusThirdPartiesMarketing=" + consensusThirdPartiesMarketing2 +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state is written first so that the parcel constructor, which calls super(in)
        // before anything else, finds it in the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(type);
        dest.writeString(toolbarTitle);
        // A null moparItem or trackingInfo2 is allowed: writeParcelable records a null marker, and
        // readParcelable turns it back into null.
        dest.writeParcelable(moparItem, flags);
        dest.writeParcelable(trackingInfo2, flags);
        dest.writeString(zipCode);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(country);
        dest.writeByte((byte) (consensusMarketing2 ? 1 : 0));
        dest.writeByte((byte) (consensusProfiling2 ? 1 : 0));
        dest.writeByte((byte) (consensusThirdPartiesMarketing2 ? 1 : 0));
    }

    public String getCity() {
        return this.city;
    }

    public String getCountry() {
        return this.country;
    }

    @Override
    public void setConsensusMarketing(boolean consensusMarketing) {
        this.consensusMarketing2 = consensusMarketing;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public boolean isConsensusMarketing() {
        return consensusMarketing2;
    }

    public boolean isConsensusProfiling() {
        return consensusProfiling2;
    }

    public boolean isConsensusThirdPartiesMarketing() {
        return consensusThirdPartiesMarketing2;
    }
}
