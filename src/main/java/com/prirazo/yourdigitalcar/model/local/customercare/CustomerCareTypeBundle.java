/*
 * Holds a customer-care type string, a return label and a string-to-string map, and lets Android
 * carry them between components as a Parcelable. writeToParcel emits the type, the returnLabel,
 * the map size and then each key followed by its value. The protected Parcel constructor reads
 * that same sequence back, and CREATOR sends framework unparcelling to it.
 */
package com.prirazo.yourdigitalcar.model.local.customercare;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CustomerCareTypeBundle implements Parcelable {

    public static final Creator<CustomerCareTypeBundle> CREATOR = new Creator<CustomerCareTypeBundle>() {
        @Override
        public CustomerCareTypeBundle createFromParcel(Parcel in) {
            return new CustomerCareTypeBundle(in);
        }

        @Override
        public CustomerCareTypeBundle[] newArray(int size) {
            return new CustomerCareTypeBundle[size];
        }
    };
    private String type;
    private String returnLabel;
    /**
     * Starts as an empty map, so a new bundle parcels a size of 0; a null passed in later through
     * setReturnVarMap is also written as 0.
     */
    private Map<String,String> returnVarMap = new HashMap<>();

    public CustomerCareTypeBundle(String type) {
        this.type = type;
    }

    public CustomerCareTypeBundle() {
    }

    protected CustomerCareTypeBundle(Parcel in) {
        type = in.readString();
        returnLabel = in.readString();
        int size = in.readInt();
        // Presized from the count just read. A count of 0 skips the loop and leaves an empty map;
        // a count of 2 reads key, value, key, value in that order.
        returnVarMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            returnVarMap.put(key, value);
        }
    }

    /**
     * Stores the caller's map instance itself, so changes the caller makes afterwards show up in
     * toString and in the next parcel.
     */
    public void setReturnVarMap(Map<String, String> returnVarMap) {
        this.returnVarMap = returnVarMap;
    }

    public void setReturnLabel(String returnLabel) {
        this.returnLabel = returnLabel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CustomerCareTypeBundle{" +
                "type='" + type + '\'' +
                ", returnLabel='" + returnLabel + '\'' +
                ", returnVarMap=" + returnVarMap +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(returnLabel);
        if (returnVarMap != null) {
            dest.writeInt(returnVarMap.size());
            for (Map.Entry<String, String> entry : returnVarMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
    }
}
