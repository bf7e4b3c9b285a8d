/*
 * Identifies a dealer by brand name, sincom and site codes, service, company id and an int type,
 * and can be passed between components as a Parcelable. equals and hashCode cover all six fields
 * through the null-safe Objects helpers, so two seeds built from the same values are
 * interchangeable as map keys or set members. Since the setters change fields that hashCode uses,
 * an instance must not be changed while it is held in a hash-based collection. writeToParcel and
 * the Parcel constructor use the same field order.
 */
package com.prirazo.yourdigitalcar.view.modelview.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class DealerSeedModelView implements Parcelable {

    private String brandName;
    private String companyId;
    private int type;
    private String sincomCode;
    private String siteCode;
    private String service;

    /**
     * The parameter order, with companyId fifth and type last, follows the parcel order rather
     * than the order in which the fields are declared.
     */
    public DealerSeedModelView(String brandName, String sincomCode, String siteCode, String service, String companyId, int type) {
        this.brandName = brandName;
        this.sincomCode = sincomCode;
        this.siteCode = siteCode;
        this.service = service;
        this.companyId = companyId;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DealerSeedModelView.class != o.getClass()) return false;
        DealerSeedModelView that = (DealerSeedModelView) o;
        // The int type is compared with ==, and each string is compared with Objects.equals, so
        // two null values count as equal.
        return type == that.type && Objects.equals(brandName, that.brandName) && Objects.equals(sincomCode, that.sincomCode) && Objects.equals(siteCode, that.siteCode) && Objects.equals(service, that.service) && Objects.equals(companyId, that.companyId);
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getService() {
        return service;
    }

    public String getSincomCode() {
        return sincomCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, which keeps the two methods consistent.
        return Objects.hash(brandName, sincomCode, siteCode, service, companyId, type);
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSincomCode(String sincomCode) {
        this.sincomCode = sincomCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DealerSeedModelView{" + "brandName='" + brandName + '\'' + ", sincomCode='" + sincomCode + '\'' + ", siteCode='" + siteCode + '\'' + ", service='" + service + '\'' + ", companyId='" + companyId + '\'' + ", type='" + type + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor, and type must stay last
        // as an int.
        dest.writeString(this.brandName);
        dest.writeString(this.sincomCode);
        dest.writeString(this.siteCode);
        dest.writeString(this.service);
        dest.writeString(this.companyId);
        dest.writeInt(this.type);
    }

    /**
     * This constructor leaves every string null and type at 0.
     */
    public DealerSeedModelView() {
    }

    protected DealerSeedModelView(Parcel in) {
        this.brandName = in.readString();
        this.sincomCode = in.readString();
        this.siteCode = in.readString();
        this.service = in.readString();
        this.companyId = in.readString();
        // readInt returns the primitive type directly, so no null case exists for this field.
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<DealerSeedModelView> CREATOR = new Parcelable.Creator<DealerSeedModelView>() {
        @Override
        public DealerSeedModelView createFromParcel(Parcel source) {
            return new DealerSeedModelView(source);
        }

        @Override
        public DealerSeedModelView[] newArray(int size) {
            return new DealerSeedModelView[size];
        }
    };
}
