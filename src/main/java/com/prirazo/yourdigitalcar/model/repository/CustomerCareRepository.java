/*
 * Sends customer care requests through NetworkProvider. One builds a web callback request from
 * form fields; the other looks up the customer care working calendar for a number of weeks. Both
 * return Observables that deliver on the Android main thread.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.calendar.GetPeriodWorkingCalendarCCResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customercare.PostCreateWebCallBackRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customercare.PostCreateWebCallBackResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CustomerCareRepository {

    private static CustomerCareRepository instance;

    private CustomerCareRepository() {}

    /**
     * Synchronized lazy creation keeps one instance even when several threads call this first; the
     * private constructor forces every caller through here.
     */
    public static synchronized CustomerCareRepository getInstance() {
        if (instance == null) {
            instance = new CustomerCareRepository();
        }

        return instance;
    }

    public Observable<PostCreateWebCallBackResponseDto> createWebCallBack(String source, String firstName, String lastName, String requestType,
                                                                            String email, String dateTimeCallback, String telephoneNumber, String fasciaOraria) {
        // Each call builds a fresh request DTO from its arguments, so nothing carries over between
        // callbacks.
        PostCreateWebCallBackRequestDto postCreateWebCallBackRequestDto = new PostCreateWebCallBackRequestDto();
        postCreateWebCallBackRequestDto.setDateTimeCallBack(dateTimeCallback);
        postCreateWebCallBackRequestDto.setPhoneNumber(telephoneNumber);
        postCreateWebCallBackRequestDto.setFirstName(firstName);
        postCreateWebCallBackRequestDto.setLastName(lastName);
        postCreateWebCallBackRequestDto.setRequestType(requestType);
        postCreateWebCallBackRequestDto.setSource(source);
        postCreateWebCallBackRequestDto.setFasciaOraria(fasciaOraria);

        return NetworkProvider.getInstance()
                .createWebCallBack(postCreateWebCallBackRequestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetPeriodWorkingCalendarCCResponseDto> getWorkingCalendar(int weeks) {
        // weeks is forwarded unchanged to getPeriodWorkingCalendarCC, and no range check is
        // applied here.
        return NetworkProvider.getInstance()
                .getPeriodWorkingCalendarCC(weeks)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

}
