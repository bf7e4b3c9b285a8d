/*
 * Offers two buttons: one asks to turn notifications on, the other skips. Every route ends in
 * openTutorial, which starts the tutorial and finishes this screen: a skip, any permission answer,
 * or a resume that finds notifications on. On Android 13 and later the runtime permission dialog
 * is used; on older versions the app's system notification settings page opens, and the check in
 * onResume catches the user's return from it.
 */
package com.prirazo.yourdigitalcar.view.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.prirazo.yourdigitalcar.view.tutorial.TutorialNewActivity;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

/**
 * Shown at the end of the first access when notifications are off: asks to turn them on, then
 * goes on to the tutorial, as FirstAccessFragment does when they are on.
 */
public class PermissionActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        final Intent intent = new Intent(activity, PermissionActivity.class);
        // Forwards the routing data of the calling activity so that later screens still receive
        // it.
        RoutingManager.copyDataToIntent(activity, intent);
        activity.startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so that strings and layouts follow the app's chosen locale.
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission);

        findViewById(R.id.btnPermissionEnableView).setOnClickListener(view -> requestNotifications());
        findViewById(R.id.btnPermissionSkipView).setOnClickListener(view -> openTutorial());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Back from the system settings with notifications turned on
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // This also runs on the first resume, so the screen closes at once if notifications
            // are already on.
            openTutorial();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes on whatever the grant results hold; a refusal still leads to the tutorial.
        openTutorial();
    }

    private void requestNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); request code
            // 0 is never checked.
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        } else {
            // Below API 33 nothing can be requested at runtime, so the user is sent to the system
            // page for this package, and onResume checks the result on return.
            startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
        }
    }

    private void openTutorial() {
        // On API 33+ a grant calls this from onRequestPermissionsResult, and then onResume can see
        // notifications on and call it again; the guard keeps the tutorial from starting twice.
        if (isFinishing()) {
            return;
        }
        TutorialNewActivity.start(this);
        finish();
    }
}
