/*
 * Presenter for an account screen that calls the account repository's getDeleteUser request. On a
 * response it clears the shared user session and then queues a view event; on error it calls the
 * view directly. The request passes through the retry and general error transformers of a network
 * helper bound to the view, and it is tracked in a collector keyed by tag, which onViewDestroyed
 * empties. onViewCreated sets up the view model, the collector and the helper, and must run before
 * loadAccountDetails or retryNetworkCall.
 */
package com.prirazo.yourdigitalcar.presenter.youraccount;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.account.GetDeleteUserResponseDto;
import com.prirazo.yourdigitalcar.model.repository.YourAccountRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IYourAccountPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IYourAccountView;
import com.prirazo.yourdigitalcar.view.viewmodel.YourAccountViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class YourAccountPresenter extends AMVPPresenter<IYourAccountView> implements IYourAccountPresenter {

    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;


    @Override
    public void loadAccountDetails() {

        // Under the fixed tag, calling this again disposes a request still in flight before
        // tracking the new one.
        disposableCollector.add("key_disposable_delete_account",
                YourAccountRepository.getInstance().getDeleteUser()
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("key_disposable_delete_account"))
                        .subscribeWith(new SimpleDisposableObserver<GetDeleteUserResponseDto>() {
                            @Override
                            public void onNext(GetDeleteUserResponseDto t) {

                                // The session is cleared right away, before the queued view event
                                // runs, so it is gone even if the view never handles that event.
                                UserSessionManager.getInstance().clearInstance();
                                addViewEvent("key_on_delete_user_success", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().showAccountDetails();
                                    }
                                });

                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().logoutUser();
                            }
                        }));

    }

    @Override
    public void onViewCreated(IYourAccountView view) {
        super.onViewCreated(view);

        view.setViewModel(new YourAccountViewModel());
        disposableCollector = new DisposableCollector();
        // The cast requires the view to also implement IBaseNetworkMVPView, or it throws
        // ClassCastException.
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    @Override
    public void onViewDestroyed(boolean isFinishing, int activityCounter) {
        super.onViewDestroyed(isFinishing, activityCounter);
        // Disposing every tracked request keeps late responses from reaching a destroyed view.
        disposableCollector.disposeAll();
    }

    @Override
    public void retryNetworkCall(){

        networkErrorHelper.triggerRetry();

    }

}
