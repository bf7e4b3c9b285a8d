/*
 * Crop-screen presenter contract; it extends IMVPPresenter directly and receives the cropped image
 * as both Base64 text and a Uri.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import android.net.Uri;

import com.prirazo.yourdigitalcar.view.interfaces.IBotManagementImageCropView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IBotManagementImageCropPresenter extends IMVPPresenter<IBotManagementImageCropView> {
    void onImageCropped(String imageBase64, Uri uri);
}
