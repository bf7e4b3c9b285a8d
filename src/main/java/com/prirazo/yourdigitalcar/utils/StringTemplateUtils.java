/*
 * Replaces placeholders made of start delimiter, key and end delimiter in the input with the map's
 * values, in a single StringUtils.replaceEach pass. The two wrappers fix the delimiters to square
 * brackets or curly braces.
 */
package com.prirazo.yourdigitalcar.utils;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class StringTemplateUtils {
    public static String replaceWithDelimiters(String input, Map<String, String> variablesMap, String delimiterStart, String delimiterEnd) {
        String[] keys = new String[variablesMap.keySet().size()];
        Iterator<String> iterator = variablesMap.keySet().iterator();
        int keysCount = 0;
        while (iterator.hasNext()) {
            keys[keysCount] = delimiterStart + iterator.next() + delimiterEnd;
            keysCount++;
        }
        // keys and values come from the same map's keySet and values views, whose iteration orders
        // match, so keys[i] pairs with values[i].
        String[] values = variablesMap.values().toArray(new String[0]);
        return StringUtils.replaceEach(input, keys, values);
    }

    public static String replaceSquareBracketKeys(String input, Map<String, String> variablesMap) {
        return replaceWithDelimiters(input, variablesMap, "[", "]");
    }

    public static String replaceCurlyBraceKeys(String input, Map<String, String> variablesMap) {
        return replaceWithDelimiters(input, variablesMap, "{", "}");
    }
}
