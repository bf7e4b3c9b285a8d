/*
 * Reads all of a Uri's bytes on the calling thread, then reports to the notifier once: success
 * with the Base64 text, or failure after logging the error.
 */
package com.prirazo.yourdigitalcar.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an image from a content or file Uri and hands it on as Base64 text.
 */
public class Base64ImageEncoder {

    public interface Base64EncodeNotifier {

        void onEncodeSuccess(String base64Image);

        void onEncodeFailed();
    }

    private Base64ImageEncoder() {
    }

    public static void encodeImage(Context context, Uri uri, Base64EncodeNotifier notifier) {
        byte[] bytes;
        // openInputStream can give null; in.read then throws NullPointerException, which the catch
        // below turns into a failure. Both streams are closed on every path.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // Copies in 8 KiB chunks until read gives -1; the whole image is held in memory.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            bytes = out.toByteArray();
        } catch (IOException | NullPointerException e) {
            Logger.e(e, "image not readable: %s", uri);
            notifier.onEncodeFailed();
            return;
        }
        // NO_WRAP yields one unbroken line. Success is reported outside the try, so an exception
        // thrown by the notifier is not reported as a read failure.
        notifier.onEncodeSuccess(Base64.encodeToString(bytes, Base64.NO_WRAP));
    }
}
