package com.prirazo.yourdigitalcar.utils;

import android.graphics.Point;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;

public class AndroidMapUtils {

    private AndroidMapUtils() {
    }

    public static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static LatLng toLatLng(APoiModelView poi) {
        return new LatLng(poi.getLatitude(), poi.getLongitude());
    }

    /**
     * The distance in metres between the two points along the earth's surface.
     */
    public static float distanceMeters(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }

    /**
     * The point that lies the given pixels right of and below the position on the map's screen.
     */
    public static LatLng offsetLatLng(GoogleMap map, LatLng position, int offsetX, int offsetY) {
        Projection projection = map.getProjection();
        Point point = projection.toScreenLocation(position);
        point.offset(offsetX, offsetY);
        return projection.fromScreenLocation(point);
    }
}
