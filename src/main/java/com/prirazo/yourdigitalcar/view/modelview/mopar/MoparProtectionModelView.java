/*
 * Holds protection entries grouped under string keys, one list per key. It parcels the map by hand
 * as a count followed by key and list pairs. On reading it rebuilds the map as a LinkedHashMap, so
 * the keys come back in the order they were written.
 */
package com.prirazo.yourdigitalcar.view.modelview.mopar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MoparProtectionModelView implements Parcelable {
    /**
     * Each value list holds MoparProtectionItemModelView entries, and that class's CREATOR is what
     * rebuilds them from a Parcel.
     */
    private Map<String, List<MoparProtectionItemModelView>> moparItemMap;

    public Map<String, List<MoparProtectionItemModelView>> getMoparItemMap() {
        return moparItemMap;
    }

    public void setMoparItemMap(Map<String, List<MoparProtectionItemModelView>> moparItemMap) {
        this.moparItemMap = moparItemMap;
    }

    @Override
    public String toString() {
        return "PromoModelView{" +
                "moparItemMap=" + moparItemMap +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The map must be set before this runs, because size() is called on it; the count tells
        // the reader how many key and list pairs follow.
        dest.writeInt(this.moparItemMap.size());
        for (Map.Entry<String, List<MoparProtectionItemModelView>> entry : this.moparItemMap.entrySet()) {
            dest.writeString(entry.getKey());
            // Each entry in the list is written through its own writeToParcel.
            dest.writeTypedList(entry.getValue());
        }
    }

    public MoparProtectionModelView() {
    }

    protected MoparProtectionModelView(Parcel in) {
        int moparItemMapSize = in.readInt();
        // Insertion order follows read order, which is the iteration order of the map that was
        // written.
        this.moparItemMap = new LinkedHashMap<>();
        for (int i = 0; i < moparItemMapSize; i++) {
            String key = in.readString();
            ArrayList<MoparProtectionItemModelView> value = in.createTypedArrayList(MoparProtectionItemModelView.CREATOR);
            this.moparItemMap.put(key, value);
        }
    }

    public static final Creator<MoparProtectionModelView> CREATOR = new Creator<MoparProtectionModelView>() {
        @Override
        public MoparProtectionModelView createFromParcel(Parcel source) {
            return new MoparProtectionModelView(source);
        }

        @Override
        public MoparProtectionModelView[] newArray(int size) {
            return new MoparProtectionModelView[size];
        }
    };
}
