// Stand-in for uCrop's BitmapCropCallback: told when CropImageView has saved the cropped image, or failed.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    /** offsetX and offsetY: the crop's top-left corner in the source bitmap. */
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY);

    void onCropFailure(Throwable t);
}
