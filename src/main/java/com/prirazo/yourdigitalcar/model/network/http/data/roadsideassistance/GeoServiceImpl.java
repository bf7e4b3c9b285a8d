/*
 * Wraps Android Geocoder lookups in RxJava, both reverse (coordinates or a Location to addresses)
 * and forward (a place name, optionally limited to a bounding box, to addresses). All the
 * overloads funnel into four methods that return a Single. Each of those builds a Geocoder inside
 * Single.fromCallable, so the blocking lookup runs only on subscription and on whatever scheduler
 * the subscriber picks, and any exception from the lookup is delivered as onError. The Maybe
 * variants ask for one result and pass the list through ADDRESS_MAYBE_FUNCTION, which yields that
 * address or completes empty. Overloads without a locale pass null, which getGeocoder maps to the
 * default-locale Geocoder.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.roadsideassistance;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.annotation.NonNull;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.apache.commons.collections4.CollectionUtils;

public class GeoServiceImpl {

    /**
     * A shared, stateless function used by every Maybe overload. CollectionUtils.isEmpty is true
     * for both a null and an empty list, so either case becomes Maybe.empty() instead of an error;
     * otherwise the first address is emitted.
     */
    private static final Function<List<Address>, Maybe<Address>> ADDRESS_MAYBE_FUNCTION = new Function<List<Address>, Maybe<Address>>() {
        @Override
        public Maybe<Address> apply(List<Address> addresses) throws Exception {
            boolean empty = CollectionUtils.isEmpty(addresses);

            if (empty) {
                return Maybe.empty();
            }

            // Only element 0 is taken. The Maybe overloads request maxResults 1, so the list holds
            // at most that one best match.
            return Maybe.just(addresses.get(0));
        }
    };

    /**
     * A null locale selects the Geocoder(Context) constructor, which uses the default locale; any
     * other locale is passed through so addresses come back in that language.
     */
    private Geocoder getGeocoder(Context context, Locale locale) {
        if (locale != null) {
            return new Geocoder(context, locale);
        }
        return new Geocoder(context);
    }

    /**
     * Reverse lookup of a single address for a Location, using the default locale. Because it
     * requests maxResults 1, it emits either that address or nothing.
     */
    public Maybe<Address> fromLocation(final Context context, @NonNull final Location location) {
        return fromLocation(context, (Locale) null, location, 1).flatMapMaybe(ADDRESS_MAYBE_FUNCTION);
    }

    /**
     * Forward lookup of a single address restricted to the box from the lower-left corner to the
     * upper-right corner, using the default locale.
     */
    public Maybe<Address> fromLocationName(final Context context, @NonNull final String locationName, final double lowerLeftLatitude, final double lowerLeftLongitude, final double upperRightLatitude, final double upperRightLongitude) {
        return fromLocationName(context, (Locale) null, locationName, 1, lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude, upperRightLongitude).flatMapMaybe(ADDRESS_MAYBE_FUNCTION);
    }

    public Maybe<Address> fromLocation(final Context context, final Locale locale, @NonNull final Location location) {
        return fromLocation(context, locale, location, 1).flatMapMaybe(ADDRESS_MAYBE_FUNCTION);
    }

    public Maybe<Address> fromLocationName(final Context context, final Locale locale, @NonNull final String locationName, final double lowerLeftLatitude, final double lowerLeftLongitude, final double upperRightLatitude, final double upperRightLongitude) {
        return fromLocationName(context, locale, locationName, 1, lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude, upperRightLongitude).flatMapMaybe(ADDRESS_MAYBE_FUNCTION);
    }

    /**
     * Returns the full list of up to maxResults addresses for a Location, using the default
     * locale.
     */
    public Single<List<Address>> fromLocation(final Context context, @NonNull final Location location, final int maxResults) {
        return fromLocation(context, (Locale) null, location, maxResults);
    }

    public Single<List<Address>> fromLocationName(final Context context, @NonNull final String locationName, final int maxResults, final double lowerLeftLatitude, final double lowerLeftLongitude, final double upperRightLatitude, final double upperRightLongitude) {
        return fromLocationName(context, (Locale) null, locationName, maxResults, lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude, upperRightLongitude);
    }

    /**
     * The core reverse lookup from a Location. The latitude and longitude are read inside call(),
     * so they are taken at subscription time, not when this method is invoked.
     */
    public Single<List<Address>> fromLocation(final Context context, final Locale locale, @NonNull final Location location, final int maxResults) {
        return Single.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws Exception {
                // A new Geocoder is built on every subscription; none is cached on the instance.
                Geocoder geocoder = GeoServiceImpl.this.getGeocoder(context, locale);
                return geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), maxResults);
            }
        });
    }

    /**
     * The core forward lookup within a bounding box. The name, the box and maxResults are captured
     * as final values and used only when the Single is subscribed.
     */
    public Single<List<Address>> fromLocationName(final Context context, final Locale locale, @NonNull final String locationName, final int maxResults, final double lowerLeftLatitude, final double lowerLeftLongitude, final double upperRightLatitude, final double upperRightLongitude) {
        return Single.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws Exception {
                Geocoder geocoder = GeoServiceImpl.this.getGeocoder(context, locale);
                return geocoder.getFromLocationName(locationName, maxResults, lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude, upperRightLongitude);
            }
        });
    }

    /**
     * Reverse lookup of a single address from raw coordinates, using the default locale; it emits
     * nothing when the geocoder finds no match.
     */
    public Maybe<Address> fromLocation(final Context context, final double latitude, final double longitude) {
        return fromLocation(context, (Locale) null, latitude, longitude, 1).flatMapMaybe(ADDRESS_MAYBE_FUNCTION);
    }

    /**
     * Forward lookup of a single address for a place name with no bounding box, using the default
     * locale.
     */
    public Maybe<Address> fromLocationName(final Context context, @NonNull final String locationName) {
        return fromLocationName(context, (Locale) null, locationName, 1).flatMapMaybe(ADDRESS_MAYBE_FUNCTION);
    }

    public Maybe<Address> fromLocation(final Context context, final Locale locale, final double latitude, final double longitude) {
        return fromLocation(context, locale, latitude, longitude, 1).flatMapMaybe(ADDRESS_MAYBE_FUNCTION);
    }

    public Maybe<Address> fromLocationName(final Context context, final Locale locale, @NonNull final String locationName) {
        return fromLocationName(context, locale, locationName, 1).flatMapMaybe(ADDRESS_MAYBE_FUNCTION);
    }

    public Single<List<Address>> fromLocation(final Context context, final double latitude, final double longitude, final int maxResults) {
        return fromLocation(context, (Locale) null, latitude, longitude, maxResults);
    }

    public Single<List<Address>> fromLocationName(final Context context, @NonNull final String locationName, final int maxResults) {
        return fromLocationName(context, (Locale) null, locationName, maxResults);
    }

    /**
     * The core reverse lookup from raw coordinates. It goes through the same getGeocoder path as
     * the Location overload, and it does the work only when subscribed.
     */
    public Single<List<Address>> fromLocation(final Context context, final Locale locale, final double latitude, final double longitude, final int maxResults) {
        return Single.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws Exception {
                Geocoder geocoder = GeoServiceImpl.this.getGeocoder(context, locale);
                return geocoder.getFromLocation(latitude, longitude, maxResults);
            }
        });
    }

    /**
     * The core forward lookup with no bounding box. It returns up to maxResults addresses for the
     * name, in the locale chosen by getGeocoder.
     */
    public Single<List<Address>> fromLocationName(final Context context, final Locale locale, @NonNull final String locationName, final int maxResults) {
        return Single.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws Exception {
                Geocoder geocoder = GeoServiceImpl.this.getGeocoder(context, locale);
                return geocoder.getFromLocationName(locationName, maxResults);
            }
        });
    }
}
