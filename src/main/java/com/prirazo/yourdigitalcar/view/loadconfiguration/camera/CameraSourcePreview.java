/*
 * A ViewGroup that holds a SurfaceView for a CameraSource preview, scaled to fill the view and
 * centre-cropped. Starting is a handshake between two flags: start sets startRequested, and the
 * surface callback sets surfaceAvailable. startIfReady is called from both and from onLayout, and
 * starts the source once both flags hold. The view can also take one focused, rotated picture,
 * reaching the underlying Camera through reflection.
 */
package com.prirazo.yourdigitalcar.view.loadconfiguration.camera;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;
import com.prirazo.yourdigitalcar.view.utils.ImageUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Preview the camera image in the screen.
 */
public class CameraSourcePreview extends ViewGroup
{
    private static final String TAG = "CameraSourcePreview";

    private Context context;
    private SurfaceView surfaceView;
    /**
     * True from start until the source actually starts. Stays true after a failed start, so later
     * calls retry.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay graphicOverlay;

    /**
     * Cached result of getCamera. start resets it because it belongs to the previous source.
     */
    private Camera camera;

    public CameraSourcePreview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        startRequested = false;
        surfaceAvailable = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * Undefined orientations count as landscape.
     */
    private boolean isPortraitMode() {
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        Logger.d(TAG, "isPortraitMode returning false by default");
        return false;
    }

    /**
     * Callback for the camera picture.
     */
    public static interface CameraSourcePreviewPictureListener
    {
        void onPictureTaken(Bitmap bitmap);
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            // Start failures here are logged and not thrown again.
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (SecurityException se) {
                Logger.e(TAG, se,"Do not have permission to start the camera");
            } catch (IOException e) {
                Logger.e(TAG, e,"Could not start camera source.");
            } catch (RuntimeException re) {
                Logger.e(TAG, re,"Could not start camera source.");
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only clears the flag; the camera source is not stopped here.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    /**
     * Does nothing until both flags hold. A RuntimeException from start is logged and
     * startRequested stays set, while an IOException propagates to the caller.
     */
    private void startIfReady() throws IOException, SecurityException, RuntimeException {
        if (startRequested && surfaceAvailable) {
            try {
                cameraSource.start(surfaceView.getHolder());
                if (graphicOverlay != null) {
                    Size size = cameraSource.getPreviewSize();
                    // Ordering by min and max gives portrait a narrower width: a 640x480 preview
                    // becomes 480 by 640.
                    int min = Math.min(size.getWidth(), size.getHeight());
                    int max = Math.max(size.getWidth(), size.getHeight());
                    if (isPortraitMode()) {
                        graphicOverlay.setCameraInfo(min, max, cameraSource.getCameraFacing());
                    } else {
                        graphicOverlay.setCameraInfo(max, min, cameraSource.getCameraFacing());
                    }
                    graphicOverlay.clear();
                }
                startRequested = false;
            } catch (RuntimeException exception) {
                Logger.d(exception);
            }
        }
    }

    public void stop()
    {
        if (null != cameraSource)
        {
            cameraSource.stop();
        }
    }

    /**
     * Finds the first field of type Camera declared on CameraSource, makes it accessible and reads
     * it. A non-null value is cached. Returns null without a source, when the field is still null,
     * or when reading it fails.
     */
    public Camera getCamera()
    {
        if (getCameraSource() == null)
        {
            return null;
        }

        if (camera != null)
        {
            return camera;
        }

        Field[] declaredFields = CameraSource.class.getDeclaredFields();

        for (Field field : declaredFields)
        {
            if (field.getType() == Camera.class)
            {
                field.setAccessible(true);
                try
                {
                    Camera cameraField = (Camera) field.get(getCameraSource());

                    if (cameraField != null)
                    {
                        camera = cameraField;
                    }
                }
                catch (Exception e)
                {
                    Logger.d(e);
                }
                break;
            }

        }

        return camera;
    }

    public CameraSource getCameraSource()
    {
        return cameraSource;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Used when there is no source or its preview size is not yet known.
        int width = 320;
        int height = 240;

        if (cameraSource != null) {
            Size size = cameraSource.getPreviewSize();
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
        }

        // Swap width and height sizes when in portrait
        if (isPortraitMode()) {
            int tmp = width;
            width = height;
            height = tmp;
        }

        final int layoutWidth = right - left;
        final int layoutHeight = bottom - top;

        int childWidth = layoutWidth;
        int childHeight = layoutHeight;
        int topDivide = 0;
        int leftDivide = 0;

        // Scales the preview to fill the layout, centering the overflowing dimension.
        float ratioWidth = (float) layoutWidth / (float) width;
        float ratioHeight = (float) layoutHeight / (float) height;
        // For example, a 1080x1920 portrait layout with a 640x480 preview, swapped to 480x640,
        // gives ratioWidth 2.25 and ratioHeight 3.0. The else branch then sets childWidth to 1440
        // and leftDivide to 180.
        if (ratioWidth > ratioHeight) {
            childHeight = (int)(height * ratioWidth);
            topDivide = (childHeight - layoutHeight) / 2;
        } else {
            childWidth = (int)(width * ratioHeight);
            leftDivide = (childWidth - layoutWidth) / 2;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            // Negative offsets push the overflow equally past both edges. In the example above,
            // children span from -180 to 1260 horizontally.
            getChildAt(i).layout(leftDivide * -1, topDivide * -1, childWidth - leftDivide, childHeight - topDivide);
        }

        try {
            // Layout retries the start, since a pending start may be waiting for this pass.
            startIfReady();
        } catch (SecurityException se) {
            Logger.e(TAG, se,"Do not have permission to start the camera");
        } catch (IOException e) {
            Logger.e(TAG, e,"Could not start camera source.");
        }
    }

    /**
     * Passing null stops the current source and clears it without starting anything.
     */
    public void start(CameraSource cameraSource) throws IOException, SecurityException {
        if (cameraSource == null) {
            stop();
        }

        this.cameraSource = cameraSource;
        camera = null;

        if (this.cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    /**
     * Focuses, then takes one picture and hands it to the listener, rotated for the display. The
     * preview's context must be an Activity.
     */
    public void takePicture(final CameraSourcePreviewPictureListener listener)
    {
        // Handles only the first picture.
        final CameraSource.PictureCallback pictureCallback = new CameraSource.PictureCallback()
        {
            public boolean pictureTaken = false;

            @Override
            public void onPictureTaken(byte[] data)
            {
                // The callback may fire more than once, so only the first picture is decoded and
                // delivered.
                if (!pictureTaken)
                {
                    // Assumes the view's context is an Activity.
                    int rotation = ImageUtils.getImageRotation((Activity) getContext(), 0);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    Bitmap rotatedBitmap = ImageUtils.rotateBitmap(bitmap, rotation);
                    // The decoded bitmap is recycled once the rotated bitmap has been made.
                    bitmap.recycle();

                    listener.onPictureTaken(rotatedBitmap);
                    pictureTaken = true;
                }
            }
        };

        // Takes the picture whether or not focusing succeeded. Does nothing if the source has
        // been released.
        final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback()
        {
            @Override
            public void onAutoFocus(boolean success, Camera camera)
            {
                if (null == getCameraSource())
                {
                    return;
                }

                getCameraSource().takePicture(null, pictureCallback);
            }
        };

        Camera camera = getCamera();
        if (camera != null)
        {
            camera.autoFocus(autoFocusCallback);
        }
        else
        {
            // Without a Camera the callback is invoked directly, so the picture is taken without
            // focusing.
            autoFocusCallback.onAutoFocus(false, null);
        }
    }

    /**
     * After release, a new CameraSource must be passed to start.
     */
    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }
}
