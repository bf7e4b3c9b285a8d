/*
 * Tracks an activity's deep-link route. On restore it reads the route from the activity's intent
 * unless the restored state marks it consumed. A new intent replaces the activity's intent, marks
 * the route consumed and dispatches it to the activity at once.
 */
package com.prirazo.yourdigitalcar.view.routing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prirazo.yourdigitalcar.view.routing.abstracts.ARoutingHelper;
import com.orhanobut.logger.Logger;

public class RoutingActivityHelper extends ARoutingHelper
{
    private final Activity activity;

    public RoutingActivityHelper(final Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void restoreState(final Bundle savedInstanceState)
    {
        super.restoreState(savedInstanceState);
        if (!redirectConsumed)
        {
            this.route = RoutingManager.getRouteFromIntent(activity.getIntent());
        }
        Logger.d("isRedirectIntentConsumed: %s - mRouteInternal: %s", redirectConsumed, this.route);
    }

    public void handleNewIntent(final Intent intent)
    {
        // Updating the activity's intent means later getIntent calls see the newest link.
        this.activity.setIntent(intent);
        this.redirectConsumed = false;
        this.route = RoutingManager.getRouteFromIntent(intent);
        this.redirectConsumed = true;
        RoutingManager.dispatchToFacade(this.activity, this.route);
    }
}
