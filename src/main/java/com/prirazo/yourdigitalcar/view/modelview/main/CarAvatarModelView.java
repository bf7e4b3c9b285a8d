/*
 * Describes one car through a set of codes and names, several image URL strings, a count, many
 * boolean flags, a list of owned vehicles, a string array of car code versions and two CO2
 * strings. It is a mutable bean filled through setters and passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor share one fixed sequence of strings, an
 * int, bytes for booleans, a typed list and a string array. Owned vehicles can be set as a whole
 * list or appended one at a time. toString prints every field, including the array's contents.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarAvatarModelView implements Parcelable {
    private String id;
    private String vehicleModel;
    private String coverImgUrl;
    private String avatarImgUrl;
    private String chatAvatarImgUrl;
    private String chatAvatarFlatUrl;
    private String logoImgUrl;
    private int bubbleCount;
    private boolean isDigital;
    private boolean selected;
    private boolean enabled;
    private String genericCode;
    private String genericName;
    private String botContentLabel;
    private String vehicleMvs;
    private boolean prospect;
    private boolean tracking;
    private boolean owner;
    /**
     * Stays null until addOwnedVehicle or setOwnedVehicles runs, so getOwnedVehicles can return
     * null.
     */
    private List<OwnedVehicleModelView> ownedVehicles;
    /**
     * Kept separately from ownedVehicles, and nothing in this class keeps the two in step.
     */
    private String[] ownedCarCodeVersions;
    private String carCode;
    private boolean owned;
    private boolean isTestDriveEnabled;
    private String trackingVehicleName;

    /**
     * These two are protected rather than private, so subclasses and classes in this package can
     * set them directly. They are still parcelled and printed like the other fields.
     */
    protected String disclaimerCo2;
    protected String co2Data;

    /**
     * Every field starts at its Java default: null strings, list and array, a count of 0 and false
     * flags. Callers fill them in through the setters.
     */
    public CarAvatarModelView() {
    }

    /**
     * Creates the list on first use, so a new object needs no setup before adding. If a list was
     * set through setOwnedVehicles, the vehicle is appended to that same caller-supplied list
     * object.
     */
    public void addOwnedVehicle(OwnedVehicleModelView ownedVehicle) {
        if (this.ownedVehicles == null) {
            this.ownedVehicles = new ArrayList<>();
        }
        this.ownedVehicles.add(ownedVehicle);
    }

    public String getAvatarImgUrl() {
        return avatarImgUrl;
    }

    public String getBotContentLabel() {
        return botContentLabel;
    }

    public int getBubbleCount() {
        return bubbleCount;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getChatAvatarFlatUrl() {
        return chatAvatarFlatUrl;
    }

    public String getChatAvatarImgUrl() {
        return chatAvatarImgUrl;
    }

    public String getCo2Data() {
        return co2Data;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getDisclaimerCo2() {
        return disclaimerCo2;
    }

    public String getGenericCode() {
        return genericCode;
    }

    public String getGenericName() {
        return genericName;
    }

    public String getId() {
        return id;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object.
     */
    public String[] getOwnedCarCodeVersions() {
        return ownedCarCodeVersions;
    }

    /**
     * Returns the live list, or null when no list was set or added.
     */
    public List<OwnedVehicleModelView> getOwnedVehicles() {
        return ownedVehicles;
    }

    public String getTrackingVehicleName() {
        return trackingVehicleName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleMvs() {
        return vehicleMvs;
    }

    public boolean isDigital() {
        return isDigital;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isOwned() {
        return owned;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isProspect() {
        return prospect;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isTestDriveEnabled() {
        return isTestDriveEnabled;
    }

    public boolean isTracking() {
        return tracking;
    }

    public void setAvatarImgUrl(String avatarImgUrl) {
        this.avatarImgUrl = avatarImgUrl;
    }

    public void setBotContentLabel(String botContentLabel) {
        this.botContentLabel = botContentLabel;
    }

    public void setBubbleCount(int bubbleCount) {
        this.bubbleCount = bubbleCount;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setChatAvatarFlatUrl(String chatAvatarFlatUrl) {
        this.chatAvatarFlatUrl = chatAvatarFlatUrl;
    }

    public void setChatAvatarImgUrl(String chatAvatarImgUrl) {
        this.chatAvatarImgUrl = chatAvatarImgUrl;
    }

    public void setCo2Data(String co2Data) {
        this.co2Data = co2Data;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDigital(boolean digital) {
        isDigital = digital;
    }

    public void setDisclaimerCo2(String disclaimerCo2) {
        this.disclaimerCo2 = disclaimerCo2;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGenericCode(String genericCode) {
        this.genericCode = genericCode;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public void setOwnedCarCodeVersions(String[] ownedCarCodeVersions) {
        this.ownedCarCodeVersions = ownedCarCodeVersions;
    }

    /**
     * Stores the reference as given and replaces any vehicles added earlier. Passing null puts the
     * object back into the state where addOwnedVehicle creates a fresh list.
     */
    public void setOwnedVehicles(List<OwnedVehicleModelView> ownedVehicles) {
        this.ownedVehicles = ownedVehicles;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setProspect(boolean prospect) {
        this.prospect = prospect;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTestDriveEnabled(boolean testDriveEnabled) {
        isTestDriveEnabled = testDriveEnabled;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public void setTrackingVehicleName(String trackingVehicleName) {
        this.trackingVehicleName = trackingVehicleName;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVehicleMvs(String vehicleMvs) {
        this.vehicleMvs = vehicleMvs;
    }

    /**
     * Arrays.toString is needed for the array, because plain concatenation would print only its
     * type and hash code. The list is printed through each vehicle's own toString.
     */
    @Override
    public String toString() {
        return "CarAvatarModelView{" +
                "id='" + id + '\'' +
                ", vehicleModel='" + vehicleModel + '\'' +
                ", coverImgUrl='" + coverImgUrl + '\'' +
                ", avatarImgUrl='" + avatarImgUrl + '\'' +
                ", chatAvatarImgUrl='" + chatAvatarImgUrl + '\'' +
                ", chatAvatarFlatUrl='" + chatAvatarFlatUrl + '\'' +
                ", logoImgUrl='" + logoImgUrl + '\'' +
                ", bubbleCount=" + bubbleCount +
                ", isDigital=" + isDigital +
                ", selected=" + selected +
                ", enabled=" + enabled +
                ", genericCode='" + genericCode + '\'' +
                ", genericName='" + genericName + '\'' +
                ", botContentLabel='" + botContentLabel + '\'' +
                ", vehicleMvs='" + vehicleMvs + '\'' +
                ", prospect=" + prospect +
                ", tracking=" + tracking +
                ", owner=" + owner +
                ", ownedVehicles=" + ownedVehicles +
                ", ownedCarCodeVersions=" + Arrays.toString(ownedCarCodeVersions) +
                ", carCode='" + carCode + '\'' +
                ", owned=" + owned +
                ", isTestDriveEnabled=" + isTestDriveEnabled +
                ", trackingVehicleName='" + trackingVehicleName + '\'' +
                ", disclaimerCo2='" + disclaimerCo2 + '\'' +
                ", co2Data='" + co2Data + '\'' +
                '}';
    }

    /**
     * Returning 0 reports that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 26 values in the same sequence the Parcel constructor reads them. Adding, removing or
     * moving one field means editing both methods the same way, or every later value is read into
     * the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.vehicleModel);
        dest.writeString(this.coverImgUrl);
        dest.writeString(this.avatarImgUrl);
        dest.writeString(this.chatAvatarImgUrl);
        dest.writeString(this.chatAvatarFlatUrl);
        dest.writeString(this.logoImgUrl);
        dest.writeInt(this.bubbleCount);
        // Each boolean is written as one byte, 1 or 0, and read back as true for any non-zero
        // byte.
        dest.writeByte(this.isDigital ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.genericCode);
        dest.writeString(this.genericName);
        dest.writeString(this.botContentLabel);
        dest.writeString(this.vehicleMvs);
        dest.writeByte(this.prospect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tracking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.owner ? (byte) 1 : (byte) 0);
        // The list is written without item class names, so the reader must use
        // OwnedVehicleModelView.CREATOR. A null list is written as a negative length and read back
        // as null, not as an empty list.
        dest.writeTypedList(this.ownedVehicles);
        // A null array is likewise read back as null by createStringArray.
        dest.writeStringArray(this.ownedCarCodeVersions);
        dest.writeString(this.carCode);
        dest.writeByte(this.owned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTestDriveEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.trackingVehicleName);
        dest.writeString(this.disclaimerCo2);
        dest.writeString(this.co2Data);
    }

    /**
     * Mirrors writeToParcel step by step. Each read must match the type of the value written at
     * that position: a readInt where a string was written would misread everything after it.
     */
    protected CarAvatarModelView(Parcel in) {
        this.id = in.readString();
        this.vehicleModel = in.readString();
        this.coverImgUrl = in.readString();
        this.avatarImgUrl = in.readString();
        this.chatAvatarImgUrl = in.readString();
        this.chatAvatarFlatUrl = in.readString();
        this.logoImgUrl = in.readString();
        this.bubbleCount = in.readInt();
        this.isDigital = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        this.genericCode = in.readString();
        this.genericName = in.readString();
        this.botContentLabel = in.readString();
        this.vehicleMvs = in.readString();
        this.prospect = in.readByte() != 0;
        this.tracking = in.readByte() != 0;
        this.owner = in.readByte() != 0;
        // Produces a new ArrayList when a list was written, so addOwnedVehicle can append to it
        // straight away on the restored object.
        this.ownedVehicles = in.createTypedArrayList(OwnedVehicleModelView.CREATOR);
        this.ownedCarCodeVersions = in.createStringArray();
        this.carCode = in.readString();
        this.owned = in.readByte() != 0;
        this.isTestDriveEnabled = in.readByte() != 0;
        this.trackingVehicleName = in.readString();
        this.disclaimerCo2 = in.readString();
        this.co2Data = in.readString();
    }

    /**
     * The Android framework looks up this public static field by name to rebuild instances.
     * newArray serves callers that need a typed array of this class.
     */
    public static final Parcelable.Creator<CarAvatarModelView> CREATOR = new Parcelable.Creator<CarAvatarModelView>() {
        @Override
        public CarAvatarModelView createFromParcel(Parcel source) {
            return new CarAvatarModelView(source);
        }

        @Override
        public CarAvatarModelView[] newArray(int size) {
            return new CarAvatarModelView[size];
        }
    };
}
