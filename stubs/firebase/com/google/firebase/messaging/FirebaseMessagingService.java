// Stand-in for Firebase's FirebaseMessagingService (a cloud service's push delivery): a push is an intent that
// starts the service with the message in its extras (see RemoteMessage) and goes to onMessageReceived; an intent
// without "from" hands the token to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null && extras.containsKey("from")) onMessageReceived(new RemoteMessage(extras));
        else onNewToken(FirebaseInstanceId.getInstance().getToken());
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
