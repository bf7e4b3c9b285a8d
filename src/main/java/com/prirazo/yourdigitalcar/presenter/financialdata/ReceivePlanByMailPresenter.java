/*
 * Sends a calculated financial plan to an email address and tells the view when the server
 * answers. sendPlanByMail puts the email on the given calculate request and sends it through the
 * retry and error transformers. On a response it posts an event that calls onPlanMailed; the
 * response body itself is never read. Requests are disposed in onViewDestroyed.
 */
package com.prirazo.yourdigitalcar.presenter.financialdata;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankCalculateRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankSendByMailResponseDto;
import com.prirazo.yourdigitalcar.model.repository.FinancialPlanRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IReceivePlanByMailPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IReceivePlanByMailView;
import com.prirazo.yourdigitalcar.view.viewmodel.ReceivePlanByMailViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class ReceivePlanByMailPresenter extends AMVPPresenter<IReceivePlanByMailView>
        implements IReceivePlanByMailPresenter {
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper errorHelper;

    @Override
    public void onViewCreated(IReceivePlanByMailView view) {
        super.onViewCreated(view);

        // Always a new view model, whereas FinancialPlanMainPresenter keeps an existing one.
        getView().setViewModel(new ReceivePlanByMailViewModel());

        disposables = new DisposableCollector();

        errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) this.getView());
    }

    @Override
    public void onViewDestroyed(boolean b, int i) {
        super.onViewDestroyed(b, i);
        disposables.disposeAll();
    }

    @Override
    public void sendPlanByMail(String email, PostFCABankCalculateRequestDto calculateRequestDto) {
        // calculateRequestDto must not be null, since setEmail is called on it before anything is
        // sent, and the repository receives what setEmail returns. It uses "type_not_blocking"
        // where the other financial requests use "type_blocking"; what each type changes is
        // decided inside the helper.
        disposables.add("DISPOSABLE_SEND_BY_EMAIL",
                FinancialPlanRepository.getInstance()
                .sendCalculationByMail(calculateRequestDto.setEmail(email))
                .compose(errorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(errorHelper.handleNetworkError("DISPOSABLE_SEND_BY_EMAIL"))
                .subscribeWith(new SimpleDisposableObserver<PostFCABankSendByMailResponseDto>() {
                    @Override
                    public void onNext(PostFCABankSendByMailResponseDto mail_response) {
                        // Any response counts as success here, because errors go to the observer's
                        // error path and never reach onNext.
                        addViewEvent("refresh_ui",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().onPlanMailed();
                                    }
                                });
                    }
                }));
    }

    @Override
    public void retryNetworkCall() {
        errorHelper.triggerRetry();
    }
}
