// Stand-in for Firebase's RemoteMessage, read from the extras of the intent that delivers it: "from" is the sender,
// "notification.title" and "notification.body" make the notification, every other extra is data.
// getNotification() is null when both title and body are missing.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet())
            if (!key.equals("from") && !key.startsWith("notification.")) data.put(key, String.valueOf(extras.get(key)));
        return data;
    }

    public Notification getNotification() {
        String title = extras.getString("notification.title"), body = extras.getString("notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getBody() {
            return body;
        }

        public String getTitle() {
            return title;
        }
    }
}
