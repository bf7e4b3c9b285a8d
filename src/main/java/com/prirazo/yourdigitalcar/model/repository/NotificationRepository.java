/*
 * Singleton facade over the notification network calls: counters, the notification list and one
 * contact-plan message. Each is returned as an Observable that delivers on the main thread.
 * handlePushRedirect reacts to a push-opened route by logging a tracking event. It then tells the
 * server, in the background, that the notification was read; the outcome is only written to the
 * log.
 */
package com.prirazo.yourdigitalcar.model.repository;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetMessageOfContactPlanResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetNotificationCountersResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetNotificationListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.SendNotificationReadResponseDto;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.routing.RouteInternal;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NotificationRepository {

    private static NotificationRepository instance;

    private NotificationRepository() {
    }

    public static synchronized NotificationRepository getInstance() {
        if (instance == null) {
            instance = new NotificationRepository();
        }
        return instance;
    }

    /**
     * Here observeOn is applied before toObservable, the reverse of the other repositories;
     * emissions still arrive on the main thread.
     */
    public Observable<GetNotificationCountersResponseDto> getNotificationCounters() {
        return NetworkProvider.getInstance()
                .getNotificationCounters()
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable();
    }

    public Observable<GetNotificationListResponseDto> getNotificationList() {
        return NetworkProvider.getInstance()
                .getNotificationList()
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable();
    }

    /**
     * Both ids are passed through to the network call unchanged.
     */
    public Observable<GetMessageOfContactPlanResponseDto> getMessageOfContactPlan(String idContactPlan, String idMessage) {
        return NetworkProvider.getInstance().getMessageOfContactPlan(idContactPlan, idMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable();
    }

    /**
     * Does nothing unless the route is non-null, its URI resolves to the "pushRedirect" action,
     * and its data map carries a non-empty "notificationId".
     */
    public void handlePushRedirect(RouteInternal routeInternal) {
        if (routeInternal != null && "pushRedirect".equals(RoutingManager.resolveAction(routeInternal.uri))) {

            String notificationID = routeInternal.dataMap.get("notificationId");

            if (!TextUtils.isEmpty(notificationID)) {
                // Tracking receives an empty planner id and a null audit value; only the
                // notification title comes from the route data.
                final String plannerId = "";
                final String audit = null;

                String title = routeInternal.dataMap.get("notificationTitle");
                TrackingUtils.trackNotificationOpen(plannerId, audit, title);

                // Fire-and-forget: both subscription and delivery stay on the io scheduler, the
                // returned Disposable is not kept, and success and failure are only logged.
                NetworkProvider.getInstance().sendNotificationRead(notificationID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                new Consumer<SendNotificationReadResponseDto>() {
                                    @Override
                                    public void accept(SendNotificationReadResponseDto sendNotificationReadResponseDto) throws Exception {
                                        Logger.d("open notification event notified");
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        Logger.d("open notification event NOT notified: %s", throwable);
                                    }
                                }
                        );
            }
        }
    }
}
