/*
 * Handles Firebase Cloud Messaging callbacks. An incoming message that has both data and a
 * notification payload becomes a system notification whose tap opens `RoutingActivity` with a URI
 * built from the data. A new token is uploaded through `UserProfileRepository`, and the outcome is
 * stored as a boolean preference. Showing a notification first ensures the channel exists, then
 * takes an ID from a process-wide counter and increments the session counter. `onCreate` must run
 * before `onNewToken`, because it creates the `CompositeDisposable` the upload is added to.
 */
package com.prirazo.yourdigitalcar.service.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.firebase.SendDeviceTokenResponseDto;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.view.routing.RoutingActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;

public class FCAFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = FCAFirebaseMessagingService.class.getName();
    /**
     * IDs start at 1 and count across all service instances in the process. notify() with an ID
     * already on screen replaces that notification.
     */
    private static AtomicInteger notificationCounter = new AtomicInteger(0);
    /**
     * Set in `onCreate` and collects token-upload subscriptions; `sendTokenToServer` would fail
     * with a null field if called earlier.
     */
    private CompositeDisposable disposables;

    /**
     * The atomic increment keeps IDs distinct even when messages are handled on several threads at
     * once.
     */
    private int nextNotificationId() {
        return notificationCounter.incrementAndGet();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A notification is shown only when the data map is non-empty and a notification payload
        // is present; data-only or notification-only messages are just logged.
        Logger.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Logs only the `id` entry, not the whole data map.
            Logger.d(TAG, "Message data payload: " + remoteMessage.getData().get("id"));

            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                Logger.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
                showNotification(remoteMessage.getNotification(), remoteMessage.getData());
            }
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        Logger.d(TAG, "Refreshed token: " + refreshedToken);

        // `TextUtils.isEmpty` is true for both null and "", so neither starts an upload.
        if (TextUtils.isEmpty(refreshedToken)) {
            return;
        }
        sendTokenToServer(refreshedToken);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending token uploads are not cancelled: the service stops as soon as onNewToken returns,
        // before an upload can reach the server and write its preference flag.
    }

    /**
     * Errors from the upload never reach the subscriber: `onErrorReturn` sets the flag to false
     * and emits an empty response instead. The flag becomes true only when a response arrives with
     * a non-null result.
     */
    private void sendTokenToServer(String refreshedToken) {
        disposables.add(
                UserProfileRepository.getInstance()
                        .sendDeviceToken(refreshedToken)
                        .onErrorReturn(new Function<Throwable, SendDeviceTokenResponseDto>() {
                            @Override
                            public SendDeviceTokenResponseDto apply(Throwable throwable) throws Exception {
                                KeyValuePrefs.putBoolean("firebase_token_received_from_server", false);
                                return new SendDeviceTokenResponseDto();
                            }
                        })
                        .subscribe(new Consumer<SendDeviceTokenResponseDto>() {
                            @Override
                            public void accept(SendDeviceTokenResponseDto response) throws Exception {
                                // A response with a null result leaves the stored flag as it was.
                                if (response.getResult() == null) {
                                    return;
                                }
                                KeyValuePrefs.putBoolean("firebase_token_received_from_server", true);
                            }
                        }));
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param notification FCM notification
     * @param data         FCM data
     */
    private void showNotification(RemoteMessage.Notification notification, Map<String, String> data) {

        // On API 26+ a notification posted to a channel that does not exist is not shown, so the
        // channel is ensured before building.
        createNotificationChannel(this);
        Uri uri = null;
        // Any failure while building the URI is logged and leaves `uri` null, so the activity
        // intent is then created with a null URI.
        try {
            uri = Uri.parse(data.get("uri")).buildUpon()
                    .appendQueryParameter("notificationId", data.get("id"))
                    .appendQueryParameter("notificationTitle", notification.getTitle())
                    .build();
        } catch (Exception ex) {
            Logger.d(ex);
        }
        Logger.d("notification uri: %s", uri);
        // Every notification uses request code 0; intents that match under `Intent.filterEquals`
        // share one `PendingIntent` entry, and `FLAG_ONE_SHOT` allows it to be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, RoutingActivity.createIntent(this, uri), PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, getChannelId())
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setContentTitle(notification.getTitle())
                        .setContentText(StringUtils.defaultString(notification.getBody()))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fresh ID for each message keeps earlier notifications on screen instead of replacing
        // them.
        notificationManager.notify(nextNotificationId() /* ID of notification */, notificationBuilder.build());

        // The session counter rises by one for each notification actually posted.
        UserSessionManager.getInstance().incrementCounter(1);
    }

    /**
     * Creating a channel whose ID already exists does not add a duplicate, so calling this before
     * every notification is harmless.
     */
    public static void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The app name serves as both the channel name and its description, at default importance.
        NotificationChannel channel = new NotificationChannel(getChannelId(), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(R.string.app_name));
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * The same ID is used to create the channel and to build notifications; changing it makes a
     * new channel while the old one stays registered on the device.
     */
    private static String getChannelId() {
        return "com.prirazo.fiat";
    }
}
