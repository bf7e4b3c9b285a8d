package com.prirazo.yourdigitalcar.utils;

import java.util.Map;

/**
 * Reads the chat's variable map (name to text value).
 */
public class ChatVarMapUtils {

    private ChatVarMapUtils() {
    }

    /**
     * The value under the key as a number; 0 when the map, the key or a number is missing.
     */
    public static float getFloatValue(Map<String, String> varMap, String key) {
        String value = varMap != null ? varMap.get(key) : null;
        try {
            return value != null ? Float.parseFloat(value.trim()) : 0f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
