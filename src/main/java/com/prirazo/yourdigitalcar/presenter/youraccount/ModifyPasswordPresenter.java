/*
 * Drives a password-change screen: on view creation it gives the view a fresh view model, a
 * collector of subscriptions keyed by tag, and a network error helper bound to the same view. A
 * change request goes to the account repository, then through the helper's retry transformer and
 * its general error transformer. The outcome reaches the view as a keyed view event rather than a
 * direct call. Retries the view asks for are passed on to the helper. onViewCreated must run
 * before changePassword or retryNetworkCall, since both use fields set there.
 */
package com.prirazo.yourdigitalcar.presenter.youraccount;

import com.prirazo.yourdigitalcar.model.network.http.data.account.PostChangePasswordResponseDto;
import com.prirazo.yourdigitalcar.model.repository.YourAccountRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IModifyPasswordPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IModifyPasswordView;
import com.prirazo.yourdigitalcar.view.viewmodel.ModifyPasswordViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class ModifyPasswordPresenter extends AMVPPresenter<IModifyPasswordView> implements IModifyPasswordPresenter {

    /**
     * Tracks the running request under its tag so that a newer request with the same tag disposes
     * and replaces it; created in onViewCreated.
     */
    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;


    @Override
    public void onViewCreated(IModifyPasswordView view) {
        super.onViewCreated(view);

        view.setViewModel(new ModifyPasswordViewModel());
        disposableCollector = new DisposableCollector();
        // The cast requires the view to also implement IBaseNetworkMVPView, otherwise this line
        // throws ClassCastException.
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    @Override
    public void retryNetworkCall(){

        networkErrorHelper.triggerRetry();

    }

    @Override
    public void changePassword(String currentPassword, String newPassword){

        // Because the tag is fixed, calling this again while a request is still running disposes
        // that subscription before the new one is stored.
        disposableCollector.add("key_disposable_modify_password",
                YourAccountRepository.getInstance().changePassword(currentPassword, newPassword)
                .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.handleNetworkError("key_disposable_modify_password"))
                .subscribeWith(new SimpleDisposableObserver<PostChangePasswordResponseDto>() {
                    @Override
                    public void onNext(PostChangePasswordResponseDto t) {

                        addViewEvent("key_event_on_modify_password_success", new Runnable() {
                            @Override
                            public void run() {

                                getView().showPasswordMismatch();
                            }
                        });


                    }

                    @Override
                    public void onError(Throwable e) {

                        addViewEvent("key_event_on_modify_password_error", new Runnable() {
                            @Override
                            public void run() {
                                getView().onPasswordChanged();
                            }
                        });
                    }
                }));
    }
}
