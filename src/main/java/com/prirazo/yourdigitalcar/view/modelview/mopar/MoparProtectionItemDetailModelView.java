/*
 * Parcelable holder for the detail fields of one protection item: type, name, image and share
 * URLs, description, duration and distance, all as strings. The Parcel write and read steps handle
 * the seven fields in one fixed order.
 */
package com.prirazo.yourdigitalcar.view.modelview.mopar;

import android.os.Parcel;
import android.os.Parcelable;

public class MoparProtectionItemDetailModelView implements Parcelable {

    private String type;
    private String name;
    private String imgUrl;
    private String description;
    /**
     * Duration and distance are kept as text, so any unit or number format is whatever the caller
     * set.
     */
    private String duration;
    private String distance;
    private String shareUrl;

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MoparProtectionItemDetailModelView{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", description='" + description + '\'' +
                ", duration='" + duration + '\'' +
                ", distance='" + distance + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }

    /**
     * No file descriptors are carried, hence 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type, name, imgUrl, description, duration, distance, shareUrl; the Parcel
        // constructor must read in this same order or values land in the wrong fields.
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.imgUrl);
        dest.writeString(this.description);
        dest.writeString(this.duration);
        dest.writeString(this.distance);
        dest.writeString(this.shareUrl);
    }

    /**
     * Every field stays null until its setter is called.
     */
    public MoparProtectionItemDetailModelView() {
    }

    /**
     * Mirrors the write order above one-to-one.
     */
    protected MoparProtectionItemDetailModelView(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
        this.imgUrl = in.readString();
        this.description = in.readString();
        this.duration = in.readString();
        this.distance = in.readString();
        this.shareUrl = in.readString();
    }

    /**
     * Android locates this static field by the name CREATOR when unparcelling; newArray creates
     * typed arrays of the given size.
     */
    public static final Creator<MoparProtectionItemDetailModelView> CREATOR = new Creator<MoparProtectionItemDetailModelView>() {
        @Override
        public MoparProtectionItemDetailModelView createFromParcel(Parcel source) {
            return new MoparProtectionItemDetailModelView(source);
        }

        @Override
        public MoparProtectionItemDetailModelView[] newArray(int size) {
            return new MoparProtectionItemDetailModelView[size];
        }
    };
}
