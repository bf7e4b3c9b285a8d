/*
 * Gathers what the user profile screen shows: the profile, recall items with the index of the
 * selected recall page, owned vehicles, small configurations and preferred car avatars. Each field
 * has its own accessor pair that assigns plain references, so lists passed in stay shared with the
 * caller. No setter depends on another being called first.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.ProfileSmallConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.RecallModelView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserProfileViewModel implements IMVPViewModel
{

    private UserProfileModelView mUserProfileModelView;

    /**
     * Null until setRecallModelViews runs; a null or empty list is stored as given.
     */
    private List<RecallModelView> mRecallModelViews;


    /**
     * Starts at 0 and is never checked against the size of mRecallModelViews, so callers must keep
     * it within that list's range, for example 0 to 2 for three recalls.
     */
    private int mCurrentRecallPageSelected = 0;


    private List<OwnedVehicleModelView> ownedVehicles;

    private List<ProfileSmallConfigurationModelView> smallConfigurations;

    /**
     * Declared as ArrayList rather than List, so setPreferredCarAvatars only accepts an ArrayList
     * argument.
     */
    private ArrayList<CarAvatarModelView> preferredCarAvatars;


    public int getCurrentRecallPageSelected()
    {
        return mCurrentRecallPageSelected;
    }

    public List<OwnedVehicleModelView> getOwnedVehicles()
    {
        return ownedVehicles;
    }

    public ArrayList<CarAvatarModelView> getPreferredCarAvatars()
    {
        return preferredCarAvatars;
    }

    public List<RecallModelView> getRecallModelViews()
    {
        return mRecallModelViews;
    }

    public List<ProfileSmallConfigurationModelView> getSmallConfigurations()
    {
        return smallConfigurations;
    }

    public UserProfileModelView getUserProfileModelView()
    {
        return mUserProfileModelView;
    }

    public void setCurrentRecallPageSelected(int mCurrentRecallPageSelected)
    {
        this.mCurrentRecallPageSelected = mCurrentRecallPageSelected;
    }

    public void setOwnedVehicles(List<OwnedVehicleModelView> ownedVehicles)
    {
        this.ownedVehicles = ownedVehicles;
    }

    public void setPreferredCarAvatars(ArrayList<CarAvatarModelView> preferredCarAvatars)
    {
        this.preferredCarAvatars = preferredCarAvatars;
    }

    public void setRecallModelViews(List<RecallModelView> recallModelViews)
    {
        this.mRecallModelViews = recallModelViews;
    }

    public void setSmallConfigurations(List<ProfileSmallConfigurationModelView> smallConfigurations)
    {
        this.smallConfigurations = smallConfigurations;
    }

    public void setUserProfileModelView(UserProfileModelView userProfileModelView)
    {
        this.mUserProfileModelView = userProfileModelView;
    }

    /**
     * Prints all six fields, including the selected recall page index, in declaration order.
     */
    @Override
    public String toString()
    {
        return "UserProfileViewModel{" +
                "mUserProfileModelView=" + mUserProfileModelView +
                ", mRecallModelViews=" + mRecallModelViews +
                ", mCurrentRecallPageSelected=" + mCurrentRecallPageSelected +
                ", ownedVehicles=" + ownedVehicles +
                ", smallConfigurations=" + smallConfigurations +
                ", preferredCarAvatars=" + preferredCarAvatars +
                '}';
    }
}
