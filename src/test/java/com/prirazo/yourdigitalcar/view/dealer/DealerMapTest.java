package com.prirazo.yourdigitalcar.view.dealer;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Find a dealer: the bottom bar's Dealers shows a guest the dealers near the user's position, a service
 * filter keeps those that offer it and reset filters shows them all again, a tapped marker opens its card and the card opens the dealer's detail. The lead flows' tests share these helpers.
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

    /** The map of the map view with the given id, once it shows markers. */
    static GoogleMap map(android.app.Activity activity, int mapId) {
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(mapId)).getMapAsync(m -> map[0] = m);
        for (int i = 0; i < 10 && (map[0] == null || map[0].getMarkers().isEmpty()); i++) {
            settle();
        }
        return map[0];
    }

    /** The longitudes of the dealers that the map shows. */
    static Set<Double> shownDealers(GoogleMap map) {
        Set<Double> shown = new HashSet<>();
        for (Marker marker : map.getMarkers()) {
            shown.add(marker.getPosition().longitude);
        }
        return shown;
    }

    /** Taps the marker of the dealer where the user stands (the first dealer) on the map view with the given id. */
    public static void tapUsersDealer(android.app.Activity activity, int mapId) {
        GoogleMap map = map(activity, mapId);
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition().latitude == 45.0703 && marker.getPosition().longitude == 7.6869) {
                map.tap(marker);
            }
        }
        settle();
    }

    /** The list's row whose view with the given id shows the text. */
    private static View row(RecyclerView list, int id, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(id)).getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void findADealerFilterItsServicesAndOpenItsDetail() {
        locateUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView bottomBar = activity.findViewById(R.id.bottomBarCtaRecyclerView);
        row(bottomBar, R.id.bottomBarItemLabelView, activity.getString(R.string.bottombar_secondary_cta_label_your_dealers)).performClick();
        settle();
        GoogleMap map = map(activity, R.id.dealer_map);
        assertEquals(new HashSet<>(Arrays.asList(7.6869, 7.7010, 7.6290, 7.5200, 9.2190)), shownDealers(map)); // the Torino area and Milano

        // only the dealer that offers test drives stays
        activity.findViewById(R.id.dealer_map_filters).performClick();
        settle();
        row(activity.findViewById(R.id.dealer_filter_by_service_recycler_view), R.id.dealer_filter_title, "Test drive")
                .findViewById(R.id.dealer_filter_checkbox).performClick();
        ((ViewGroup) activity.findViewById(R.id.toolbar_custom_content_right)).getChildAt(0).performClick();
        settle();
        assertEquals(Collections.singleton(7.6869), shownDealers(map));

        // reset filters: the map searches again without the filter
        activity.findViewById(R.id.dealer_map_filters).performClick();
        settle();
        activity.findViewById(R.id.dealer_reset_filters).performClick();
        settle();
        assertEquals(5, shownDealers(map).size());

        tapUsersDealer(activity, R.id.dealer_map);
        assertEquals("Autosalone Centro", ((TextView) activity.findViewById(R.id.dealer_poi_title)).getText().toString());
        activity.findViewById(R.id.btnDealerCardDetailView).performClick();
        settle();
        assertEquals(DealerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLoadingOverlayIsGoneOnceTheMapShowsTheDealers() {
        locateUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView bottomBar = activity.findViewById(R.id.bottomBarCtaRecyclerView);
        row(bottomBar, R.id.bottomBarItemLabelView, activity.getString(R.string.bottombar_secondary_cta_label_your_dealers)).performClick();
        settle();
        assertEquals(5, shownDealers(map(activity, R.id.dealer_map)).size());
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.view_progress_custom).getVisibility());
    }
}
