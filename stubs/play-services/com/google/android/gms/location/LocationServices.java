// Stand-in for Play services location's LocationServices: c = the location API, d = the fused location provider.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api c = new Api();
    public static final FusedLocationProviderApi d = new FusedLocationProviderApi();
}
