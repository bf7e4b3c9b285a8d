package com.prirazo.yourdigitalcar.utils;

import java.util.HashMap;
import java.util.Map;

public final class MapUtils {

    private MapUtils() {
    }

    /**
     * Creates a copy of a {@linkplain Map}.
     *
     * @param map The {@link Map} to be copied.
     * @return A new {@linkplain HashMap} with same content of the original {@linkplain Map}.
     */
    public static <K, V> HashMap<K, V> copyMap(final Map<K, V> map) {
        // Shallow copy: keys and values are shared with the source. A null map throws. The result
        // is always a HashMap, so any ordering in the source is lost.
        HashMap<K, V> copy = new HashMap<>();
        for (final Map.Entry<K, V> currentEntry : map.entrySet()) {
            copy.put(currentEntry.getKey(), currentEntry.getValue());
        }

        return copy;
    }

}
