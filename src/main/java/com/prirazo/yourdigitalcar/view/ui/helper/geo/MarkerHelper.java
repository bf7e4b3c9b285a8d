/*
 * Tracks the map markers made for POI model views, so each view has at most one marker, and
 * manages a single selected marker. Each marker carries its model view as tag, which selection
 * reads back as a DealerPoiModelView to toggle its highlight. Selection re-creates the marker so
 * its icon is rebuilt, while deselection swaps the icon in place.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.geo;

import android.os.Bundle;

import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerHelper {

    /**
     * Keyed by the model view objects, so lookups depend on their equals and hashCode.
     */
    private Map<APoiModelView, Marker> markers = new HashMap<>();
    private Marker selectedMarker;

    public Marker getMarker(APoiModelView updatedViewPoint) {
        return markers.get(updatedViewPoint);
    }

    /**
     * Every tracked marker is removed from the map first, so the map shows only the given views.
     */
    public List<Marker> replaceMarkers(GoogleMap googleMap, List<APoiModelView> viewPoints) {
        clearMarkers();
        return addMarkers(googleMap, viewPoints);
    }

    /**
     * Returns markers in input order. A view that is already tracked yields its existing marker.
     */
    public List<Marker> addMarkers(GoogleMap googleMap, List<APoiModelView> viewPoints) {
        List<Marker> newMarkers = new ArrayList<>();
        for (APoiModelView viewPoint : viewPoints) {
            newMarkers.add(addMarker(googleMap, viewPoint));
        }
        return newMarkers;
    }

    public void clearMarkers() {
        for (Marker marker : markers.values()) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * A view that is already tracked gets back its existing marker unchanged, even if its icon or
     * position has changed since.
     */
    public Marker addMarker(GoogleMap googleMap, APoiModelView viewPoint) {
        if (markers.containsKey(viewPoint))
            return markers.get(viewPoint);

        Marker marker = googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(viewPoint.getMarkerIcon()))
                .position(AndroidMapUtils.toLatLng(viewPoint))
                .zIndex(10.0F));
        marker.setTag(viewPoint);
        markers.put(viewPoint, marker);
        return marker;
    }

    public void removeMarker(APoiModelView dealer) {
        Marker marker = markers.get(dealer);
        if (marker == null) return;
        marker.remove();
        markers.remove(dealer);
    }

    /**
     * Deselects the previous marker first, then removes this one and re-adds it after setting the
     * highlight, so the new marker takes its icon from the highlighted view. The passed marker is
     * gone from the map afterwards. A tag that is not a DealerPoiModelView throws
     * ClassCastException.
     */
    public void selectMarker(GoogleMap googleMap, Marker marker) {
        if (marker == null)
            return;
        clearSelection();
        DealerPoiModelView dealer = (DealerPoiModelView) marker.getTag();
        if (dealer != null) {
            dealer.setHighlighted(true);
            removeMarker(dealer);
        }
        this.selectedMarker = addMarker(googleMap, dealer);
    }

    /**
     * Keeps the same marker object and only resets its icon from the un-highlighted view.
     */
    public void deselectMarker(Marker selectedMarker) {
        DealerPoiModelView dealer = (DealerPoiModelView) selectedMarker.getTag();
        if (dealer != null) {
            dealer.setHighlighted(false);
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(dealer.getMarkerIcon()));
        }
        this.selectedMarker = null;
    }

    public void clearSelection() {
        if (selectedMarker == null)
            return;
        deselectMarker(selectedMarker);
    }

    public void onCreate(Bundle bundle) {
    }

    public void onSaveInstanceState(Bundle bundle) {

    }
}
