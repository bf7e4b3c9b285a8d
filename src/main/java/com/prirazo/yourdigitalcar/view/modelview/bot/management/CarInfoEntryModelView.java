/*
 * Immutable row of a car's info list: a description, an optional thumbnail URL and an amount, all
 * strings fixed at construction. It travels inside CarConfigurationModelView's typed list, written
 * and read in the order description, thumbnail, amount.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.management;

import android.os.Parcel;
import android.os.Parcelable;

public class CarInfoEntryModelView implements Parcelable {

    public static final Creator<CarInfoEntryModelView> CREATOR = new Creator<CarInfoEntryModelView>() {
        @Override
        public CarInfoEntryModelView createFromParcel(Parcel in) {
            return new CarInfoEntryModelView(in);
        }

        @Override
        public CarInfoEntryModelView[] newArray(int size) {
            return new CarInfoEntryModelView[size];
        }
    };

    private final String mDescription;

    private final String mThumbUrl;

    private final String mAmount;

    /**
     * Uses an empty string, not null, as the thumbnail, so rows built this way show a missing
     * thumbnail as empty.
     */
    public CarInfoEntryModelView(String description, String amount) {
        this(description, "", amount);
    }

    public CarInfoEntryModelView(String description, String thumbUrl, String amount) {
        this.mDescription = description;
        this.mThumbUrl = thumbUrl;
        this.mAmount = amount;
    }

    public String getAmount() {
        return mAmount;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getThumbUrl() {
        return mThumbUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDescription);
        dest.writeString(this.mThumbUrl);
        dest.writeString(this.mAmount);
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; because the fields are
     * final, this constructor has to assign every one of them.
     */
    protected CarInfoEntryModelView(Parcel in) {
        this.mDescription = in.readString();
        this.mThumbUrl = in.readString();
        this.mAmount = in.readString();
    }

}
