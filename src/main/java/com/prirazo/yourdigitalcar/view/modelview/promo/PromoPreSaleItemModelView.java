/*
 * Holds one pre-sale promotion item for display and passes it between Android components as a
 * Parcel. writeToParcel first writes the base-class fields through super.writeToParcel, then its
 * own six strings, the gamma flag as one byte, and a typed list of nested car entries. The Parcel
 * constructor reads them back in that same order, so any new field must take the same slot on both
 * sides. Each nested car entry parcels its avatar as a Parcelable and then its raw model code
 * string.
 */
package com.prirazo.yourdigitalcar.view.modelview.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

import java.util.List;

public class PromoPreSaleItemModelView extends APromoBaseItemModelView implements Parcelable {
    private String title;
    private String titleDescription;
    private String description;
    private String offerId;
    private String campaignId;
    private String businessArea;
    private boolean isGamma;
    /**
     * This list is written with writeTypedList and rebuilt with createTypedArrayList, so a null
     * list is written as a marker and comes back as null. Each element goes through
     * PromoCarModelView's own writeToParcel and CREATOR.
     */
    private List<PromoCarModelView> gammaPromoCarModelViewList;

    public PromoPreSaleItemModelView() {
        super();
        // Sets the type field inherited from APromoBaseItemModelView to 0 for items built with
        // this constructor. The Parcel constructor does not set it, so its value there depends on
        // what the base constructor reads.
        this.type = 0;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public boolean isGamma() {
        return isGamma;
    }

    public List<PromoCarModelView> getGammaPromoCarModelViewList() {
        return gammaPromoCarModelViewList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleDescription(String titleDescription) {
        this.titleDescription = titleDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public void setGamma(boolean gamma) {
        isGamma = gamma;
    }

    public void setGammaPromoCarModelViewList(List<PromoCarModelView> gammaPromoCarModelViewList) {
        this.gammaPromoCarModelViewList = gammaPromoCarModelViewList;
    }

    @Override
    public String toString() {
        // Appends the output of super.toString() after the closing brace, so the base-class fields
        // are printed after this class's own.
        return "PromoPreSaleItemModelView{" +
                "title='" + title + '\'' +
                ", titleDescription='" + titleDescription + '\'' +
                ", description='" + description + '\'' +
                ", offerId='" + offerId + '\'' +
                ", campaignId='" + campaignId + '\'' +
                ", businessArea='" + businessArea + '\'' +
                ", isGamma=" + isGamma +
                ", gammaPromoCarModelViewList=" + gammaPromoCarModelViewList +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written first because the Parcel constructor calls super(in)
        // before reading anything else. Changing either order would shift every later read by one
        // field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.titleDescription);
        dest.writeString(this.description);
        dest.writeString(this.offerId);
        dest.writeString(this.campaignId);
        dest.writeString(this.businessArea);
        // The flag is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isGamma ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.gammaPromoCarModelViewList);
    }

    /**
     * Reads the base part, the six strings, the flag byte and the car list in exactly the order
     * writeToParcel wrote them.
     */
    protected PromoPreSaleItemModelView(Parcel in) {
        super(in);
        this.title = in.readString();
        this.titleDescription = in.readString();
        this.description = in.readString();
        this.offerId = in.readString();
        this.campaignId = in.readString();
        this.businessArea = in.readString();
        this.isGamma = in.readByte() != 0;
        this.gammaPromoCarModelViewList = in.createTypedArrayList(PromoCarModelView.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild items from a Parcel, including when an item is
     * nested inside another parcel. newArray only allocates an array of nulls.
     */
    public static final Creator<PromoPreSaleItemModelView> CREATOR = new Creator<PromoPreSaleItemModelView>() {
        @Override
        public PromoPreSaleItemModelView createFromParcel(Parcel source) {
            return new PromoPreSaleItemModelView(source);
        }

        @Override
        public PromoPreSaleItemModelView[] newArray(int size) {
            return new PromoPreSaleItemModelView[size];
        }
    };

    /**
     * Pairs a car avatar with a raw model code string for the gamma list. It has no no-argument
     * constructor, so callers must supply both values or rebuild it from a Parcel.
     */
    public static class PromoCarModelView implements Parcelable {
        private CarAvatarModelView carAvatar;
        private String vehicleModelCodeRaw;

        public PromoCarModelView(CarAvatarModelView carAvatar, String vehicleModelCodeRaw) {
            this.carAvatar = carAvatar;
            this.vehicleModelCodeRaw = vehicleModelCodeRaw;
        }

        public CarAvatarModelView getCarAvatar() {
            return carAvatar;
        }

        public String getVehicleModelCodeRaw() {
            return vehicleModelCodeRaw;
        }

        public void setCarAvatar(CarAvatarModelView carAvatar) {
            this.carAvatar = carAvatar;
        }

        public void setVehicleModelCodeRaw(String vehicleModelCodeRaw) {
            this.vehicleModelCodeRaw = vehicleModelCodeRaw;
        }

        @Override
        public String toString() {
            return "PromoCarModelView{" +
                    "carAvatar=" + carAvatar +
                    ", vehicleModelCodeRaw='" + vehicleModelCodeRaw + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the avatar's class name along with its data, which is why the
            // reader passes CarAvatarModelView's class loader to find that class. A null avatar
            // round-trips as null.
            dest.writeParcelable(this.carAvatar, flags);
            dest.writeString(this.vehicleModelCodeRaw);
        }

        protected PromoCarModelView(Parcel in) {
            this.carAvatar = in.readParcelable(CarAvatarModelView.class.getClassLoader());
            this.vehicleModelCodeRaw = in.readString();
        }

        public static final Creator<PromoCarModelView> CREATOR = new Creator<PromoCarModelView>() {
            @Override
            public PromoCarModelView createFromParcel(Parcel source) {
                return new PromoCarModelView(source);
            }

            @Override
            public PromoCarModelView[] newArray(int size) {
                return new PromoCarModelView[size];
            }
        };
    }
}
