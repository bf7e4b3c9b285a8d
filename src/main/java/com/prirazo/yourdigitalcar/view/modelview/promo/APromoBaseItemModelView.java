/*
 * Shared base for promotion items: stores a type tag, media and button lists, a car avatar, a raw
 * model code and notes, and handles their Parcelable packing. Subclasses set type in their
 * constructors and call super.writeToParcel before writing their own fields. When reading, they
 * call the Parcel constructor first, so base and subclass data sit in one fixed order in the
 * parcel. The class has no CREATOR of its own; each concrete subclass supplies one.
 */
package com.prirazo.yourdigitalcar.view.modelview.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

import java.util.ArrayList;
import java.util.List;

public abstract class APromoBaseItemModelView implements Parcelable
{
    /**
     * Values for type; PromoAfterSaleItemModelView sets TYPE_AFTERSALE in its constructor.
     */
    public static final int TYPE_PRESALE    = 0;
    public static final int TYPE_AFTERSALE  = 1;

    /**
     * Protected so subclass constructors can set it; there is no setter, and the Parcel
     * constructor restores it from the first int.
     */
    protected int type;
    private List<MediaItemChatBotMsgModelView> mediaList;
    private List<StandardActionInfo> buttonInfoList;
    private CarAvatarModelView carAvatar;
    private String vehicleModelCodeRaw;
    private String notes;

    public APromoBaseItemModelView()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public List<StandardActionInfo> getButtonInfoList()
    {
        return buttonInfoList;
    }

    public CarAvatarModelView getCarAvatar()
    {
        return carAvatar;
    }

    public List<MediaItemChatBotMsgModelView> getMediaList()
    {
        return mediaList;
    }

    public String getNotes()
    {
        return notes;
    }

    public int getType() {
        return type;
    }

    public String getVehicleModelCodeRaw()
    {
        return vehicleModelCodeRaw;
    }

    public void setButtonInfoList(List<StandardActionInfo> buttonInfoList)
    {
        this.buttonInfoList = buttonInfoList;
    }

    public void setCarAvatar(CarAvatarModelView carAvatar)
    {
        this.carAvatar = carAvatar;
    }

    public void setMediaList(List<MediaItemChatBotMsgModelView> mediaList)
    {
        this.mediaList = mediaList;
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    public void setVehicleModelCodeRaw(String vehicleModelCodeRaw)
    {
        this.vehicleModelCodeRaw = vehicleModelCodeRaw;
    }

    @Override
    public String toString()
    {
        return "APromoBaseItemModelView{" + "type=" + type + ", mediaList=" + mediaList +
                ", buttonInfoList=" + buttonInfoList + ", carAvatar=" + carAvatar +
                ", vehicleModelCodeRaw='" + vehicleModelCodeRaw + '\'' +
                ", notes='" + notes + '\'' + '}';
    }

    /**
     * Field order here must match the Parcel constructor exactly: type, media list, typed button
     * list, avatar, raw model code, notes; a new field must go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.type);
        dest.writeList(this.mediaList);
        dest.writeTypedList(this.buttonInfoList);
        dest.writeParcelable(this.carAvatar, flags);
        dest.writeString(this.vehicleModelCodeRaw);
        dest.writeString(this.notes);
    }

    protected APromoBaseItemModelView(Parcel in)
    {
        this.type = in.readInt();
        // readList fills an existing list, so an empty ArrayList is created first; the class
        // loader lets each stored media item be rebuilt as its own class.
        this.mediaList = new ArrayList<>();
        in.readList(this.mediaList, MediaItemChatBotMsgModelView.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and uses StandardActionInfo's CREATOR to
        // rebuild each button.
        this.buttonInfoList = in.createTypedArrayList(StandardActionInfo.CREATOR);
        this.carAvatar = in.readParcelable(CarAvatarModelView.class.getClassLoader());
        this.vehicleModelCodeRaw = in.readString();
        this.notes = in.readString();
    }
}
