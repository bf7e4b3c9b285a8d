// Stand-in for Fabric (crash reporting, not served): with(...) starts nothing and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
