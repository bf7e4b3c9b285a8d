// Stand-in for Play services maps' BitmapDescriptorFactory; fromResource makes a marker icon from a drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
