/*
 * Carries one coupon identifier, set after construction through setCouponID, between Android
 * components as a Parcel. writeToParcel and the Parcel constructor each handle only that one
 * string, so they stay in step.
 */
package com.prirazo.yourdigitalcar.view.modelview.requestcoupon;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestCouponModelView implements Parcelable {
    private String couponID;

    public RequestCouponModelView() {
    }

    public String getCouponID() {
        return couponID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponID);
    }

    protected RequestCouponModelView(Parcel in) {
        this.couponID = in.readString();
    }

    /**
     * Android rebuilds the object from a Parcel through the protected constructor. A null couponID
     * is written and read back as null.
     */
    public static final Creator<RequestCouponModelView> CREATOR = new Creator<RequestCouponModelView>() {
        @Override
        public RequestCouponModelView createFromParcel(Parcel source) {
            return new RequestCouponModelView(source);
        }

        @Override
        public RequestCouponModelView[] newArray(int size) {
            return new RequestCouponModelView[size];
        }
    };
}
