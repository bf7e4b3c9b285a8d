package com.prirazo.yourdigitalcar.utils;

import android.location.Location;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.google.android.gms.maps.model.LatLng;

public class AndroidMapUtils {

    public static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static LatLng toLatLng(APoiModelView poi) {
        return new LatLng(poi.getLatitude(), poi.getLongitude());
    }
}
