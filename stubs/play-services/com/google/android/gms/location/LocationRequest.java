// Stand-in for Play services location's LocationRequest: the interval, the fastest interval and the priority
// (ms, ms, code).
package com.google.android.gms.location;

public final class LocationRequest {
    long interval;
    long fastestInterval;
    int priority;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
