/*
 * Minimal holder for a value that may be absent. empty() gives an instance whose value is null.
 * of() requires a non-null value and throws NullPointerException otherwise, so isPresent() is true
 * only for instances built with of().
 */
package com.prirazo.yourdigitalcar.rx.structures;

import java.util.Objects;

public class Optional<T> {

    public interface Action<T> {

    }

    private T value;
    private Optional() {
        this.value = null;
    }

    public static<T> Optional<T> empty() {
        return new Optional<>();
    }

    public T getValue() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public static<T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    private Optional(T value) {
        this.value = Objects.requireNonNull(value);
    }

}
