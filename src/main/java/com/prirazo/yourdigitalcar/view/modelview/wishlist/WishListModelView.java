/*
 * A Parcelable wrapper that maps each car avatar to its list of wish items. writeToParcel writes
 * the entry count and then each key with its list; the Parcel constructor reads the count back and
 * rebuilds the pairs into a LinkedHashMap, keeping the order in which they were written.
 */
package com.prirazo.yourdigitalcar.view.modelview.wishlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WishListModelView implements Parcelable {

    /**
     * The no-argument constructor leaves this null, and writeToParcel calls size() on it, so a map
     * must be set before the object is parceled.
     */
    private Map<CarAvatarModelView, List<WishItemModelView>> wishItemMap;

    public static final Parcelable.Creator<WishListModelView> CREATOR =
            new Parcelable.Creator<WishListModelView>() {

                @Override
                public WishListModelView createFromParcel(Parcel source) {
                    return new WishListModelView(source);
                }

                @Override
                public WishListModelView[] newArray(int size) {
                    return new WishListModelView[size];
                }
            };

    public Map<CarAvatarModelView, List<WishItemModelView>> getWishItemMap() {
        return wishItemMap;
    }

    public void setWishItemMap(Map<CarAvatarModelView, List<WishItemModelView>> wishItemMap) {
        this.wishItemMap = wishItemMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "WishListModelView{" +
                "wishItemMap=" + wishItemMap +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.wishItemMap.size());
        for (Map.Entry<CarAvatarModelView, List<WishItemModelView>> entry : this.wishItemMap.entrySet()) {
            // The key is written with its class name so it can be read back with
            // CarAvatarModelView's class loader; the list is written as typed items without class
            // names, so reading it needs WishItemModelView.CREATOR.
            dest.writeParcelable(entry.getKey(), flags);
            dest.writeTypedList(entry.getValue());
        }
    }

    public WishListModelView() {
    }

    protected WishListModelView(Parcel in) {
        // A count of zero leaves an empty map rather than null.
        int wishItemMapSize = in.readInt();
        this.wishItemMap = new LinkedHashMap<CarAvatarModelView, List<WishItemModelView>>();
        for (int i = 0; i < wishItemMapSize; i++) {
            CarAvatarModelView key = in.readParcelable(CarAvatarModelView.class.getClassLoader());
            List<WishItemModelView> value = in.createTypedArrayList(WishItemModelView.CREATOR);
            this.wishItemMap.put(key, value);
        }
    }
}
