/*
 * Wraps Dexter single-permission requests for an Activity and can show an explanatory dialog when
 * the user denies. Each public entry point resolves a title and a message, from resource ids or
 * from strings, and then calls requestPermissionWithDialog. That method combines the dialog
 * listener with the caller's listener before calling check. SimplePermissionListener is the
 * required callback type. It always continues the request when a rationale would be shown, so
 * callers only handle the granted or denied outcomes.
 */
package com.prirazo.yourdigitalcar.view.utils;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.dialog.dexter.SafeDialogOnDeniedPermissionListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;

public class PermissionUtils {

    private PermissionUtils() {

    }

    /**
     * Resolves both strings through the Activity before delegating, so both ids must be valid
     * string resources.
     */
    public static void requestPermissionWithResIds(Activity activity, String permission, int titleRes, int contentRes, SimplePermissionListener listener) {
        requestPermissionWithDialog(activity, permission, activity.getString(titleRes), activity.getString(contentRes), listener);
    }

    /**
     * A null title and null content mean no denial dialog is attached.
     */
    public static void requestPermission(Activity activity, String permission, SimplePermissionListener listener) {
        requestPermissionWithDialog(activity, permission, null, null, listener);
    }

    /**
     * Requests write access to external storage but uses the read-external denial texts for the
     * dialog.
     */
    public static void requestStoragePermission(Activity activity, SimplePermissionListener listener) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        requestPermissionWithDialog(activity, permission, activity.getString(R.string.permission_read_external_denied_dialog_title), activity.getString(R.string.permission_read_external_denied_dialog_content), listener);
    }

    public static void requestPermissionWithDialog(Activity activity, String permission, String title, String content, SimplePermissionListener listener) {
        PermissionListener permissionListener = listener;

        // The dialog is skipped only when both title and content are empty. Text in either one is
        // enough to build it.
        if (!(TextUtils.isEmpty(title) && TextUtils.isEmpty(content))) {
            SafeDialogOnDeniedPermissionListener dialogOnDeniedPermissionListener = SafeDialogOnDeniedPermissionListener
                    .Builder.create(activity)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveLabelRes(android.R.string.ok)
                    .build();
            // The composite forwards each Dexter callback to both the denial dialog listener and
            // the caller's listener.
            permissionListener = new CompositePermissionListener(dialogOnDeniedPermissionListener, listener);
        }

        Dexter
                .withActivity(activity)
                .withPermission(permission)
                .withListener(permissionListener)
                .check();
    }

    public static void requestLocationPermission(Activity activity, SimplePermissionListener listener) {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        requestPermissionWithResIds(activity, permission, R.string.permission_location_denied_dialog_title, R.string.permission_location_denied_dialog_content, listener);
    }

    public static void requestCalendarPermission(Activity activity, SimplePermissionListener listener) {
        String permission = Manifest.permission.WRITE_CALENDAR;
        requestPermissionWithResIds(activity, permission, R.string.permission_calendar_denied_dialog_title, R.string.permission_calendar_denied_dialog_content, listener);
    }

    /**
     * Unlike the other presets, the caller supplies the denial message, while the title still
     * comes from resources.
     */
    public static void requestCameraPermission(Activity activity, String cameraDeniedDialogContent, SimplePermissionListener listener) {
        String permission = Manifest.permission.CAMERA;
        requestPermissionWithDialog(activity, permission, activity.getString(R.string.permission_camera_denied_dialog_title), cameraDeniedDialogContent, listener);
    }

    public static abstract class SimplePermissionListener extends BasePermissionListener {
        @Override
        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            token.continuePermissionRequest();
        }
    }
}
