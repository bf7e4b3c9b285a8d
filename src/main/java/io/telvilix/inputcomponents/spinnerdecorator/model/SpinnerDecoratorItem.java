/*
 * Key and value pair for a spinner item, read through final getters that are both marked non-null,
 * with no setters.
 */
package io.telvilix.inputcomponents.spinnerdecorator.model;

import org.jetbrains.annotations.NotNull;

public class SpinnerDecoratorItem {
    @NotNull
    private String key;
    @NotNull
    private String value;

    @NotNull
    public final String getKey() {
        return this.key;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
