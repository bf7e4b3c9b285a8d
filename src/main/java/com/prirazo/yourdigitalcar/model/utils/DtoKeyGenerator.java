/*
 * Builds string keys from three parts, either joined with semicolons or run together with nulls
 * treated as empty.
 */
package com.prirazo.yourdigitalcar.model.utils;

import org.apache.commons.lang3.StringUtils;

public class DtoKeyGenerator {

    private DtoKeyGenerator() {

    }

    /**
     * Plain concatenation, so a null part appears as "null": ("a", null, "c") gives "a;null;c".
     */
    public static String buildSeparatedKey(String first, String second, String third) {
        return first + ";" + second + ";" + third;
    }

    /**
     * Joins the three StringUtils.defaultString results with no separator between them.
     */
    public static String buildKey(String first, String second, String third) {
        return StringUtils.defaultString(first).concat(StringUtils.defaultString(second)).concat(StringUtils.defaultString(third));
    }
}
