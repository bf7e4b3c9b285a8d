// Stand-in for Play services maps' OnMapReadyCallback: MapView hands its map here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
