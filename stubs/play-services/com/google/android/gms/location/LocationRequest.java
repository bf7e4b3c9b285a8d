// Stand-in for Play services location's LocationRequest: w() = create, h = interval, g = fastest interval,
// n = priority (ms, ms, code).
package com.google.android.gms.location;

public final class LocationRequest {
    long interval;
    long fastestInterval;
    int priority;

    public static LocationRequest w() {
        return new LocationRequest();
    }

    public LocationRequest h(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest g(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public LocationRequest n(int priority) {
        this.priority = priority;
        return this;
    }
}
