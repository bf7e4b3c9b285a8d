// Stand-in for Firebase's RemoteMessage, read from the extras of the intent that delivers it: "from" is the sender,
// "notification.title" and "notification.body" make the notification, every other extra is data.
// x() = sender, w() = data, y() = notification (null without title and body).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String x() {
        return extras.getString("from");
    }

    public Map<String, String> w() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet())
            if (!key.equals("from") && !key.startsWith("notification.")) data.put(key, String.valueOf(extras.get(key)));
        return data;
    }

    public Notification y() {
        String title = extras.getString("notification.title"), body = extras.getString("notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    /** a() = body, b() = title. */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String a() {
            return body;
        }

        public String b() {
            return title;
        }
    }
}
