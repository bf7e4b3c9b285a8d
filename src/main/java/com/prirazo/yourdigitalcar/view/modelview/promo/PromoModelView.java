/*
 * Carries promotions grouped by car: a map from each car to its list of promo items, which can be
 * parceled as a whole. writeToParcel writes the entry count, followed by each car and its item
 * list. The Parcel constructor reads the count and then that many car/list pairs into a
 * LinkedHashMap, so the written entry order survives. promoItemMap must be set before
 * writeToParcel, because it is used there without a null check.
 */
package com.prirazo.yourdigitalcar.view.modelview.promo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PromoModelView implements Parcelable
{
    private Map<CarPromoItemModelView, List<APromoBaseItemModelView>> promoItemMap;

    public PromoModelView()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public Map<CarPromoItemModelView, List<APromoBaseItemModelView>> getPromoItemMap()
    {
        return promoItemMap;
    }

    public void setPromoItemMap(Map<CarPromoItemModelView, List<APromoBaseItemModelView>> promoItemMap)
    {
        this.promoItemMap = promoItemMap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.promoItemMap.size());
        for (Map.Entry<CarPromoItemModelView, List<APromoBaseItemModelView>> entry : this.promoItemMap.entrySet())
        {
            dest.writeParcelable(entry.getKey(), flags);
            // writeList stores each item along with its class name, so the concrete subclass, such
            // as PromoAfterSaleItemModelView, is rebuilt through its own CREATOR on read.
            dest.writeList(entry.getValue());
        }
    }

    PromoModelView(Parcel in)
    {
        int promoItemMapSize = in.readInt();
        this.promoItemMap = new LinkedHashMap<>();
        for (int i = 0; i < promoItemMapSize; i++)
        {
            // Keys are hashed by carId, so if two written entries share a carId, the later list
            // replaces the earlier one in the map.
            CarPromoItemModelView key = in.readParcelable(CarPromoItemModelView.class.getClassLoader());
            List<APromoBaseItemModelView> value = new ArrayList<>();
            // The base-class loader is used to find the concrete item classes named in the parcel.
            in.readList(value, APromoBaseItemModelView.class.getClassLoader());
            this.promoItemMap.put(key, value);
        }
    }

    public static final Parcelable.Creator<PromoModelView> CREATOR = new Parcelable.Creator<PromoModelView>()
    {
        @Override
        public PromoModelView createFromParcel(Parcel source)
        {
            return new PromoModelView(source);
        }

        @Override
        public PromoModelView[] newArray(int size)
        {
            return new PromoModelView[size];
        }
    };
}
