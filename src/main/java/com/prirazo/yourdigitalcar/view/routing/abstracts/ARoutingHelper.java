/*
 * Keeps a route and a flag recording whether its redirect has already been used. The flag survives
 * recreation through saveState and restoreState under one bundle key. isRedirectPending reports a
 * route that is set but not yet consumed.
 */
package com.prirazo.yourdigitalcar.view.routing.abstracts;

import android.os.Bundle;

import com.prirazo.yourdigitalcar.view.routing.RouteInternal;

public abstract class ARoutingHelper
{
    protected boolean redirectConsumed;

    private String consumedKey = "persistence_intent_redirect_consumed";

    protected RouteInternal route;

    public void restoreState(Bundle state)
    {
        // A null bundle, as on a first launch, leaves the flag as it is; a bundle without the key
        // reads back false.
        if (state != null)
        {
            redirectConsumed = state.getBoolean(consumedKey);
        }
    }

    public void saveState(Bundle state)
    {
        state.putBoolean(consumedKey, redirectConsumed);
    }

    public RouteInternal getRoute()
    {
        return route;
    }

    public boolean isRedirectPending()
    {
        return route != null && !redirectConsumed;
    }

}
