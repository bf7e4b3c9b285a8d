/*
 * Holds the state of a car-management screen: a car avatar, the current configuration, the owned
 * car, the previous configurations and media gallery items. Single values are swapped by their
 * setters. The two lists are final, created once and refilled in place, so list references handed
 * out by the getters stay current across updates.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.MediaGalleryItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.OwnedCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.ArrayList;
import java.util.List;

public class BotManagementViewModel implements IMVPViewModel {
    private CarAvatarModelView mCarAvatar;
    private CarConfigurationModelView mCurrentCarConfigurationModelView;
    private OwnedCarModelView mOwnedCarModelView;

    /**
     * Never null: the list is created here, and its setter copies into it instead of replacing it.
     */
    private final List<CarConfigurationModelView> mPreviousCarConfigurationModelView = new ArrayList<>();
    private final List<MediaGalleryItemModelView> mMediaItems = new ArrayList<>();

    public CarAvatarModelView getCarAvatar() {
        return mCarAvatar;
    }

    public CarConfigurationModelView getCurrentCarConfigurationModelView() {
        return mCurrentCarConfigurationModelView;
    }

    /**
     * Returns the live list, so callers see later refills and their own changes land here too.
     */
    public List<MediaGalleryItemModelView> getMediaItems() { return mMediaItems; }

    public OwnedCarModelView getOwnedCarModelView() {
        return mOwnedCarModelView;
    }

    public List<CarConfigurationModelView> getPreviousCarConfigurationModelView() {
        return mPreviousCarConfigurationModelView;
    }

    public void setCarAvatar(CarAvatarModelView mCarAvatar) {
        this.mCarAvatar = mCarAvatar;
    }

    public void setCurrentCarConfigurationModelView(CarConfigurationModelView mCurrentCarConfigurationModelView) {
        this.mCurrentCarConfigurationModelView = mCurrentCarConfigurationModelView;
    }

    public void setMediaItems(List<MediaGalleryItemModelView> items) {
        // Clear-then-copy keeps the same list object. A null argument makes addAll throw a
        // NullPointerException after the list has already been emptied.
        mMediaItems.clear();
        mMediaItems.addAll(items);
    }

    public void setOwnedCarModelView(OwnedCarModelView mOwnedCarModelView) {
        this.mOwnedCarModelView = mOwnedCarModelView;
    }

    public void setPreviousCarConfigurationModelView(List<CarConfigurationModelView> mPreviousCarConfigurationModelView) {
        // Same clear-and-copy as setMediaItems: holding three entries and given two, the list ends
        // with exactly those two.
        this.mPreviousCarConfigurationModelView.clear();
        this.mPreviousCarConfigurationModelView.addAll(mPreviousCarConfigurationModelView);
    }
}
