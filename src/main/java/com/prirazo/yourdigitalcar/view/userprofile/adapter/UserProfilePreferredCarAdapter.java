/*
 * Maps each CarAvatarModelView onto the shared profile card, showing its generic name and its
 * cover image; a tap passes the avatar to the listener given at construction.
 */
package com.prirazo.yourdigitalcar.view.userprofile.adapter;

import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

/**
 * The user's favourite models on the profile screen.
 */
public class UserProfilePreferredCarAdapter extends AUserProfileCardAdapter<CarAvatarModelView> {

    public UserProfilePreferredCarAdapter(Listener<CarAvatarModelView> listener) {
        super(listener);
    }

    @Override
    protected String getName(CarAvatarModelView item) {
        return item.getGenericName();
    }

    @Override
    protected String getImageUrl(CarAvatarModelView item) {
        return item.getCoverImgUrl();
    }
}
