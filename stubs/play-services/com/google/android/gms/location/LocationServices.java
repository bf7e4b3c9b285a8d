// Stand-in for Play services location's LocationServices: API = the location API, FusedLocationApi = the fused location
// provider.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
