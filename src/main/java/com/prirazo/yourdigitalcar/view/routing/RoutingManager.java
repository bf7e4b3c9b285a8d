package com.prirazo.yourdigitalcar.view.routing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.prirazo.yourdigitalcar.BuildConfig;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RoutingManager
{
    private static final String TAG = "RoutingManager";

    public static void startRoutingActivity(final Activity activity, final RouteInternal route)
    {
        // Only the URI is passed on, so RoutingActivity parses it again and rebuilds the map
        // rather than carrying it. route must not be null.
        final Intent intent = RoutingActivity.createIntent(activity, route.uri);
        activity.startActivity(intent);
    }

    public static RouteInternal getRouteFromIntent(final Intent intent)
    {
        final Uri deepLink = intent.getData();
        return parseRoute(deepLink);
    }

    /**
     * Parses a deep link.
     * 1 When the uri is missing or has no routing action returns null.
     * 2 Otherwise puts all uri query params in a map.
     */
    public static RouteInternal parseRoute(final Uri data)
    {
        if (data == null)
        {
            Logger.d(TAG, "No Internal Routing");
            return null;
        }

        if (!isSupportedUri(data))
        {
            Logger.d(TAG, "No supported uri: " + data);
            return null;
        }

        Logger.d(TAG, "data: " + data);

        final Map<String, String> map = new HashMap<>();

        // Because isSupportedUri returned true, resolveAction is non-null here; a switch on a null
        // String would throw a NullPointerException.
        switch (resolveAction(data))
        {

            case "activation":
            case "pushRedirect":
            case "internalRedirect":
            case "configuration":

            default:

        }

        // A repeated key keeps only its first value, since getQueryParameter returns the first
        // occurrence; e.g. "?a=1&a=2&b=3" gives {a=1, b=3}.
        final Set<String> paramNames = data.getQueryParameterNames();
        if (paramNames != null)
        {
            for (final String key : paramNames)
            {
                final String value = data.getQueryParameter(key);
                map.put(key, value);
            }
        }
        return new RouteInternal(data, map);
    }

    public static void copyDataToIntent(final Activity src, final Intent dest)
    {
        // Copies only the URI; extras of the source intent are not transferred.
        dest.setData(src.getIntent().getData());
    }

    public static boolean isSupportedUri(final Uri data)
    {
        // A URI without a host, such as a bare path, is rejected before resolveAction is
        // consulted.
        if (data.getHost() != null && !data.getHost().isEmpty())
        {
            if (resolveAction(data) == null)
            {
                return false;
            }
            return true;
        }
        Logger.d(TAG, "No Routing Action");
        return false;
    }

    public static void setDataFromString(final Intent intent, final String link)
    {
        Uri deepLink = Uri.parse(link);
        intent.setData(deepLink);
    }

    public static void dispatchToFacade(final Activity activity, final RouteInternal route)
    {
        // Non-facade activities and null routes are only logged; nothing is dispatched to them.
        if (activity instanceof RoutingFacade)
        {
            final RoutingFacade routeActivity = RoutingFacade.class.cast(activity);
            if (route == null)
            {
                Logger.d(TAG, "No Route to achieve Internal Routing");
                return;
            }
            routeActivity.handleRoute(route);
        }
        else
        {
            Logger.d(TAG, "Activity is not a RoutingFacade instance!");
        }
    }

    public static String resolveAction(final Uri data)
    {
        if ("www.acme.example".equalsIgnoreCase(data.getHost()) || Arrays.asList(BuildConfig.CONFIGURATION_HOSTS)
                .contains(data.getHost()))
        {
            return "configuration";
        }

        if ("openLogin".equalsIgnoreCase(data.getHost()))
        {
            return "activation";
        }

        if ("pushRedirect".equalsIgnoreCase(data.getHost()))
        {
            return "pushRedirect";
        }

        if ("internalRedirect".equalsIgnoreCase(data.getHost()))
        {
            return "internalRedirect";
        }

        if ("internal://contactus".equalsIgnoreCase(data.toString()))
        {
            return "contactus";
        }

        if ("internal://registration".equalsIgnoreCase(data.toString()))
        {
            return "registration";
        }

        if ("internal://car_management".equalsIgnoreCase(data.toString()))
        {
            return "car_management";
        }

        if ("internal://profile_from_home".equalsIgnoreCase(data.toString()))
        {
            return "profile_from_home";
        }

        if ("internal://configurations".equalsIgnoreCase(data.toString()))
        {
            return "configurations";
        }

        if ("internal://bookappointment".equalsIgnoreCase(data.toString()))
        {
            return "bookappointment";
        }

        if ("internal://warranty".equalsIgnoreCase(data.toString()))
        {
            return "warranty";
        }

        if ("internal://dealer".equalsIgnoreCase(data.toString()))
        {
            return "dealer";
        }

        if ("internal://contact_us_from_recalls".equalsIgnoreCase(data.toString()))
        {
            return "contact_us_from_recalls";
        }

        if ("internal://your_account".equalsIgnoreCase(data.toString()))
        {
            return "your_account";
        }

        return null;
    }

    //Listener to Active Route Action Activity
    public interface RoutingFacade
    {
        /**
         * dispatchToFacade calls this only with a non-null route.
         */
        void handleRoute(final RouteInternal route);
    }

    public final class TYPE
    {
    }

    public final class PARAMS_CONFIGURATION
    {
    }


    public final class PUSH_REDIRECT_PATH
    {
    }

    public final class PARAMS_PUSH
    {
        /**
         * RoutingActivity appends these to push URIs that lack them, so handlers can read the
         * notification id and title as query parameters.
         */
        public static final String notificationId = "notificationId";
        public static final String notificationTitle = "notificationTitle";
    }

    public final class PUSH_PROPERTY
    {
        /**
         * Extras keys read from the intent that opens RoutingActivity for a push notification.
         */
        public static final String TITLE = "title";
        public static final String URI = "uri";
        public static final String ID = "id";
    }
}
