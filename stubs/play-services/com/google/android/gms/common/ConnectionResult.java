// Stand-in for Play services' ConnectionResult: a status code and its text.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorMessage() {
        return "status " + statusCode;
    }
}
