/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm.log;

import android.util.Log;

public final class RealmLog {
    public static void debug(String format, Object... args) {
        Log.d("REALM", String.format(format, args));
    }
}
