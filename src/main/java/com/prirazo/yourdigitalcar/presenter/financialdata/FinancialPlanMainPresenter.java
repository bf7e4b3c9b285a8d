/*
 * Loads the financial products for a chosen vehicle version and turns them into plan tabs.
 * onPlanSelected stores the version code and requests the products. It converts them into
 * FinancialTabItems and writes the tabs and the version code into the view model's model view. The
 * plan options are shown only when at least one tab is marked default. Requests are disposed in
 * onViewDestroyed.
 */
package com.prirazo.yourdigitalcar.presenter.financialdata;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.PostLoadProductForVersionResponseDto;
import com.prirazo.yourdigitalcar.model.repository.FinancialPlanRepository;
import com.prirazo.yourdigitalcar.presenter.converter.fcabank.FcaBankConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IFinancialPlanMainPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IFinancialPlanMainView;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialTabItem;
import com.prirazo.yourdigitalcar.view.viewmodel.FinancialPlanMainViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.List;

public class FinancialPlanMainPresenter extends AMVPPresenter<IFinancialPlanMainView>
        implements IFinancialPlanMainPresenter {
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper errorHelper;
    private String versionCode;

    @Override
    public void onViewCreated(IFinancialPlanMainView view) {
        super.onViewCreated(view);

        // An existing view model is kept, so tabs stored earlier are not wiped when onViewCreated
        // runs for a view that already carries one.
        if (getView().getViewModel() == null) {
            getView().setViewModel(new FinancialPlanMainViewModel());
        }

        disposables = new DisposableCollector();
        errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) this.getView());
    }

    @Override
    public void onViewDestroyed(boolean b, int i) {
        super.onViewDestroyed(b, i);
        disposables.disposeAll();
    }

    @Override
    public void onPlanSelected(String versionCode) {
        // Kept in the field because the observer's onNext reads
        // FinancialPlanMainPresenter.this.versionCode, not the parameter, when it tags the items.
        this.versionCode = versionCode;

        disposables.add("DISPOSABLE_LOAD_PRODUCTS", FinancialPlanRepository.getInstance()
                .loadProductForVersion(versionCode)
                .compose(errorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                .compose(errorHelper.handleNetworkError("DISPOSABLE_LOAD_PRODUCTS"))
                .subscribeWith(new SimpleDisposableObserver<PostLoadProductForVersionResponseDto>() {
                    @Override
                    public void onNext(PostLoadProductForVersionResponseDto tab_data) {
                        List<FinancialTabItem> items = FcaBankConverter.toTabItems(tab_data.getData(), FinancialPlanMainPresenter.this.versionCode);
                        // Tabs and version code are written straight into the model view, before
                        // and apart from the refresh event, so they are stored even when no
                        // default plan exists.
                        getView().getViewModel().getModelView().setTabItems(items);
                        getView().getViewModel().getModelView().setVersionCode(FinancialPlanMainPresenter.this.versionCode);

                        // Refresh the UI only when a default plan is present
                        boolean isDefaultPlanSelected = false;
                        // Example: for items [not default, default, default] the flag is set at
                        // the second item and the loop stops there. An empty list, or one with no
                        // default, posts no event.
                        for (FinancialTabItem item : items) {
                            if (item.isDefault()) {
                                isDefaultPlanSelected = true;
                                break;
                            }
                        }

                        if (isDefaultPlanSelected) {
                            addViewEvent("refresh_ui",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            getView().showPlanOptions();
                                        }
                                    });
                        }
                    }
                }));
    }

    @Override
    public void retryNetworkCall() {
        errorHelper.triggerRetry();
    }
}
