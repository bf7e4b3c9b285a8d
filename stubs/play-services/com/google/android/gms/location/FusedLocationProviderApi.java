// Stand-in for Play services location's fused location provider (a device's positioning): the position is the
// system property gms.location, "latitude,longitude" in degrees; without it there is no fix.
// requestLocationUpdates hands the fix on once, on the main thread, while the client stays connected.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    public Location getLastLocation(GoogleApiClient client) {
        String setting = System.getProperty("gms.location");
        if (setting == null || !client.isConnected()) return null;
        String[] parts = setting.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Location location = getLastLocation(client);
            if (location != null) listener.onLocationChanged(location);
        });
    }
}
