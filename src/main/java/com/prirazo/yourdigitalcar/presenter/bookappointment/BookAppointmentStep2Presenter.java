/*
 * Fetches the bookable days for the second appointment step and shows them on the view once they
 * arrive. onViewCreated must run before onSubmit, since it creates the disposables collector and
 * error helper that the request pipeline uses.
 */
package com.prirazo.yourdigitalcar.presenter.bookappointment;

import com.prirazo.yourdigitalcar.model.local.bookappointment.DayItem;
import com.prirazo.yourdigitalcar.model.repository.BookAppointmentRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentStep2Presenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentStep2View;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import java.util.List;

public class BookAppointmentStep2Presenter extends AMVPPresenter<IBookAppointmentStep2View> implements
        IBookAppointmentStep2Presenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper errorHelper;

    @Override
    public void onSubmit() {
        // Stored under the key get_calendar, which is also the tag given to handleNetworkError.
        // Errors pass the retry transformer with ErrorRetryConditionAuth first, then
        // handleNetworkError.
        disposables.add("get_calendar",
                BookAppointmentRepository.getInstance()
                        .getDayItems(60)
                        .compose(errorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(errorHelper.handleNetworkError("get_calendar"))
                        .subscribeWith(new SimpleDisposableObserver<List<DayItem>>() {
                            @Override
                            public void onNext(List<DayItem> dayItems) {
                                Logger.d(dayItems);
                                // Sent as a view event named update_available_date_list instead of
                                // calling the view directly from the network callback.
                                addViewEvent("update_available_date_list", () -> getView().showAvailableDays(dayItems));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged here; the view is not told anything.
                                Logger.d(e);
                            }
                        }));
    }

    @Override
    public void onViewCreated(IBookAppointmentStep2View iBookAppointmentStep2View) {
        super.onViewCreated(iBookAppointmentStep2View);

        disposables = new DisposableCollector();
        // The cast assumes the step-two view also implements IBaseNetworkMVPView.
        errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    @Override
    public void retryNetworkCall() {
        // Delegates to errorHelper, whose handleNetworkErrorWithRetry transformer wraps the
        // calendar request.
        errorHelper.triggerRetry();
    }
}
