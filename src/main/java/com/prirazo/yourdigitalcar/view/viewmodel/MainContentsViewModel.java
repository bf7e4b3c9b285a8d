/*
 * Holds the state of a main contents screen as a Parcelable IMVPViewModel: car avatars, content
 * cards, GetQuoteModelView entries and optional user initials. The avatar list also drives
 * selection, because getCurrentCardPosition and getCarAvatarSelected both scan it for the first
 * item whose isSelected() returns true. Fields are written to a Parcel in a fixed order and read
 * back in that same order by the protected constructor that CREATOR calls.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.ArrayList;
import java.util.List;

public class MainContentsViewModel implements IMVPViewModel, Parcelable  {

    /**
     * Scanned by both selection helpers, which treat a null list as nothing selected.
     */
    private ArrayList<CarAvatarModelView> carAvatarModelViewList;
    private ArrayList<AMainContentCardModelView> currentCardModelViewList;
    private List<GetQuoteModelView>submodelsModelViewList;
    /**
     * Starts as null and is written and read as a nullable string, so an unset value survives a
     * parcel round trip as null.
     */
    private String userInitials = null;

    public ArrayList<CarAvatarModelView> getCarAvatarModelViewList() {
        return carAvatarModelViewList;
    }

    public void setCarAvatarModelViewList(ArrayList<CarAvatarModelView> carAvatarModelViewList) {
        this.carAvatarModelViewList = carAvatarModelViewList;
    }

    public ArrayList<AMainContentCardModelView> getCurrentCardModelViewList() {
        return currentCardModelViewList;
    }

    public void setCurrentCardModelViewList(ArrayList<AMainContentCardModelView> currentCardModelViewList) {
        this.currentCardModelViewList = currentCardModelViewList;
    }

    public List<GetQuoteModelView> getSubmodelsModelViewList() {
        return submodelsModelViewList;
    }

    public void setSubmodelsModelViewList(List<GetQuoteModelView> submodelsModelViewList) {
        this.submodelsModelViewList = submodelsModelViewList;
    }

    public String getUserInitials() {
        return userInitials;
    }

    public void setUserInitials(String userInitials) {
        this.userInitials = userInitials;
    }

    /**
     * Returns the index of the first selected avatar, or 0 when the list is null or nothing is
     * selected, so a 0 result cannot tell those cases apart from a selected first item. For
     * example, selections [false, true, true] give 1.
     */
    public int getCurrentCardPosition() {
        if (carAvatarModelViewList == null){
            return 0;
        }

        int index = 0;
        // Elements must be non-null, because isSelected() is called on each one.
        for (CarAvatarModelView carAvatarModelView : carAvatarModelViewList) {
            if (carAvatarModelView.isSelected()) {
                return index;
            }
            index++;
        }
        return 0;
    }

    public CarAvatarModelView getCarAvatarSelected() {
        if (carAvatarModelViewList == null){
            return null;
        }

        // Returns the same first match whose index getCurrentCardPosition reports, but yields null
        // rather than 0 when none matches.
        for (CarAvatarModelView carAvatarModelView : carAvatarModelViewList) {
            if (carAvatarModelView.isSelected()) {
                return carAvatarModelView;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "MainContentsViewModel{" +
                "carAvatarModelViewList=" + carAvatarModelViewList +
                ", currentCardModelViewList=" + currentCardModelViewList +
                ", submodelsModelViewList=" + submodelsModelViewList +
                ", userInitials='" + userInitials + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the reading constructor exactly: the three lists first, then the
     * initials. A null list is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.carAvatarModelViewList);
        dest.writeTypedList(this.currentCardModelViewList);
        dest.writeTypedList(this.submodelsModelViewList);
        dest.writeString(this.userInitials);
    }

    public MainContentsViewModel() {
    }

    /**
     * Rebuilds each list with the CREATOR of its declared element type, in the order writeToParcel
     * used.
     */
    protected MainContentsViewModel(Parcel in) {
        this.carAvatarModelViewList = in.createTypedArrayList(CarAvatarModelView.CREATOR);
        this.currentCardModelViewList = in.createTypedArrayList(AMainContentCardModelView.CREATOR);
        this.submodelsModelViewList = in.createTypedArrayList(GetQuoteModelView.CREATOR);
        this.userInitials = in.readString();
    }

    public static final Parcelable.Creator<MainContentsViewModel> CREATOR = new Parcelable.Creator<MainContentsViewModel>() {
        @Override
        public MainContentsViewModel createFromParcel(Parcel source) {
            return new MainContentsViewModel(source);
        }

        @Override
        public MainContentsViewModel[] newArray(int size) {
            return new MainContentsViewModel[size];
        }
    };
}
