// Stand-in for Facebook's GraphRequest (a sign-in service's profile API, not reached from here): executeAsync
// sends nothing and calls nothing back.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest();
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
    }
}
