/*
 * Holds a route parsed from the URL given at construction. restoreState parses that URL only while
 * the route is unconsumed and the URL is non-empty.
 */
package com.prirazo.yourdigitalcar.view.routing;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirazo.yourdigitalcar.view.routing.abstracts.ARoutingHelper;
import com.orhanobut.logger.Logger;

public class RoutingFragmentHelper extends ARoutingHelper
{

    private final String url;

    public RoutingFragmentHelper(final String url)
    {
        this.url = url;
    }

    @Override
    public void restoreState(final Bundle savedInstanceState)
    {
        super.restoreState(savedInstanceState);
        if (!this.redirectConsumed)
        {
            if (!TextUtils.isEmpty(this.url))
            {
                this.route = RoutingManager.parseRoute(Uri.parse(this.url));
            }
        }
        Logger.d("isRedirectIntentConsumed: %s - mRouteInternal: %s", redirectConsumed, this.route);
    }

    public void markConsumed()
    {
        this.redirectConsumed = true;
    }

    /**
     * Drops the route and sets redirectConsumed. While that flag stays set, restoreState skips
     * parsing the URL again.
     */
    public void clearRouteInternal()
    {
        this.markConsumed();
        this.route = null;
    }
}
