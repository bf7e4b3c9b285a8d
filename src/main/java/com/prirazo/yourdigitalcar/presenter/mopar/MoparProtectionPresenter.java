/*
 * Loads the Mopar protection catalogue into the screen's view model and opens a detail view for a
 * chosen item. onViewCreated installs a view model holding an empty MoparProtectionModelView,
 * which requestProtectionInfo later fills with a map built from the MoparRepository response.
 * selectProtectionItem converts an item and asks the view to show its detail. Both view updates go
 * through keyed view events, and the pending request is kept in a disposable collector that
 * onUIDestroyed clears.
 */
package com.prirazo.yourdigitalcar.presenter.mopar;

import com.prirazo.yourdigitalcar.model.network.http.data.mopar.GetMoparResponseDto;
import com.prirazo.yourdigitalcar.model.repository.MoparRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.converter.mopar.MoparConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparProtectionPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IMoparProtectionView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.MoparProtectionViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MoparProtectionPresenter extends AMVPPresenter<IMoparProtectionView> implements IMoparProtectionPresenter {

    private       DisposableCollector                  disposables;
    private       NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IMoparProtectionView view) {

        super.onViewCreated(view);

        this.disposables = new DisposableCollector();
        this.networkErrorHelper = new NetworkErrorPresenterHelper(getView());

        //inizializza il view model
        MoparProtectionViewModel viewModel = new MoparProtectionViewModel();
        // The empty model view is set up front so the refresh event can write the item map into it
        // without creating it first.
        viewModel.setMoparProtectionModelView(new MoparProtectionModelView());
        getView().setViewModel(viewModel);

    }

    @Override
    public void onUIDestroyed() {

        super.onUIDestroyed();

        this.disposables.disposeAll();
    }


    @Override
    public void requestProtectionInfo() {

        // This request uses the "type_blocking" error mode, while the final-step presenters pass
        // "type_not_blocking".
        Disposable d = MoparRepository.getInstance().getMoparList()
                .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.handleNetworkError(DISPOSABLE_GET_MOPAR))
                .subscribeWith(new SimpleDisposableObserver<GetMoparResponseDto>() {
                    @Override
                    public void onNext(GetMoparResponseDto response) {


                        // The map is built inside onNext, before the event is queued, from the
                        // view's Android context and the response data; only the assignment to the
                        // model view waits for the event.
                        final Map protectionItemsMap = GetModelsConverter.buildMoparProtectionMap(getView().getAndroidViewContext(), response.getData());

                        addViewEvent(MoparProtectionPresenter.EVENT_REFRESH_UI, new Runnable() {
                            @Override
                            public void run() {

                                getView().getViewModel().getMoparProtectionModelView().setMoparItemMap(protectionItemsMap);
                                getView().showProtectionEmpty();

                            }
                        });

                    }
                });

        // Kept under DISPOSABLE_GET_MOPAR, the same key given to the error handler above.
        disposables.add(DISPOSABLE_GET_MOPAR, d);

    }

    @Override
    public void selectProtectionItem(final MoparProtectionItemModelView item) {


        addViewEvent(MoparProtectionPresenter.EVENT_OPEN_MOPAR_DETAIL, new Runnable() {
            @Override
            public void run() {

                // The conversion to a detail object happens when the event runs, using the item
                // captured from the call.
                getView().showProtectionDetail(MoparConverter.toProtectionItemDetail(item));

            }
        });
    }

    /**
     * Event and disposable keys are static constants, so declaring them after the methods has no
     * effect on their use.
     */
    private static final String DISPOSABLE_GET_MOPAR                       = "key_disposable_get_mopar";
    private static final String EVENT_REFRESH_UI = "refresh_ui";
    private static final String EVENT_OPEN_MOPAR_DETAIL = "open_mopar_detail";

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }
}
