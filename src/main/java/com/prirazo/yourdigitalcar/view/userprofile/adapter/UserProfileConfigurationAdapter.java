/*
 * Maps each ProfileSmallConfigurationModelView onto the shared profile card: the card's text is
 * the model name and its picture is the configuration's image URL, and taps reach the listener
 * passed to the constructor.
 */
package com.prirazo.yourdigitalcar.view.userprofile.adapter;

import com.prirazo.yourdigitalcar.view.modelview.userprofile.ProfileSmallConfigurationModelView;

/**
 * The user's saved configurations on the profile screen.
 */
public class UserProfileConfigurationAdapter extends AUserProfileCardAdapter<ProfileSmallConfigurationModelView> {

    public UserProfileConfigurationAdapter(Listener<ProfileSmallConfigurationModelView> listener) {
        super(listener);
    }

    @Override
    protected String getName(ProfileSmallConfigurationModelView item) {
        return item.getModelName();
    }

    @Override
    protected String getImageUrl(ProfileSmallConfigurationModelView item) {
        return item.getConfigImageUrl();
    }
}
