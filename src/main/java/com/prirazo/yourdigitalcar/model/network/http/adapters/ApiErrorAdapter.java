/*
 * Retrofit call-adapter factory that wraps service methods returning Single. It asks the next
 * adapter in the chain to turn the Call into a Single. It then lifts Operators.apiErrorOperator,
 * built from that call's request, onto the result. Any other return type gets null, so Retrofit
 * moves on to later factories.
 */
package com.prirazo.yourdigitalcar.model.network.http.adapters;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.rx.operators.Operators;

import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class ApiErrorAdapter extends CallAdapter.Factory {

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final Retrofit retrofit) {
        // Only handle Single return types
        if (CallAdapter.Factory.getRawType(returnType) != Single.class) {
            // Returning null is how a Retrofit factory declines a type.
            return null;
        }

        // nextCallAdapter skips this factory, so asking for a delegate does not recurse back into
        // get.
        final CallAdapter<?, ?> delegate = retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Object>() {
            @Override
            public Object adapt(Call<Object> call) {
                // Raw casts are needed because the delegate's type parameters are wildcards. The
                // operator receives the request so it can refer to the call that produced the
                // emission.
                return ((Single) ((CallAdapter) delegate).adapt(call))
                        .lift(Operators.apiErrorOperator(call.request()));
            }

            @Override
            public Type responseType() {
                // The body type is taken unchanged from the delegate, so converters deserialize
                // the same type they would without this wrapper.
                return delegate.responseType();
            }
        };
    }
}
