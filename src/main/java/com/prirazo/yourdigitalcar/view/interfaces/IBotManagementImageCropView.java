/*
 * Contract for an image crop screen built on the plain library view, so it has no network error
 * callbacks; it covers cancelling, saving and showing a cropped image.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import android.net.Uri;

import com.prirazo.yourdigitalcar.presenter.interfaces.IBotManagementImageCropPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.BotManagementImageCropViewModel;
import com.fennelia.android.mvp.view.IMVPView;

public interface IBotManagementImageCropView extends IMVPView<BotManagementImageCropViewModel, IBotManagementImageCropPresenter> {
    void cancelCrop();
    void saveCroppedImage();

    /**
     * Takes a string together with a Uri for the image to show.
     */
    void showCroppedImage(String s, Uri imageIntent);
}
