package com.prirazo.yourdigitalcar.view.loadconfiguration.camera;

import android.hardware.Camera;

import com.google.android.gms.vision.CameraSource;

/**
 * Takes the picture whether or not focusing succeeded. Does nothing if the preview's source has
 * been released.
 */
class CameraSourcePreview$2 implements Camera.AutoFocusCallback {

    CameraSourcePreview preview;
    CameraSource.PictureCallback pictureCallback;

    @Override
    public void onAutoFocus(boolean success, Camera camera)
    {
        if (null == preview.getCameraSource())
        {
            return;
        }

        preview.getCameraSource().takePicture(null, pictureCallback);
    }
}
