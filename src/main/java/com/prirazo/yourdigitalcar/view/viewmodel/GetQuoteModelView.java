/*
 * Parcelable IMVPViewModel holding a root model string, a list of SubmodelsModelView and a
 * checkSubModels flag, each with a plain getter and setter. It can travel through a Parcel:
 * writeToParcel writes the three fields in a fixed order, and the protected Parcel constructor,
 * which CREATOR calls, reads them back in that same order.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.main.SubmodelsModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class GetQuoteModelView implements IMVPViewModel, Parcelable {

    private String rootModel;
    private List<SubmodelsModelView> submodelsModelViewList;
    private boolean checkSubModels;

    public GetQuoteModelView() {
    }

    public String getRootModel() {
        return rootModel;
    }

    public List<SubmodelsModelView> getSubmodelsModelViewList() {
        return submodelsModelViewList;
    }

    public boolean isCheckSubModels() {
        return checkSubModels;
    }

    public void setCheckSubModels(boolean checkSubModels) {
        this.checkSubModels = checkSubModels;
    }

    public void setRootModel(String rootModel) {
        this.rootModel = rootModel;
    }

    public void setSubmodelsModelViewList(List<SubmodelsModelView> submodelsModelViewList) {
        this.submodelsModelViewList = submodelsModelViewList;
    }

    @Override
    public String toString() {
        return "GetQuoteModelView{" +
                "rootModel='" + rootModel + '\'' +
                ", submodelsModelViewList=" + submodelsModelViewList +
                ", checkSubModels=" + checkSubModels +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rootModel);
        dest.writeTypedList(this.submodelsModelViewList);
        // The boolean is stored as a byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.checkSubModels ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the string, the typed list and the flag in exactly the order writeToParcel wrote them;
     * changing the order on only one side would misread every later field.
     */
    protected GetQuoteModelView(Parcel in) {
        this.rootModel = in.readString();
        this.submodelsModelViewList = in.createTypedArrayList(SubmodelsModelView.CREATOR);
        this.checkSubModels = in.readByte() != 0;
    }

    /**
     * Parcel readers, including MainContentsViewModel, use this to rebuild single instances and
     * arrays of this type.
     */
    public static final Parcelable.Creator<GetQuoteModelView> CREATOR = new Parcelable.Creator<GetQuoteModelView>() {
        @Override
        public GetQuoteModelView createFromParcel(Parcel source) {
            return new GetQuoteModelView(source);
        }

        @Override
        public GetQuoteModelView[] newArray(int size) {
            return new GetQuoteModelView[size];
        }
    };
}
