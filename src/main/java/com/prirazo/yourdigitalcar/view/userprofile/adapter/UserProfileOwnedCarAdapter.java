/*
 * Maps each OwnedVehicleModelView onto the shared profile card, using the vehicle model as the
 * card's text and the vehicle image URL as its picture; taps go to the given listener.
 */
package com.prirazo.yourdigitalcar.view.userprofile.adapter;

import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;

/**
 * The user's own cars on the profile screen.
 */
public class UserProfileOwnedCarAdapter extends AUserProfileCardAdapter<OwnedVehicleModelView> {

    public UserProfileOwnedCarAdapter(Listener<OwnedVehicleModelView> listener) {
        super(listener);
    }

    @Override
    protected String getName(OwnedVehicleModelView item) {
        return item.getVehicleModel();
    }

    @Override
    protected String getImageUrl(OwnedVehicleModelView item) {
        return item.getVehicleImageUrl();
    }
}
