/*
 * Sends an event log entry for a page name through NetworkProvider and delivers the response on
 * the Android main thread.
 */
package com.prirazo.yourdigitalcar.model.repository;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostCreateEventLogRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostCreateEventLogResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EventLogRepository {

    private static EventLogRepository instance;

    public static EventLogRepository getInstance() {
        if (instance == null) {
            instance = new EventLogRepository();
        }
        return instance;
    }

    public Observable<PostCreateEventLogResponseDto> createEventLog(String pageName) {
        PostCreateEventLogRequestDto dto = new PostCreateEventLogRequestDto();
        // The DTO is freshly built, so the fixed fallback app version is filled in unless the
        // DTO's own constructor already supplied one.
        if (TextUtils.isEmpty(dto.getVersionApp())) {
            dto.setVersionApp("2.4");
        }
        return NetworkProvider.getInstance().createEventLog(pageName, dto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
