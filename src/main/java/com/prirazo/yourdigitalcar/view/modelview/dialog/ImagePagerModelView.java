/*
 * Holds a list of image URL strings and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must stay in step, and CREATOR is what the platform
 * calls to rebuild an instance.
 */
package com.prirazo.yourdigitalcar.view.modelview.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImagePagerModelView implements Parcelable {
    private List<String> imgUrlList;

    public ImagePagerModelView() {
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    @Override
    public String toString() {
        return "ImagePagerModelView{" +
                "imgUrlList=" + imgUrlList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.imgUrlList);
    }

    protected ImagePagerModelView(Parcel in) {
        // createStringArrayList builds a new ArrayList from what writeStringList wrote, and a list
        // written as null comes back as null here.
        this.imgUrlList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ImagePagerModelView> CREATOR = new Parcelable.Creator<ImagePagerModelView>() {
        @Override
        public ImagePagerModelView createFromParcel(Parcel source) {
            return new ImagePagerModelView(source);
        }

        @Override
        public ImagePagerModelView[] newArray(int size) {
            return new ImagePagerModelView[size];
        }
    };
}
