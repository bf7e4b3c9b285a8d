/*
 * Adds a MapView and an optional tracking check box on top of PositionHelper's location logic.
 * initialize must be called before the lifecycle methods, which forward to the MapView; onPause
 * and onResume also reach the position logic. After the first layout the map gets a raw-resource
 * style and is framed on the country bounds from settings. After a permission grant the helper
 * becomes the map's location source. While the box is checked, each fix moves the camera, and the
 * first fix also animates to zoom 14. Map work runs in getMapAsync callbacks, several of which
 * return early once the fragment is detached.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.geo;

import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.orhanobut.logger.Logger;

public class MapHelper extends PositionHelper {
    private static final String TAG = "MapHelper";
    private MapView mapView;
    private CheckBox checkBox;
    private TrackUserChangeListener trackUserChangeListener;

    /**
     * Uses the normal mode, so updates keep arriving after the first fix.
     */
    public MapHelper(final PermissionListener permissionListener) {
        super("type_normal", true, permissionListener);
    }

    public boolean isCheckBoxChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    public MapView getMapView() {
        return mapView;
    }

    /**
     * The my-location layer is turned on only here, with this helper as source, so it shows the
     * same fixes PositionHelper receives.
     */
    @Override
    protected void notifyPermissionGranted() {
        super.notifyPermissionGranted();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                configureMap(googleMap);
            }
        });
    }

    private void configureMap(GoogleMap googleMap) {
        googleMap.setLocationSource(this);
        googleMap.setMyLocationEnabled(true);
    }

    /**
     * The base handling runs first, so lastLocation and the first-fix animation are updated before
     * the camera follows. With tracking off, or before initialize, only the base handling happens.
     */
    @Override
    public void onLocationChanged(final Location location) {
        super.onLocationChanged(location);
        if (location == null) return;
        if (isCheckBoxChecked() && mapView != null)
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    if (!getFragment().isAdded()) {
                        return;
                    }
                    moveCamera(googleMap, AndroidMapUtils.toLatLng(location));
                }
            });
    }

    /**
     * Needs mapView from initialize. Styling and bounds framing wait for the first global layout,
     * because a bounds camera update needs a sized map. The listener removes itself, so this runs
     * once. Checking the box reports the change and, if a fix is known, jumps to it. Unchecking
     * only reports.
     */
    public void onCreate(Bundle savedInstanceState) {
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        applyMapStyle(googleMap);
                        moveToSettingsPosition(googleMap);
                    }
                });
            }
        });

        if (checkBox != null)
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (trackUserChangeListener != null)
                        trackUserChangeListener.onTrackUserChanged(isChecked);

                    if (isChecked && getLastLocation() != null)
                        mapView.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(GoogleMap googleMap) {
                                if (!getFragment().isAdded()) {
                                    return;
                                }
                                moveCamera(googleMap, AndroidMapUtils.toLatLng(getLastLocation()));
                            }
                        });
                }
            });
    }

    /**
     * This is the only forward that tolerates a missing mapView.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    public void onLowMemory() {
        mapView.onLowMemory();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    public void onStart() {
        mapView.onStart();
    }

    public void onStop() {
        mapView.onStop();
    }

    /**
     * On older levels, location counts as enabled when either the GPS or the network provider is
     * on. A null manager gives false.
     */
    public static boolean isLocationEnabled(LocationManager manager) {
        if (manager == null) return false;

        // isLocationEnabled() is only available from API level 28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled();
        } else {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }

    /**
     * A style that fails to parse, or a missing resource, is only logged, and the map keeps its
     * default look.
     */
    private void applyMapStyle(GoogleMap googleMap) {
        try {
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(getFragment().getActivity(), R.raw.map_style));
            if (!success) {
                Logger.d(TAG, "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Logger.d(TAG, "Can't find style. Error: ", e);
        }
    }

    @Override
    public void attachFragment(Fragment fragment, Bundle bundle) {
        super.attachFragment(fragment, bundle);
    }

    /**
     * Also hands the saved state to the MapView's own onCreate.
     */
    public void initialize(MapView mapView, CheckBox trackingCheckBox, Bundle savedInstanceState) {
        this.mapView = mapView;
        this.checkBox = trackingCheckBox;

        this.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onLocationUpdated(final Location location) {
        super.onLocationUpdated(location);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                if (!getFragment().isAdded()) {
                    return;
                }
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AndroidMapUtils.toLatLng(location), 14.0F));
            }
        });
    }

    /**
     * Goes through the check box, so its change listener fires when the state really changes.
     */
    public void setTrackingEnabled(boolean isChecked) {
        this.checkBox.setChecked(isChecked);
    }

    public void setTrackUserChangeListener(TrackUserChangeListener trackUserChangeListener) {
        this.trackUserChangeListener = trackUserChangeListener;
    }

    /**
     * Answers synchronously with the last fix when one exists. Otherwise it waits for the map and
     * falls back to the camera target, treating a zero latitude or a zero longitude as no
     * position; a target of (0.0, 12.5) gives onPositionUnavailable.
     */
    public void requestPosition(final SafePositionListener listener) {
        if (getLastLatLng() == null)
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    if (googleMap.getCameraPosition().target != null
                            && googleMap.getCameraPosition().target.latitude != 0
                            && googleMap.getCameraPosition().target.longitude != 0) {
                        listener.onPositionFound(googleMap.getCameraPosition().target);
                    } else {
                        Logger.d("no position found");
                        listener.onPositionUnavailable();
                    }
                }
            });
        else
            listener.onPositionFound(getLastLatLng());
    }
    private void moveToSettingsPosition(GoogleMap googleMap) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(SettingsRepository.getInstance().getCountryBounds(), 0));
    }
    /**
     * Jumps without animation, unlike the first-fix and country moves.
     */
    private void moveCamera(GoogleMap googleMap, LatLng latLng) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    public interface SafePositionListener {
        void onPositionUnavailable();

        void onPositionFound(LatLng position);
    }

    public interface TrackUserChangeListener {
        void onTrackUserChanged(boolean trackingEnabled);
    }
}
