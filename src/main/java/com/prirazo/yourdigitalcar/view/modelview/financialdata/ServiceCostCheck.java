package com.prirazo.yourdigitalcar.view.modelview.financialdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service cost the user can tick: type 0 is an optional service (any number may be ticked),
 * type 1 a way of paying (one at a time).
 */
public class ServiceCostCheck extends ServiceCost {

    private int type;
    private boolean checked;

    /**
     * A null checked counts as not ticked.
     */
    public ServiceCostCheck(String id, int type, String title, String price, String info, Boolean checked) {
        super(title, price, info);
        this.id = id;
        this.type = type;
        this.checked = Boolean.TRUE.equals(checked);
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected ServiceCostCheck(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ServiceCostCheck> CREATOR = new Parcelable.Creator<ServiceCostCheck>() {
        @Override
        public ServiceCostCheck createFromParcel(Parcel source) {
            return new ServiceCostCheck(source);
        }

        @Override
        public ServiceCostCheck[] newArray(int size) {
            return new ServiceCostCheck[size];
        }
    };
}
