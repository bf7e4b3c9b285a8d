/*
 * Function for flatMap-style chains. For each upstream item it fetches customer info and other
 * info from the user-profile repository, then emits the original item in place of that response.
 * The fetch therefore runs as a side step without changing the stream's element type, and an error
 * from the fetch still ends the inner stream.
 */
package com.prirazo.yourdigitalcar.rx;

import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoAndOtherInfoDto;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class UpdateCustomerInfoFunction<T> implements Function<T, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(T item) throws Exception {

            return UserProfileRepository.getInstance().getCustomerInfoAndOtherInfo()
                    .map(new Function<GetCustomerInfoAndOtherInfoDto, T>() {
                        @Override
                        public T apply(GetCustomerInfoAndOtherInfoDto response) throws Exception {
                            return item;
                        }
                    });
        }

}
