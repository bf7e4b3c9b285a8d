// Stand-in for Firebase's FirebaseInstanceId (a cloud service): the token is the system property firebase.token,
// or else one made at random for this run of the app.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = System.getProperty("firebase.token", UUID.randomUUID().toString());

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(new InstanceIdResult(token));
    }

    /** The token, as the messaging service hands it on. */
    public String getToken() {
        return token;
    }
}
