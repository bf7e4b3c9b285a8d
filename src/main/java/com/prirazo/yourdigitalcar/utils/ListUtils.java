package com.prirazo.yourdigitalcar.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Null-safe list helpers: a null list reads as an empty one.
 */
public class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }

    /**
     * A new list with the collection's elements; empty for null.
     */
    public static <T> ArrayList<T> toArrayList(Collection<? extends T> collection) {
        return collection != null ? new ArrayList<T>(collection) : new ArrayList<T>();
    }

    /**
     * The elements that are of the given type, in order.
     */
    public static <T> List<T> filterByType(Collection<?> collection, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (collection != null) {
            for (Object item : collection) {
                if (type.isInstance(item)) {
                    result.add(type.cast(item));
                }
            }
        }
        return result;
    }

    public static <T> T getFirst(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static <T> T getLast(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
