/*
 * Drives a contact plan notification detail. showContactPlan fetches the message for a month and
 * notification ID, converts it and stores it in the view model, while loadContactPlan only shows
 * the footer. dialNumber and openEmail look up the owned vehicle for a VIN and hand it to the
 * view. Every request runs through the helper's retry and error handling and is kept in a
 * collector created with the view. A missing vehicle travels as an empty Optional, because RxJava
 * 2 streams cannot emit null, and leads to showContactPlanMessage with the VIN.
 */
package com.prirazo.yourdigitalcar.presenter.notification;

import com.prirazo.yourdigitalcar.model.local.notification.ContactPlanInfo;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehicleItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetMessageOfContactPlanResponseDto;
import com.prirazo.yourdigitalcar.model.repository.NotificationRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.presenter.converter.notification.NotificationConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationDetailContactPlanPresenter;
import com.prirazo.yourdigitalcar.presenter.managecars.converter.VehicleConverter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.structures.Optional;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.INotificationDetailContactPlanView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDetailContactPlanModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationDetailContactPlanViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class NotificationDetailContactPlanPresenter extends AMVPPresenter<INotificationDetailContactPlanView> implements INotificationDetailContactPlanPresenter {

    private DisposableCollector collector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(INotificationDetailContactPlanView view) {
        super.onViewCreated(view);
        this.collector = new DisposableCollector();
        this.networkErrorHelper = new NetworkErrorPresenterHelper(getView());
        // The view model must exist before showContactPlan, whose callback writes the detail into
        // it.
        getView().setViewModel(new NotificationDetailContactPlanViewModel());
    }

    @Override
    public void dialNumber(final String vin) {
        // dialNumber and openEmail use the same collector key and differ only in the view call
        // made for a found vehicle: showContactPlanVehicle here, showContactPlanOwner in
        // openEmail.
        collector.add("disposable_retrieve_book_appointment_data", UserProfileRepository.getInstance()
                .getOwnedVehicle(vin)
                  .compose(networkErrorHelper.<Optional<GetOwnedVehicleItemResponseDto>>handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.<Optional<GetOwnedVehicleItemResponseDto>>handleNetworkError("disposable_retrieve_notification_detail"))
                .map(new Function<Optional<GetOwnedVehicleItemResponseDto>, Optional<OwnedVehicleModelView>>() {
                    @Override
                    public Optional<OwnedVehicleModelView> apply(Optional<GetOwnedVehicleItemResponseDto> response) throws Exception {
                        // A present response is converted with VehicleConverter; an absent one
                        // stays an empty Optional instead of becoming null.
                        if(response.isPresent())
                        return Optional.of(VehicleConverter.toOwnedVehicleModelView(response.getValue()));
                        else return Optional.empty();
                    }
                })
                .subscribe(new Consumer<Optional<OwnedVehicleModelView>>() {
                    @Override
                    public void accept(final Optional<OwnedVehicleModelView> dealerPoiModelViewOptional) throws Exception {
                        // A found vehicle goes straight to the view, without addViewEvent, unlike
                        // in showContactPlan.
                        if(dealerPoiModelViewOptional.isPresent())
                            getView().showContactPlanVehicle(dealerPoiModelViewOptional.getValue());
                        else {
                            // When no vehicle exists for the VIN, the view falls back to the
                            // contact plan message for that VIN.
                            getView().showContactPlanMessage(vin);
                            // The lookup miss is logged only at debug level; the user sees the
                            // message above.
                            Logger.d("ownedVehicle not found for vin: %s",vin);
                        }
                    }
                }));
    }
    @Override
    public void openEmail(final String vin) {
        // Same owned-vehicle lookup as dialNumber; only the handling of the result below differs.
        collector.add("disposable_retrieve_book_appointment_data", UserProfileRepository.getInstance()
                .getOwnedVehicle(vin)
                .compose(networkErrorHelper.<Optional<GetOwnedVehicleItemResponseDto>>handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.<Optional<GetOwnedVehicleItemResponseDto>>handleNetworkError("disposable_retrieve_notification_detail"))
                .map(new Function<Optional<GetOwnedVehicleItemResponseDto>, Optional<OwnedVehicleModelView>>() {
                    @Override
                    public Optional<OwnedVehicleModelView> apply(Optional<GetOwnedVehicleItemResponseDto> response) throws Exception {
                        if(response.isPresent())
                            return Optional.of(VehicleConverter.toOwnedVehicleModelView(response.getValue()));
                        else return Optional.empty();
                    }
                })
                .subscribe(new Consumer<Optional<OwnedVehicleModelView>>() {
                    @Override
                    public void accept(final Optional<OwnedVehicleModelView> dealerPoiModelViewOptional) throws Exception {
                        // A found vehicle is shown as owner contact data through
                        // showContactPlanOwner.
                        if(dealerPoiModelViewOptional.isPresent())
                            getView().showContactPlanOwner(dealerPoiModelViewOptional.getValue());
                        else {
                            getView().showContactPlanMessage(vin);
                            Logger.d("ownedVehicle not found for vin: %s",vin);
                        }
                    }
                }));
    }

    @Override
    public void loadContactPlan() {
        // Makes no request; it only queues the footer update as a view event under its key.
        addViewEvent("redirect_promos", new Runnable() {
            @Override
            public void run() {
                getView().showContactPlanFooter();
            }
        });
    }

    @Override
    public void retryNetworkCall() {
        // Asks the helper to re-run a request that failed under its retry handling.
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void showContactPlan(ContactPlanInfo info) {
        // The month and notification ID from the info select which contact plan message is
        // fetched.
        collector.add("disposable_retrieve_notification_detail", NotificationRepository.getInstance()
                .getMessageOfContactPlan(info.getMonth(),info.getNotificationId())
                .compose(networkErrorHelper.<GetMessageOfContactPlanResponseDto>handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.<GetMessageOfContactPlanResponseDto>handleNetworkError("disposable_retrieve_notification_detail"))
                .map(new Function<GetMessageOfContactPlanResponseDto, NotificationDetailContactPlanModelView>() {
                    @Override
                    public NotificationDetailContactPlanModelView apply(GetMessageOfContactPlanResponseDto response) throws Exception {
                        // Conversion happens in map, before the view event is queued, so the
                        // Runnable only stores the finished model view.
                        return NotificationConverter.toContactPlanDetail(response);
                    }
                })
                .subscribe(new Consumer<NotificationDetailContactPlanModelView>() {
                    @Override
                    public void accept(NotificationDetailContactPlanModelView detail) throws Exception {
                        addViewEvent("key_notification_page", new Runnable() {
                            @Override
                            public void run() {
                                // The detail is stored before showContactPlanEmpty, so the view
                                // reads the new detail when it reacts.
                                getView().getViewModel().setDetailInfo(detail);
                                getView().showContactPlanEmpty();
                            }
                        });
                    }
                }));
    }
}
