/*
 * Wraps the fused location provider behind a GoogleApiClient and serves fixes in one of three
 * modes chosen by type. "type_normal" keeps receiving updates, "type_first_position_only" stops
 * after the first fix, and "type_position_on_demand" connects only to answer queued
 * requestCurrentLocation calls. attachFragment must come first, because the client and the
 * permission requests use the fragment. The client connects only after the location permission is
 * granted. onConnected then answers the queued one-shot listeners from the last known fix and
 * requests updates according to the mode.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.geo;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.view.utils.PermissionUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.LatLng;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class PositionHelper implements LocationListener, LocationSource {
    private static final LocationRequest LOCATION_REQUEST = LocationRequest.create()
            .setInterval(1000L)
            .setFastestInterval(16L)
            .setPriority(100);
    private final String type;
    private final boolean useDefaultPermissions;
    /**
     * One-shot listeners waiting for a fix. Each is called once, with a fix or with null on pause,
     * and then dropped.
     */
    private final ArrayList<CustomCurrentLocationListener> pendingLocationListeners;
    private final PermissionListener permissionListener;
    private PermissionListener extraPermissionListener;
    private GoogleApiClient apiClient;
    private Fragment fragment;
    private Location lastLocation;
    /**
     * Set on the first non-null fix outside on-demand mode and never reset, so onLocationUpdated
     * runs once per instance.
     */
    private boolean locationReceived;
    private OnLocationChangedListener onLocationChangedListener = null;
    private CustomLocationListener customLocationListener = null;
    private boolean permissionGranted;
    private boolean permissionDenied;

    public PositionHelper(String type, boolean useDefaultPermissions, final PermissionListener permissionListener) {

        // An empty or null type is rejected. An unknown non-empty type is accepted, but
        // onConnected then requests nothing.
        if (TextUtils.isEmpty(type)) throw new RuntimeException("Passed PositionHelper type is not allowed");

        this.type = type;
        this.useDefaultPermissions = useDefaultPermissions;
        this.pendingLocationListeners = new ArrayList<>();
        this.permissionListener = permissionListener;
    }

    /**
     * Each call starts a new permission request through the fragment's activity, so attachFragment
     * must have run. A grant records the result, connects the client and notifies listeners. A
     * denial records it and sets permissionDenied, which stops later onResume requests.
     */
    private void requestLocationPermission() {
        PermissionUtils.SimplePermissionListener listener = new PermissionUtils.SimplePermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                KeyValuePrefs.putBoolean("permission_access_fine_location_granted", false);

                permissionDenied = true;
                notifyPermissionDenied();
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                KeyValuePrefs.putBoolean("permission_access_fine_location_granted", true);

                if (apiClient != null)
                    apiClient.connect();

                permissionGranted = true;
                notifyPermissionGranted();
            }
        };
        if (useDefaultPermissions)
            PermissionUtils.requestLocationPermission(fragment.getActivity(), listener);
        else
            PermissionUtils.requestPermission(fragment.getActivity(), "android.permission.ACCESS_FINE_LOCATION", listener);
    }

    /**
     * Also overwrites lastLocation, with null when the call returns null.
     */
    private Location fetchLastLocation() {
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        return lastLocation;
    }

    private boolean hasPendingListeners() {
        return !pendingLocationListeners.isEmpty();
    }

    /**
     * Builds the client once without connecting it. The connection starts only on a permission
     * grant.
     */
    private void connectClient() {
        if (apiClient == null)
            apiClient = new GoogleApiClient.Builder(fragment.getContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            // When a cached fix can answer the pending requests, they are answered
                            // here, and the mode below still decides whether updates are requested.
                            if (hasPendingListeners()) {
                                Location lastLocation = fetchLastLocation();
                                if (lastLocation != null) {
                                    notifyPendingListeners(lastLocation);
                                }
                            }

                            switch (type) {
                                case "type_normal":
                                case "type_first_position_only":
                                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, LOCATION_REQUEST, PositionHelper.this);
                                    break;
                                // Stays connected only while listeners still wait, which happens
                                // when no cached fix could answer them above.
                                case "type_position_on_demand":
                                    if (hasPendingListeners())
                                        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, LOCATION_REQUEST, PositionHelper.this);
                                    else
                                        disconnectClient();
                                    break;
                            }
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            Logger.d("Google Api Client connection suspended");
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            Logger.d("Google Api Client connection failed: %s", connectionResult.getErrorMessage());
                        }
                    })
                    .build();
    }

    @Override
    public void deactivate() {
        onLocationChangedListener = null;
    }

    public LatLng getLastLatLng() {
        return lastLocation == null ? null : AndroidMapUtils.toLatLng(lastLocation);
    }

    public boolean hasReceivedLocation() {
        return locationReceived;
    }

    public boolean isPermissionDenied() {
        return permissionDenied;
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    protected void notifyPermissionDenied() {
        Logger.i("Location permission denied");
        final PermissionListener listener = permissionListener;
        if (listener != null)
            listener.onPermissionDenied();

        if (extraPermissionListener != null)
            extraPermissionListener.onPermissionDenied();
    }

    protected void notifyPermissionGranted() {
        Logger.i("Location permission granted");
        final PermissionListener listener = permissionListener;
        if (listener != null)
            listener.onPermissionGranted();

        if (extraPermissionListener != null)
            extraPermissionListener.onPermissionGranted();
    }

    /**
     * Pending listeners get null only while the client is connected, then it disconnects. If it
     * was not connected, they stay queued.
     */
    public void onPause() {
        if (apiClient != null && apiClient.isConnected()) notifyPendingListeners(null);
        disconnectClient();
    }

    /**
     * On-demand mode never asks here, first-position-only stops after its first fix, and a
     * recorded denial stops asking. Otherwise each resume requests the permission again, which
     * reconnects the client on a grant.
     */
    public void onResume() {
        if ("type_position_on_demand".equals(type)) return;
        if (hasReceivedLocation() && "type_first_position_only".equals(type)) return;
        if (isPermissionDenied()) return;

        requestLocationPermission();
    }

    /**
     * Pending listeners are served before the on-demand disconnect. The first-fix hook runs before
     * the map source and the custom listener see the fix. In first-position-only mode that hook
     * disconnects the client.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location == null) return;
        lastLocation = location;

        notifyPendingListeners(location);

        if ("type_position_on_demand".equals(type)) {
            disconnectClient();
            return;
        }

        if (!hasReceivedLocation()) {
            locationReceived = true;
            onLocationUpdated(location);
        }

        if (onLocationChangedListener != null) {
            onLocationChangedListener.onLocationChanged(location);
        }

        if (customLocationListener != null) {
            customLocationListener.onLocationChanged(location);
        }
    }

    protected Fragment getFragment() {
        return fragment;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void disconnectClient() {
        if (apiClient != null && apiClient.isConnected()) apiClient.disconnect();
    }

    /**
     * Each listener gets its own key back, and the list is cleared afterwards so no listener is
     * called twice.
     */
    private void notifyPendingListeners(Location location) {
        synchronized (pendingLocationListeners) {
            for (CustomCurrentLocationListener listener : pendingLocationListeners) {
                listener.onLocationReceived(listener.key, location);
            }
            pendingLocationListeners.clear();
        }
    }

    public void attachFragment(Fragment fragment, Bundle bundle) {
        this.fragment = fragment;
        connectClient();
    }

    /**
     * Called once, on the first fix, and subclasses extend it.
     */
    protected void onLocationUpdated(Location lastLocation) {
        if (customLocationListener != null) {
            customLocationListener.onPositionReceived(lastLocation);
        }

        if ("type_first_position_only".equals(type)) {
            disconnectClient();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
    }

    /**
     * When the client is connected and has a cached fix, the listener is answered at once.
     * Otherwise it is queued and a permission request follows. On a grant the client connects, and
     * onConnected answers from the cached fix or requests updates, so that onLocationChanged
     * answers it.
     */
    public void requestCurrentLocation(final CustomCurrentLocationListener listener) {
        if (apiClient != null && apiClient.isConnected()) {
            Location lastLocation = fetchLastLocation();
            if (lastLocation != null) {
                pendingLocationListeners.add(listener);
                notifyPendingListeners(lastLocation);
                return;
            }
        }

        pendingLocationListeners.add(listener);

        requestLocationPermission();
    }

    public void setCustomLocationListener(CustomLocationListener customLocationListener) {
        this.customLocationListener = customLocationListener;
    }

    public void setExtraPermissionListener(PermissionListener extraPermissionListener) {
        this.extraPermissionListener = extraPermissionListener;
    }

    public interface PermissionListener {
        void onPermissionDenied();

        void onPermissionGranted();
    }

    /**
     * The key given here is handed back in onLocationReceived, so one listener class can tell its
     * requests apart.
     */
    public abstract static class CustomCurrentLocationListener {
        private final String key;

        public CustomCurrentLocationListener(String key) {
            this.key = key;
        }

        public abstract void onLocationReceived(String key, Location location);
    }

    public interface CustomLocationListener {
        void onPositionReceived(Location location);
        void onLocationChanged(Location location);
    }
}
