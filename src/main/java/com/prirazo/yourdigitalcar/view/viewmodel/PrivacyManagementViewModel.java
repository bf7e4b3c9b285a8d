/*
 * Holds a user profile model view shared between presenter and view through plain accessors.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class PrivacyManagementViewModel implements IMVPViewModel
{
    /**
     * Package-private, so classes in this package can read or replace it without going through the
     * setter.
     */
    UserProfileModelView userProfileModelView;

    public UserProfileModelView getUserProfileModelView()
    {
        return userProfileModelView;
    }

    public void setUserProfileModelView(UserProfileModelView userProfileModelView)
    {
        this.userProfileModelView = userProfileModelView;
    }
}
