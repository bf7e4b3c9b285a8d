/*
 * Presenter for the call-me-back screen. Creating the view builds a fresh disposable collector and
 * a network error helper bound to that view, and submitRequest only asks that helper to retry, so
 * onViewCreated must run before submitRequest.
 */
package com.prirazo.yourdigitalcar.presenter.customercare;

import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICallMeBackPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.view.interfaces.ICallMeBackView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class CallMeBackPresenter extends AMVPPresenter<ICallMeBackView>
        implements ICallMeBackPresenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(ICallMeBackView view) {
        super.onViewCreated(view);

        disposables = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper(getView());
    }

    @Override
    public void submitRequest() {
        // The helper is null until onViewCreated has run.
        networkErrorHelper.triggerRetry();
    }
}
