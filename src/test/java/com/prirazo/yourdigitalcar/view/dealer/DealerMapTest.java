package com.prirazo.yourdigitalcar.view.dealer;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.prirazo.yourdigitalcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Find a dealer (job 22): the map of DealerActivity shows the dealers near the user's position, a tapped marker
 * opens its card and the card opens the dealer's detail. The lead flows' tests share these helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerMapTest {

    /** Lets the backend calls (background threads) and the main looper run. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The user stands at the first dealer of the backend stand-in's data, with location permission. */
    public static void locateUser() {
        System.setProperty("gms.location", "45.0703,7.6869");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Taps the marker of the dealer where the user stands (the first dealer) on the map view with the given id. */
    public static void tapUsersDealer(android.app.Activity activity, int mapId) {
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(mapId)).getMapAsync(m -> map[0] = m);
        for (int i = 0; i < 10 && (map[0] == null || map[0].getMarkers().isEmpty()); i++) {
            settle();
        }
        for (Marker marker : map[0].getMarkers()) {
            if (marker.getPosition().latitude == 45.0703 && marker.getPosition().longitude == 7.6869) {
                map[0].tap(marker);
            }
        }
        settle();
    }

    @Test
    public void findADealerAndOpenItsDetail() {
        locateUser();
        DealerActivity activity = Robolectric.buildActivity(DealerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DealerActivity.class)).setup().get();
        settle();
        tapUsersDealer(activity, R.id.dealer_map);
        assertEquals("Autosalone Centro", ((TextView) activity.findViewById(R.id.dealer_poi_title)).getText().toString());
        activity.findViewById(R.id.btnDealerCardDetailView).performClick();
        settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DealerDetailFragment);
    }
}
