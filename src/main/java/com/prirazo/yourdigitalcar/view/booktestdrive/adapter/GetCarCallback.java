/*
 * Receives the model of the row the user tapped in CarModelAdapter.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive.adapter;

import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

public interface GetCarCallback {
    void onCarSelected(CarAvatarModelView car);
}
