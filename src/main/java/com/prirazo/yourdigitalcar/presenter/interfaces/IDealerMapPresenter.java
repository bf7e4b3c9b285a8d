/*
 * Dealer map presenter contract. It loads or searches dealers around a LatLng, applies radius and
 * filter options, and reacts to marker, POI and recentring events.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.view.dealer.DealerFiltersModelView;
import com.prirazo.yourdigitalcar.view.interfaces.IDealerMapView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface IDealerMapPresenter extends IBaseNetworkPresenter<IDealerMapView> {
    void loadDealers();
    /**
     * Search, load and refresh share the same (LatLng, int radiusInKm) shape, so the radius is a
     * whole number of kilometres.
     */
    void searchDealersNear(LatLng latLng, int radiusInKm);
    void loadDealersAt(LatLng latLng, int radiusInKm);
    void refreshDealersAt(LatLng latLng, int radiusInKm);
    void searchDealersByRadius(LatLng latLng, boolean canSearchByRadius, int selectedRadius);
    /**
     * The trailing booleans are positional and untyped, so argument order must match the
     * declaration exactly.
     */
    void searchDealersWithFilters(LatLng latLng, List<DealerFiltersModelView> selectedFilters, boolean canSearchByRadius, boolean _3s, boolean isOpen);
    /**
     * Same parameters as searchDealersWithFilters plus a final hasParts flag.
     */
    void searchDealersWithOptions(LatLng latLng, List<DealerFiltersModelView> selectedFilters, boolean canSearchByRadius, boolean _3s, boolean isOpen, boolean hasParts);
    /**
     * Passes both the marker position and its dealer DTO.
     */
    void onDealerMarkerSelected(int position, GetDealerDataResponseDto dealer);
    void onPoiSelected(APoiModelView poiItem, boolean selected);
    void centerOnUser();
}
