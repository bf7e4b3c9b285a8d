/*
 * Recalculates a financial plan whenever the user edits or saves a tab value, then redraws the
 * form with the result. Both handlers send a calculate request through the same retry and error
 * transformers. They turn the response into the view model's financial data model view with
 * FcaBankConverter, then post a refresh event that shows the form. The save path builds its
 * request from that stored model view, so it relies on an earlier response having filled it.
 * Requests live in disposables until onViewDestroyed.
 */
package com.prirazo.yourdigitalcar.presenter.financialdata;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankCalculateRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankCalculateResponseDto;
import com.prirazo.yourdigitalcar.model.repository.FinancialPlanRepository;
import com.prirazo.yourdigitalcar.presenter.converter.fcabank.FcaBankConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IFinancialDataPagePresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IFinancialDataPageView;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialTabItem;
import com.prirazo.yourdigitalcar.view.viewmodel.FinancialDataPageViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class FinancialDataPagePresenter extends AMVPPresenter<IFinancialDataPageView>
        implements IFinancialDataPagePresenter {
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper errorHelper;

    @Override
    public void onViewCreated(IFinancialDataPageView view) {
        super.onViewCreated(view);

        // Must come before any request, because both onNext handlers and onTabValueSaved read this
        // view model.
        getView().setViewModel(new FinancialDataPageViewModel());

        disposables = new DisposableCollector();

        errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) this.getView());
    }

    @Override
    public void onViewDestroyed(boolean finishing, int layoutResId) {
        super.onViewDestroyed(finishing, layoutResId);
        // Disposal is tied to view destruction here, not to onUIDestroyed as in the dealer
        // presenters.
        disposables.disposeAll();
    }

    @Override
    public void onTabValueChanged(FinancialTabItem item, String value) {
        // Kept under its own key, apart from the save request. Only the item's id, type and
        // version code and the raw value are sent, without the data already on screen.
        disposables.add("DISPOSABLE_CALCULATE",
                FinancialPlanRepository.getInstance()
                .calculateFinancialPlan(new PostFCABankCalculateRequestDto(item.getId(), item.getType(), item.getVersionCode(), value))
                .compose(errorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                .compose(errorHelper.handleNetworkError("DISPOSABLE_CALCULATE"))
                .subscribeWith(new SimpleDisposableObserver<PostFCABankCalculateResponseDto>() {
                    // The view model is updated at once in onNext, and only showFinancialForm
                    // waits for the view event, so the form reads data that is already stored.
                    @Override
                    public void onNext(PostFCABankCalculateResponseDto t) {
                        // Map response to view model
                        getView().getViewModel().setFinancialDataModelView(
                                FcaBankConverter.buildFinancialPage(getView().getAndroidViewContext(), t.getData()));

                        // Refresh UI
                        addViewEvent("refresh_ui",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().showFinancialForm();
                                    }
                                });
                    }
                }));
    }

    @Override
    public void onTabValueSaved(FinancialTabItem item, String value) {
        // Unlike onTabValueChanged, the request comes from the current financial data model view
        // plus the new value. In this presenter only a previous calculate response sets that model
        // view.
        disposables.add("DISPOSABLE_CALCULATE_NEW_DATA",
                FinancialPlanRepository.getInstance()
                        .calculateFinancialPlan(
                                FcaBankConverter.buildCalculateRequest(item, getView().getViewModel().getFinancialDataModelView(), value))
                        .compose(errorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(errorHelper.handleNetworkError("DISPOSABLE_CALCULATE_NEW_DATA"))
                        .subscribeWith(new SimpleDisposableObserver<PostFCABankCalculateResponseDto>() {
                            @Override
                            public void onNext(PostFCABankCalculateResponseDto t) {
                                // Map response to view model
                                getView().getViewModel().setFinancialDataModelView(
                                        FcaBankConverter.buildFinancialPage(getView().getAndroidViewContext(), t.getData()));

                                // Refresh UI
                                addViewEvent("refresh_ui",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // Both handlers post under the same "refresh_ui" key
                                                // and make the same showFinancialForm call, so the
                                                // view reacts the same way to a change and to a
                                                // save.
                                                getView().showFinancialForm();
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
