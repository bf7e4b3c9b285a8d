/*
 * Carries one submodel entry (code, description, image URL, four availability flags and a list of
 * extra-data items) and passes it between Android components as a Parcelable. Instances are built
 * with the full constructor, or with the empty one plus setters. writeToParcel and the Parcel
 * constructor must handle the fields in the same sequence: two strings, four flag bytes, the list,
 * then the image URL.
 */
package com.prirazo.yourdigitalcar.view.modelview.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SubmodelsModelView implements Parcelable {

    private String code;
    private String description;
    private boolean modelOnLine;
    private boolean modelInAuth;
    private boolean trimOnLine;
    private boolean trimInAuth;
    /**
     * The constructor and setter store the caller's list reference without copying, so later
     * changes to that list show through getSubmodelsExtraData. The field stays null after the
     * empty constructor.
     */
    private List<SubmodelsExtraDataModelView> submodelsExtraData;
    private String imageUrl;


    public SubmodelsModelView() {

    }

    public SubmodelsModelView(String code, String description, boolean modelOnLine, boolean modelInAuth, boolean trimOnLine, boolean trimInAuth, List<SubmodelsExtraDataModelView> submodelsExtraData, String imageUrl) {
        this.code = code;
        this.description = description;
        this.modelOnLine = modelOnLine;
        this.modelInAuth = modelInAuth;
        this.trimOnLine = trimOnLine;
        this.trimInAuth = trimInAuth;
        this.submodelsExtraData = submodelsExtraData;
        this.imageUrl = imageUrl;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<SubmodelsExtraDataModelView> getSubmodelsExtraData() {
        return submodelsExtraData;
    }

    public boolean isModelInAuth() {
        return modelInAuth;
    }

    public boolean isModelOnLine() {
        return modelOnLine;
    }

    public boolean isTrimInAuth() {
        return trimInAuth;
    }

    public boolean isTrimOnLine() {
        return trimOnLine;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setModelInAuth(boolean modelInAuth) {
        this.modelInAuth = modelInAuth;
    }

    public void setModelOnLine(boolean modelOnLine) {
        this.modelOnLine = modelOnLine;
    }

    public void setSubmodelsExtraData(List<SubmodelsExtraDataModelView> submodelsExtraData) {
        this.submodelsExtraData = submodelsExtraData;
    }

    public void setTrimInAuth(boolean trimInAuth) {
        this.trimInAuth = trimInAuth;
    }

    public void setTrimOnLine(boolean trimOnLine) {
        this.trimOnLine = trimOnLine;
    }

    @Override
    public String toString() {
        return "SubmodelsModelView{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", modelOnLine=" + modelOnLine +
                ", modelInAuth=" + modelInAuth +
                ", trimOnLine=" + trimOnLine +
                ", trimInAuth=" + trimInAuth +
                ", submodelsExtraData=" + submodelsExtraData +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    public static final Creator<SubmodelsModelView> CREATOR = new Creator<SubmodelsModelView>() {
        @Override
        public SubmodelsModelView createFromParcel(Parcel in) {
            return new SubmodelsModelView(in);
        }

        @Override
        public SubmodelsModelView[] newArray(int size) {
            return new SubmodelsModelView[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(description);
        // Each flag is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true. The four bytes must stay in this order to match the reader.
        parcel.writeByte((byte) (modelOnLine ? 1 : 0));
        parcel.writeByte((byte) (modelInAuth ? 1 : 0));
        parcel.writeByte((byte) (trimOnLine ? 1 : 0));
        parcel.writeByte((byte) (trimInAuth ? 1 : 0));
        // writeList stores a count followed by each element, so every element must be a value
        // Parcel can write, such as a Parcelable object.
        parcel.writeList(submodelsExtraData);
        parcel.writeString(imageUrl);
    }

    protected SubmodelsModelView(Parcel in) {
        code = in.readString();
        description = in.readString();
        modelOnLine = in.readByte() != 0;
        modelInAuth = in.readByte() != 0;
        trimOnLine = in.readByte() != 0;
        trimInAuth = in.readByte() != 0;
        // readList fills a fresh list in place, so after unparcelling this field is never null; a
        // list written as null comes back empty.
        submodelsExtraData = new ArrayList<>();
        // The element class's loader lets Parcel find and rebuild each SubmodelsExtraDataModelView
        // item.
        in.readList(submodelsExtraData, SubmodelsExtraDataModelView.class.getClassLoader());
        imageUrl = in.readString();
    }
}
