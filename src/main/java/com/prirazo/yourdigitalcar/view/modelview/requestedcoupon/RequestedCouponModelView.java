/*
 * Carries one email string, set after default construction, between Android components as a
 * Parcel. writeToParcel and the Parcel constructor handle only that field, so the write and read
 * order cannot drift apart.
 */
package com.prirazo.yourdigitalcar.view.modelview.requestedcoupon;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestedCouponModelView implements Parcelable {
    private String email;

    public RequestedCouponModelView() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
    }

    protected RequestedCouponModelView(Parcel in) {
        this.email = in.readString();
    }

    /**
     * Android rebuilds the object from a Parcel through the protected constructor. A null email
     * round-trips as null.
     */
    public static final Creator<RequestedCouponModelView> CREATOR = new Creator<RequestedCouponModelView>() {
        @Override
        public RequestedCouponModelView createFromParcel(Parcel source) {
            return new RequestedCouponModelView(source);
        }

        @Override
        public RequestedCouponModelView[] newArray(int size) {
            return new RequestedCouponModelView[size];
        }
    };
}
