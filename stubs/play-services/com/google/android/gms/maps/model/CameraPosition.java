// Stand-in for Play services maps' CameraPosition: a = the point the camera looks at, and its zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng a;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.a = target;
        this.zoom = zoom;
    }
}
