/*
 * Helpers for the orientation of camera pictures: getImageRotation works out how many degrees a
 * shot from a given camera is turned relative to the current screen, and rotateBitmap applies such
 * an angle to a bitmap.
 */
package com.prirazo.yourdigitalcar.view.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Degrees to turn a picture of the given camera so that it stands as the screen does.
     */
    public static int getImageRotation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Front cameras add the display rotation and back cameras subtract it; the +360 keeps the
        // result non-negative. For example, a back camera at 90 with the display at ROTATION_90
        // gives (90 - 90 + 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * A new bitmap; the source is left to the caller.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Passing true as the filter argument smooths the resampled pixels; a turn of 90 or 270
        // degrees swaps the width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
