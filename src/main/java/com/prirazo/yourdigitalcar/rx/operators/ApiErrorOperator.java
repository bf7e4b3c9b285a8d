/*
 * Single operator that turns API-level failures, reported inside a successful HTTP response, into
 * stream errors. Subscription and error signals pass straight through. On success, an AResponseDto
 * whose result code is from 200 to 299 is forwarded, and any other code becomes an
 * ApiErrorException carrying that result. Responses of any other type pass through unchanged.
 */
package com.prirazo.yourdigitalcar.rx.operators;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.exceptions.ApiErrorException;

import io.reactivex.SingleObserver;
import io.reactivex.SingleOperator;
import io.reactivex.disposables.Disposable;

import okhttp3.Request;

public class ApiErrorOperator<T> implements SingleOperator<T, T> {

    private final Request request;

    public ApiErrorOperator(Request request) {
        this.request =  request;
    }

    @Override
    public SingleObserver<? super T> apply(final SingleObserver<? super T> observer) throws Exception {
        return new SingleObserver<T>() {

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onSuccess(T response) {

                if (response instanceof AResponseDto){

                    AResponseDto aResponse = AResponseDto.class.cast(response);
                    int code = aResponse.getResult().getCode();

                    // Example: code 204 is forwarded as success, while 199 or 300 becomes an error
                    // carrying the result.
                    if(code >= 200 && code < 300){
                        observer.onSuccess(response);
                    }
                    else {
                        observer.onError(new ApiErrorException(aResponse.getResult()));
                    }
                }
                else {
                    observer.onSuccess(response);
                }



            }
        };
    }
}
