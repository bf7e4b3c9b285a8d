/*
 * getPromosUri parses a constant custom-scheme string into a new Uri on each call.
 */
package com.prirazo.yourdigitalcar.view.routing.abstracts;

import android.net.Uri;

public final class RoutingUriFactory
{

    private static final String STRING = "ydcalfaromeo://internalRedirect/promos";

    public static Uri getPromosUri()
    {
        return Uri.parse(STRING);
    }
}
