/*
 * Sends the final call-me-back request built from a CallMeBackDataModel. setCallMeBackData formats
 * the requested time and adds the phone prefix to the contact number. It passes these, with the
 * name, category, request type and a fixed string, to createWebCallBack, wrapped in the network
 * error helper's retry and error transformers. A response is logged and a view event then shows
 * the scheduled-call screen, while an error reaching the observer is only logged. retryNetworkCall
 * emits on resetSignal and asks the helper to retry, and onViewCreated must run before either
 * method.
 */
package com.prirazo.yourdigitalcar.presenter.customercare;

import com.prirazo.yourdigitalcar.model.network.http.data.customercare.PostCreateWebCallBackResponseDto;
import com.prirazo.yourdigitalcar.model.repository.CustomerCareRepository;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICallMeBackStep3Presenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.customercare.CallMeBackDataModel;
import com.prirazo.yourdigitalcar.view.interfaces.ICallMeBackStep3View;
import com.prirazo.yourdigitalcar.view.utils.validation.MobilePhoneUtils;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CallMeBackStep3Presenter extends AMVPPresenter<ICallMeBackStep3View>
        implements ICallMeBackStep3Presenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;
    /**
     * Emits 0 on each retryNetworkCall.
     */
    private PublishSubject<Integer> resetSignal;

    public CallMeBackStep3Presenter() {
        resetSignal = PublishSubject.create();
    }

    @Override
    public void onViewCreated(ICallMeBackStep3View view) {
        super.onViewCreated(view);

        disposables = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper(getView());
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        // Disposes the pending call-back request held by the collector when the UI goes away.
        disposables.disposeAll();
    }

    @Override
    public void retryNetworkCall() {
        resetSignal.onNext(0);
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void setCallMeBackData(CallMeBackDataModel dataModel) {
        // ZZZZZ writes the zone offset with a colon, as in +02:00, giving an ISO 8601 style
        // timestamp. The formatter's locale is built from the app's language id.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                new Locale(SettingsRepository.getInstance().getLanguageId()));
        // Any timestamp above -1, including 0, is used as given. -1 or below falls back to the
        // current time.
        String timestamp = formatter.format(dataModel.getTimestamp() > -1 ? (dataModel.getTimestamp()) :
                new Date().getTime());
        // The collector key doubles as the key given to handleNetworkError for this request.
        disposables.add("key_disposable_call_me_back", CustomerCareRepository.getInstance()
                .createWebCallBack(dataModel.getTypeBundle().getType(),
                        dataModel.getFirstName(),
                        dataModel.getLastName(),
                        dataModel.getCategory(),
                        "fiat",
                        timestamp,
                        MobilePhoneUtils.addPhonePrefix(dataModel.getContactSubject()),
                        dataModel.getRequestType())
                .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking",
                        new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.handleNetworkError(
                        "key_disposable_call_me_back"))
                .subscribeWith(new SimpleDisposableObserver<PostCreateWebCallBackResponseDto>() {

                    @Override
                    public void onNext(PostCreateWebCallBackResponseDto webCallBackResponseDto) {
                        Logger.d(webCallBackResponseDto);
                        // The confirmation reaches the view through addViewEvent under the
                        // "call_me_back" key.
                        addViewEvent("call_me_back", new Runnable() {
                            @Override
                            public void run() {
                                getView().showCallScheduled();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Overriding onError keeps the failure to a log line, so the observer
                        // shows nothing on error.
                        Logger.d(e);
                    }
                }));
    }
}
