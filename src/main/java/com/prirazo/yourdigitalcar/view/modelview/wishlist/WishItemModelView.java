/*
 * A Parcelable value object for one wish-list item: strings for identity, display and links, plus
 * three yes/no flags. writeToParcel and the Parcel constructor walk the eleven fields in one fixed
 * order, and CREATOR uses that constructor to rebuild a copy on the receiving side. equals and
 * hashCode use only nine fields: addToConfiguration and itemCode take no part, so two items that
 * differ only there compare equal and hash alike.
 */
package com.prirazo.yourdigitalcar.view.modelview.wishlist;

import android.os.Parcel;
import android.os.Parcelable;

public class WishItemModelView implements Parcelable{

    private String id;
    private String name;
    private String category;
    private String price;
    private String imgUrl;
    private String carCode;
    private boolean isUserOwner;
    private boolean isBuyAtDealer;
    private String onlineStoreUrl;
    private boolean addToConfiguration;
    private String itemCode;

    /**
     * Android finds this static field by reflection when it unparcels the type; createFromParcel
     * hands the Parcel to the protected constructor, and newArray gives an array whose slots are
     * all null.
     */
    public static final Parcelable.Creator<WishItemModelView> CREATOR =
            new Parcelable.Creator<WishItemModelView>() {

                @Override
                public WishItemModelView createFromParcel(Parcel source) {
                    return new WishItemModelView(source);
                }

                @Override
                public WishItemModelView[] newArray(int size) {
                    return new WishItemModelView[size];
                }
            };

    /**
     * Returns the same shared CREATOR instance rather than building a new one.
     */
    public static Parcelable.Creator<WishItemModelView> getCREATOR() {
        return CREATOR;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getName() {
        return name;
    }

    public String getOnlineStoreUrl() {
        return onlineStoreUrl;
    }

    public String getPrice() {
        return price;
    }

    public boolean isAddToConfiguration() {
        return addToConfiguration;
    }

    public boolean isBuyAtDealer() {
        return isBuyAtDealer;
    }

    public boolean isUserOwner() {
        return isUserOwner;
    }

    public void setAddToConfiguration(boolean addToConfiguration) {
        this.addToConfiguration = addToConfiguration;
    }

    public void setBuyAtDealer(boolean buyAtDealer) {
        isBuyAtDealer = buyAtDealer;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineStoreUrl(String onlineStoreUrl) {
        this.onlineStoreUrl = onlineStoreUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUserOwner(boolean userOwner) {
        isUserOwner = userOwner;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes, not using instanceof, means a subclass instance never equals a
        // plain WishItemModelView.
        if (o == null || WishItemModelView.class != o.getClass()) return false;
        WishItemModelView that = (WishItemModelView) o;
        if (isUserOwner != that.isUserOwner) return false;
        if (isBuyAtDealer != that.isBuyAtDealer) return false;
        // Each string check treats two nulls as equal and null against a value as unequal.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (imgUrl != null ? !imgUrl.equals(that.imgUrl) : that.imgUrl != null) return false;
        if (carCode != null ? !carCode.equals(that.carCode) : that.carCode != null) return false;
        return onlineStoreUrl != null ? onlineStoreUrl.equals(that.onlineStoreUrl) : that.onlineStoreUrl == null;
    }

    @Override
    public int hashCode() {
        // Folds the same nine fields with multiplier 31, with null giving 0 and booleans 1 or 0.
        // Example: all strings null with only isUserOwner true gives 1 after that step, then 31,
        // then 961 as the result.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        result = 31 * result + (carCode != null ? carCode.hashCode() : 0);
        result = 31 * result + (isUserOwner ? 1 : 0);
        result = 31 * result + (isBuyAtDealer ? 1 : 0);
        result = 31 * result + (onlineStoreUrl != null ? onlineStoreUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike equals, the text includes itemCode, but it leaves out addToConfiguration.
        return "WishItemModelView{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", category='" + category + '\'' +
                ", price='" + price + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", carCode='" + carCode + '\'' +
                ", isUserOwner=" + isUserOwner +
                ", isBuyAtDealer=" + isBuyAtDealer +
                ", onlineStoreUrl='" + onlineStoreUrl + '\'' +
                ", itemCode='" + itemCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, because a
        // Parcel keeps no field names.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.category);
        dest.writeString(this.price);
        dest.writeString(this.imgUrl);
        dest.writeString(this.carCode);
        // Booleans go out as a single byte, 1 or 0, and are read back as "not zero".
        dest.writeByte(this.isUserOwner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBuyAtDealer ? (byte) 1 : (byte) 0);
        dest.writeString(this.onlineStoreUrl);
        dest.writeByte(this.addToConfiguration ? (byte) 1 : (byte) 0);
        dest.writeString(this.itemCode);
    }

    /**
     * Used to build items through the setters; until they are called, every string is null and
     * every flag false.
     */
    public WishItemModelView() {
    }

    /**
     * Reads in exactly the write order; a missing or swapped read would shift every later value
     * into the wrong field.
     */
    protected WishItemModelView(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.category = in.readString();
        this.price = in.readString();
        this.imgUrl = in.readString();
        this.carCode = in.readString();
        this.isUserOwner = in.readByte() != 0;
        this.isBuyAtDealer = in.readByte() != 0;
        this.onlineStoreUrl = in.readString();
        this.addToConfiguration = in.readByte() != 0;
        this.itemCode = in.readString();
    }
}
