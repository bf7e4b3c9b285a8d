/*
 * Drives a password-reset screen. onViewCreated installs an empty view model and builds the
 * disposable collector and the network-error helper, and it must run before recoverPassword, which
 * uses both. recoverPassword shows a loader, asks the repository for a reset for the given email
 * under a non-blocking retry policy, and reports the outcome to the view through a
 * "request_recovery" view event. retryNetworkCall asks the helper to run again a call that it is
 * holding for retry.
 */
package com.prirazo.yourdigitalcar.presenter.passwordrecovery;

import com.prirazo.yourdigitalcar.model.network.http.data.account.PostResetPasswordResponseDto;
import com.prirazo.yourdigitalcar.model.repository.PasswordRecoveryRepository;
import com.prirazo.yourdigitalcar.model.utils.NetworkErrorUtils;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IPasswordRecoveryPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionResetPassword;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IPasswordRecoveryView;
import com.prirazo.yourdigitalcar.view.viewmodel.PasswordRecoveryViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class PasswordRecoveryPresenter extends AMVPPresenter<IPasswordRecoveryView>
        implements IPasswordRecoveryPresenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(final IPasswordRecoveryView view) {
        super.onViewCreated(view);
        view.setViewModel(new PasswordRecoveryViewModel());

        disposables = new DisposableCollector();
        // The helper reports network errors through the view, so the view must also implement
        // IBaseNetworkMVPView; otherwise this cast throws ClassCastException.
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    @Override
    public void recoverPassword(String email) {
        getView().showRecoveryLoading();
        // The subscription is kept under a fixed key in the collector, alongside the keys other
        // presenters use for their own calls.
        disposables.add(
                "key_disposable_reset_password",
                PasswordRecoveryRepository.getInstance()
                        .requestPasswordReset(email)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionResetPassword()))
                        .subscribeWith(new SimpleDisposableObserver<PostResetPasswordResponseDto>() {
                            @Override
                            public void onNext(PostResetPasswordResponseDto postResetPasswordResponseDto) {
                                addViewEvent("request_recovery", () -> getView().onRecoveryEmailSent());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A payment-timeout error only hides the loader and shows no
                                // error. Any other error that reaches this observer shows the
                                // recovery error. Success and both failure outcomes use the same
                                // "request_recovery" event key.
                                if (NetworkErrorUtils.isPaymentTimeoutError(e)) {
                                    addViewEvent("request_recovery", () -> getView().hideRecoveryLoading());
                                } else {
                                    addViewEvent("request_recovery", () -> getView().showRecoveryError());
                                }
                            }
                        }));
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }
}
