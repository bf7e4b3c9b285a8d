package com.prirazo.yourdigitalcar.presenter.notification;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.local.notification.ContactPlanInfo;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetNotificationListResponseDto;
import com.prirazo.yourdigitalcar.model.repository.NotificationRepository;
import com.prirazo.yourdigitalcar.presenter.converter.notification.NotificationConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationPagePresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.interfaces.INotificationPageView;
import com.prirazo.yourdigitalcar.view.modelview.notification.NotificationItemModelView;
import com.prirazo.yourdigitalcar.view.routing.RouteInternal;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationPageViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter for the notification list. It loads items into the view model, keeps the session's
 * unread counter in step with each item's read flag, and routes an opened notification by the last
 * path segment of its action URI.
 */
public class NotificationPagePresenter extends AMVPPresenter<INotificationPageView> implements INotificationPagePresenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(INotificationPageView view) {
        super.onViewCreated(view);

        // These are created here, not at construction, because the error helper needs the attached
        // view. loadNotifications and retryNetworkCall rely on this having run first.
        disposables = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper(getView());

        getView().setViewModel(new NotificationPageViewModel());
    }

    /**
     * Marks the first item whose action URI matches as read. The loop stops at that first match,
     * so a later item with the same URI keeps its own read state.
     */
    @Override
    public void openNotification(String action) {
        List<NotificationItemModelView> notificationList = ListUtils.emptyIfNull(getView().getViewModel().getNotificationItemList());

        for (NotificationItemModelView notification : notificationList) {
            if (StringUtils.equals(notification.getActionUri(), action)) {
                // The counter drops only for an item that was still unread, so opening the same
                // notification twice lowers it once.
                if (!notification.isRead()) {
                    UserSessionManager.getInstance().incrementCounter(-1);
                    notification.setRead(true);
                }
                break;
            }
        }
    }

    @Override
    public void loadNotifications() {

        // The retry stage is composed first, so the generic error handler only sees what the retry
        // stage emits or fails with.
        disposables.add("disposable_retrieve_notification_list",
                NotificationRepository.getInstance().
                        getNotificationList().
                        compose(networkErrorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth())).
                        compose(networkErrorHelper.handleNetworkError("disposable_retrieve_notification_list")).
                        map(new Function<GetNotificationListResponseDto, List<NotificationItemModelView>>() {
                            @Override
                            public List<NotificationItemModelView> apply(GetNotificationListResponseDto resultDto) throws Exception {
                                return NotificationConverter.toNotificationItems(resultDto);
                            }
                        }).
                        subscribe(new Consumer<List<NotificationItemModelView>>() {
                            @Override
                            public void accept(final List<NotificationItemModelView> items) throws Exception {
                                addViewEvent("key_notification_page", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().getViewModel().setNotificationItemList(items);
                                        getView().showNotificationsEmpty();
                                    }
                                });
                            }
                        })
        );
    }

    @Override
    public void markNotificationRead(String actionUri, boolean isPush) {
        // Null or empty URIs return before anything is marked read or parsed.
        if (TextUtils.isEmpty(actionUri)) {
            return;
        }
        // The read state is updated before routing, so the counter drops even when the route type
        // is unknown and nothing opens.
        openNotification(actionUri);

        final RouteInternal route = RoutingManager.parseRoute(Uri.parse(actionUri));

        int type;

        switch (route.uri.getLastPathSegment()) {
            case "contactPlan":
                type = 0;
                break;

            case "survey":
                type = 1;
                break;

            case "home":
                type = 2;
                break;

            case "bot":
                type = 3;
                break;

            default:
                // Any other segment falls to the empty default branch below. The item is still
                // marked read, but no view event is raised.
                type = -1;
        }

        switch (type) {
            case 1:

                // Only non-push opens call handlePushRedirect, for survey, home and bot alike. The
                // contact plan branch never calls it.
                if (!isPush) {
                    NotificationRepository.getInstance().handlePushRedirect(route);
                }

                final String redirect = route.dataMap.get("redirect");

                addViewEvent("event_open_notification_detail", new Runnable() {
                    @Override
                    public void run() {
                        getView().showNotificationMessage(redirect);
                    }
                });
                break;

            case 0:
                // The URI is parsed again inside toContactPlanInfo. The info object is built
                // before the event is queued, not when it runs.
                final ContactPlanInfo info = toContactPlanInfo(actionUri);
                addViewEvent("event_open_notification_detail", new Runnable() {
                    @Override
                    public void run() {
                        getView().showContactPlanInfo(info);
                    }
                });
                break;

            case 2:
            case 3:
                if (!isPush) {
                    NotificationRepository.getInstance().handlePushRedirect(route);
                }
                addViewEvent("event_open_notification_redirect_default", new Runnable() {
                    @Override
                    public void run() {
                        getView().openNotificationLink(route.uri);
                    }
                });
                break;

            default:
        }
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    /**
     * Copies the raw route data values for notificationId, vin, market, month and brand. No field
     * is checked or converted here.
     */
    @NonNull
    private ContactPlanInfo toContactPlanInfo(String actionUri) {
        RouteInternal route = RoutingManager.parseRoute(Uri.parse(actionUri));
        ContactPlanInfo info = new ContactPlanInfo();
        info.setNotificationId(route.dataMap.get("notificationId"));
        info.setVin(route.dataMap.get("vin"));
        info.setMarket(route.dataMap.get("market"));
        info.setMonth(route.dataMap.get("month"));
        info.setBrand(route.dataMap.get("brand"));
        return info;
    }
}
