// Stand-in for Play services vision's CameraSource (a device's camera): what stands before the camera is a QR code
// of the system property camera.qr, drawn with zxing as one frame and handed to the detector when the source
// starts; without it the camera sees nothing. The preview size is the requested one.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CameraSource {
    private final Detector<?> detector;
    private int facing;
    private Size previewSize;
    private Bitmap frame;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        String payload = System.getProperty("camera.qr");
        if (payload == null) return this;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, previewSize.getWidth(), previewSize.getHeight());
            frame = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < matrix.getHeight(); y++)
                for (int x = 0; x < matrix.getWidth(); x++)
                    frame.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        detector.receiveFrame(new Frame(frame));
        return this;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    public void stop() {
    }

    public void release() {
        frame = null;
    }

    /** The picture is the current frame as a JPEG; nothing is taken while the camera sees nothing. */
    public void takePicture(ShutterCallback shutter, PictureCallback picture) {
        if (frame == null) return;
        if (shutter != null) shutter.onShutter();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        picture.onPictureTaken(jpeg.toByteArray());
    }

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(detector);
            source.previewSize = new Size(1024, 768);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.previewSize = new Size(width, height);
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
