/*
 * Parcelable holder for one protection list entry, and its type string chooses which kind of entry
 * it is. The string constants are the values type is compared against, and one of them matches no
 * item field. Entries are built either with just a type, with no arguments, or from a Parcel.
 * Write and read handle the eight fields in the same order.
 */
package com.prirazo.yourdigitalcar.view.modelview.mopar;

import android.os.Parcel;
import android.os.Parcelable;

public class MoparProtectionItemModelView implements Parcelable {

    /**
     * Unlike the other constants, this value is simply its own name.
     */
    public static final String TYPE_COMPLMENTARY_MAINTENANCE_DIVIDER = "TYPE_COMPLMENTARY_MAINTENANCE_DIVIDER";
    public static final String TYPE_WARRANTY = "warranty";
    public static final String TYPE_WARRANTY_EXTENSION = "we";
    /**
     * This constant and TYPE_MAINTENANCE hold the same string "maintenance", so a comparison
     * against type cannot tell them apart.
     */
    public static final String TYPE_COMPLMENTARY_MAINTENANCE = "maintenance";
    public static final String TYPE_MAINTENANCE = "maintenance";

    private String type;
    private String name;
    private String imgUrl;
    private String description;
    private String title;
    private String carAge;
    private String km;
    private String urlShare;

    /**
     * Only the type is set here; every other field stays null until its setter is called.
     */
    public MoparProtectionItemModelView(String type) {
        this.type = type;
    }

    public String getCarAge() {
        return carAge;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getKm() {
        return km;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrlShare() {
        return urlShare;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlShare(String urlShare) {
        this.urlShare = urlShare;
    }

    @Override
    public String toString() {
        return "MoparProtectionItemModelView{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", carAge='" + carAge + '\'' +
                ", km='" + km + '\'' +
                ", urlShare='" + urlShare + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is type, name, imgUrl, description, title, carAge, km, urlShare, and
        // the Parcel constructor must read them in the same sequence.
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.imgUrl);
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeString(this.carAge);
        dest.writeString(this.km);
        dest.writeString(this.urlShare);
    }

    /**
     * This constructor leaves type null as well, so type-based comparisons fail until setType is
     * called.
     */
    public MoparProtectionItemModelView() {
    }

    /**
     * Reads back exactly the eight strings written above, in the same order.
     */
    protected MoparProtectionItemModelView(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
        this.imgUrl = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.carAge = in.readString();
        this.km = in.readString();
        this.urlShare = in.readString();
    }

    /**
     * Besides normal unparcelling, MoparProtectionModelView passes this creator to
     * createTypedArrayList to rebuild each list of entries.
     */
    public static final Creator<MoparProtectionItemModelView> CREATOR = new Creator<MoparProtectionItemModelView>() {
        @Override
        public MoparProtectionItemModelView createFromParcel(Parcel source) {
            return new MoparProtectionItemModelView(source);
        }

        @Override
        public MoparProtectionItemModelView[] newArray(int size) {
            return new MoparProtectionItemModelView[size];
        }
    };
}
