/*
 * Saves the user's privacy settings through the user-profile repository and reports the result to
 * the view. The profile held in the view model is converted into a save request at call time. The
 * call then passes through the network helper's retry and general error transformers and is
 * tracked in a collector keyed by tag. onViewDestroyed disposes every tracked subscription, so a
 * result arriving after that is not delivered. All fields are set in onViewCreated, which must
 * come before the other methods.
 */
package com.prirazo.yourdigitalcar.presenter.youraccount;

import com.prirazo.yourdigitalcar.model.network.http.data.user.PostSaveUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.SaveUserDataRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.userprofile.UserProfileConverter;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IPrivacyManagementPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IPrivacyManagementView;
import com.prirazo.yourdigitalcar.view.viewmodel.PrivacyManagementViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

public class PrivacyManagementPresenter  extends AMVPPresenter<IPrivacyManagementView> implements IPrivacyManagementPresenter {

    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IPrivacyManagementView view) {
        super.onViewCreated(view);

        view.setViewModel(new PrivacyManagementViewModel());
        disposableCollector = new DisposableCollector();
        // The cast requires the view to also implement IBaseNetworkMVPView, otherwise it throws
        // ClassCastException.
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());

    }

    @Override
    public void onViewDestroyed(boolean isFinishing, int activityCounter) {
        super.onViewDestroyed(isFinishing, activityCounter);
        // Disposes and forgets every tracked request so none of them can call back into a view
        // that is gone.
        disposableCollector.disposeAll();
    }

    @Override
    public void savePrivacySettings() {
        getView().showPrivacyOptions();

        // The request is a snapshot of the view model's profile taken now, so edits made later are
        // not part of this save.
        SaveUserDataRequestDto request = UserProfileConverter.convertToUserDataRequestDto(getView().getViewModel().getUserProfileModelView());

        // With a fixed tag, starting another save disposes one still in flight before tracking the
        // new subscription.
        disposableCollector.add("key_disposable_save_user_profile",
                UserProfileRepository.getInstance().saveUser(request)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("key_disposable_save_user_profile"))
                        .subscribeWith(new SimpleDisposableObserver<PostSaveUserResponseDto>() {
                            @Override
                            public void onNext(PostSaveUserResponseDto t) {
                                Logger.d(t);
                                addViewEvent("key_dismiss_after_save",new Runnable() {
                                    @Override
                                    public void run() {

                                        getView().showPrivacyLoading();
                                        getView().showPrivacyError();
                                    }
                                });

                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().onPrivacySaved();
                                Logger.d(e);
                            }
                        }));
    }



    @Override
    public void retryNetworkCall() {

        networkErrorHelper.triggerRetry();

    }
}
