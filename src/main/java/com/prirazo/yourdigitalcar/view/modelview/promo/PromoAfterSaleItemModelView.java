/*
 * After-sale promotion item that adds a title, title description, description and three model-code
 * strings to the shared promo fields. The no-argument constructor fixes type to TYPE_AFTERSALE,
 * while the Parcel constructor takes type from the parcel through the base class. Parceling writes
 * the base fields first and then this class's six strings in order. The CREATOR rebuilds instances
 * by reading in that same order.
 */
package com.prirazo.yourdigitalcar.view.modelview.promo;

import android.os.Parcel;
import android.os.Parcelable;

public class PromoAfterSaleItemModelView extends APromoBaseItemModelView implements Parcelable
{
    private String title;
    private String titleDescription;
    private String description;
    private String vehicleModelCode;
    /**
     * This class keeps its own vehicleModelCodeRaw, and the overridden getter and setter below use
     * it instead of the base class's field; both values go into the parcel, the base one through
     * super.writeToParcel.
     */
    private String vehicleModelCodeRaw;
    private String vehicleLogisticModelCode;

    public PromoAfterSaleItemModelView()
    {
        super();
        type = TYPE_AFTERSALE;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getDescription()
    {
        return description;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTitleDescription()
    {
        return titleDescription;
    }

    public String getVehicleLogisticModelCode() { return vehicleLogisticModelCode; }

    public String getVehicleModelCode()
    {
        return vehicleModelCode;
    }

    @Override
    public String getVehicleModelCodeRaw()
    {
        return vehicleModelCodeRaw;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTitleDescription(String titleDescription)
    {
        this.titleDescription = titleDescription;
    }

    public void setVehicleLogisticModelCode(String vehicleLogisticModelCode) { this.vehicleLogisticModelCode = vehicleLogisticModelCode; }

    public void setVehicleModelCode(String vehicleModelCode)
    {
        this.vehicleModelCode = vehicleModelCode;
    }

    @Override
    public void setVehicleModelCodeRaw(String vehicleModelCodeRaw)
    {
        this.vehicleModelCodeRaw = vehicleModelCodeRaw;
    }

    /**
     * Lists only this class's fields, not the base-class type, media, buttons, avatar or notes.
     */
    @Override
    public String toString()
    {
        return "PromoPreSaleItemModelView{" + "title='" + title + '\'' + ", titleDescription='" + titleDescription +
                '\'' + ", description='" + description + '\'' + ", vehicleModelCode='" + vehicleModelCode + '\'' +
                ", vehicleModelCodeRaw='" + vehicleModelCodeRaw + '\'' + ", vehicleLogisticModelCode='" + vehicleLogisticModelCode + '\'' + '}';
    }

    /**
     * Base fields go first through super; the six strings follow in the same order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.titleDescription);
        dest.writeString(this.description);
        dest.writeString(this.vehicleModelCode);
        dest.writeString(this.vehicleModelCodeRaw);
        dest.writeString(this.vehicleLogisticModelCode);
    }

    /**
     * super(in) must run first so that the read position is past the base fields before these
     * strings are read.
     */
    protected PromoAfterSaleItemModelView(Parcel in)
    {
        super(in);
        this.title = in.readString();
        this.titleDescription = in.readString();
        this.description = in.readString();
        this.vehicleModelCode = in.readString();
        this.vehicleModelCodeRaw = in.readString();
        this.vehicleLogisticModelCode = in.readString();
    }

    /**
     * Lets Parcel and Bundle rebuild this type, including when it sits in an item list read by
     * PromoModelView.
     */
    public static final Creator<PromoAfterSaleItemModelView> CREATOR = new Creator<PromoAfterSaleItemModelView>()
    {
        @Override
        public PromoAfterSaleItemModelView createFromParcel(Parcel source)
        {
            return new PromoAfterSaleItemModelView(source);
        }

        @Override
        public PromoAfterSaleItemModelView[] newArray(int size)
        {
            return new PromoAfterSaleItemModelView[size];
        }
    };
}
