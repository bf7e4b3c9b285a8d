/*
 * Eager singleton with a private constructor, built once in a static initializer.
 */
package io.telvilix.inputcomponents.utils;

public final class PopupWindowUtils {

    public static final PopupWindowUtils instance;

    private PopupWindowUtils() {}

    static {
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        instance = popupWindowUtils;
    }
}
