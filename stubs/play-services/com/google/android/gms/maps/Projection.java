// Stand-in for Play services maps' Projection: turns positions into points of the map's screen and back, in the
// Web Mercator projection at the camera's zoom (256 px tiles). The stand-in map has no size, so the camera's target
// is the point (0, 0); offsets between points are those of a real map.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    private double scale() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private static double worldX(LatLng position) {
        return (position.longitude + 180) / 360;
    }

    private static double worldY(LatLng position) {
        double sin = Math.sin(Math.toRadians(position.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng position) {
        return new Point((int) Math.round((worldX(position) - worldX(camera.target)) * scale()),
                (int) Math.round((worldY(position) - worldY(camera.target)) * scale()));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target) + point.x / scale();
        double y = worldY(camera.target) + point.y / scale();
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }
}
