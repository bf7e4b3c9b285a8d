/*
 * `BiFunction` for `zipWith` that returns its first argument and ignores the second, so a zipped
 * error and counter value yield the error again.
 */
package com.prirazo.yourdigitalcar.rx.transformers;

import io.reactivex.functions.BiFunction;

public final class RetryErrorCombiner implements BiFunction {
    /**
     * Shared stateless instance; the private constructor keeps this the only one.
     */
    public final static RetryErrorCombiner instance = new RetryErrorCombiner();
    private RetryErrorCombiner(){}

    @Override
    public final Object apply(Object e, Object tries) throws Exception {
        return e;
    }
}
