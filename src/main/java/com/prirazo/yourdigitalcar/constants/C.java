package com.prirazo.yourdigitalcar.constants;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class C {

    /**
     * The map area shown when no country with bounds is selected: the whole world.
     */
    public static final LatLngBounds DEFAULT_BOUNDS = new LatLngBounds(new LatLng(-85, -180), new LatLng(85, 180));

    private C() {
    }
}
