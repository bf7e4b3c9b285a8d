/*
 * Submits a quote request built from a GetQuoteBundle and reports the outcome to the view.
 * onViewCreated creates the subscription collector and the network error helper, and
 * setQuoteBundle depends on both, so it must come after. setQuoteBundle converts consent flags to
 * "1" or "0", takes the client address from the logged-in user if there is one, and sends a single
 * GetQuoteRepository.getQuote call carrying client, dealer, conveyed-car and tracking fields.
 * Success and error each post a different view event, retryNetworkCall drives the helper's retry,
 * and onViewDestroyed disposes the collected subscriptions.
 */
package com.prirazo.yourdigitalcar.presenter.getquote;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.getquote.PostGetQuoteResponseDto;
import com.prirazo.yourdigitalcar.model.repository.GetQuoteRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IGetQuoteStep4Presenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteBundle;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IGetQuoteStep4View;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import org.apache.commons.lang3.StringUtils;

public class GetQuoteStep4Presenter extends AMVPPresenter<IGetQuoteStep4View> implements IGetQuoteStep4Presenter {

    /**
     * Holds the quote request subscription under KEY_DISPOSABLE_GET_QUOTE.
     */
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper errorHelper;

    @Override
    public void onViewCreated(final IGetQuoteStep4View view) {
        super.onViewCreated(view);
        this.disposables = new DisposableCollector();
        // The view must also implement IBaseNetworkMVPView, or this cast throws a
        // ClassCastException.
        this.errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) this.getView());
    }

    @Override
    public void onViewDestroyed(boolean finishing, int identifier) {
        super.onViewDestroyed(finishing, identifier);
        // Calls disposeAll on the collector holding the quote subscription; onViewCreated must
        // have run, or disposables is null here.
        this.disposables.disposeAll();
    }

    @Override
    public void setQuoteBundle(GetQuoteBundle quoteBundle) {
        // Each consent flag becomes the string "1" when true and "0" when false, the form the
        // request carries.
        String marketingPermission = quoteBundle.isMarketingActivityAccepted() ? "1" : "0";
        String profilingPermission = quoteBundle.isThirdPartComunicationAccepted() ? "1" : "0";
        String thirdPartyPermission = quoteBundle.isProfilingActivityAccepted() ? "1" : "0";
        String vatPermission = quoteBundle.isVatNumberAccepted() ? "1" : "0";

        // Without a logged-in user each address field is sent as an empty string. With one, the
        // values from getUser are passed as they are. hasUser is asked separately for each field.
        final String clientAddress = UserSessionManager.getInstance().hasUser() ? UserSessionManager.getInstance().getUser().getAddress() : "";
        final String clientPostCode = UserSessionManager.getInstance().hasUser() ? UserSessionManager.getInstance().getUser().getZipCode() : "";
        final String clientCity = UserSessionManager.getInstance().hasUser() ? UserSessionManager.getInstance().getUser().getCity() : "";
        final String clientProvince = UserSessionManager.getInstance().hasUser() ? UserSessionManager.getInstance().getUser().getProvince() : "";
        final String clientCountry = UserSessionManager.getInstance().hasUser() ? UserSessionManager.getInstance().getUser().getCountry() : "";

        // Dereferenced for the dealer fields below, so the bundle must carry dealer info.
        // getTrackingInfo must be non-null for the same reason.
        DealerPoiModelView dealerPoiModelView = quoteBundle.getDealerPoiInfo();

        // Arguments are positional and must follow getQuote's parameter order exactly; a swap
        // between two String values still compiles but sends the wrong data. The literal "1" and
        // "" values are the same for every request. Notes go through defaultString, so a null note
        // is sent as an empty string, while other bundle values are passed as they are.
        this.disposables.add(KEY_DISPOSABLE_GET_QUOTE,
                GetQuoteRepository.getInstance().getQuote(
                                quoteBundle.getFirstName(),
                                quoteBundle.getLastName(),
                                quoteBundle.getDateRequest(),
                                clientAddress,
                                clientPostCode,
                                clientCity,
                                clientProvince,
                                clientCountry,
                                quoteBundle.getEmail(),
                                quoteBundle.getPhone(),
                                "1",
                                marketingPermission,
                                quoteBundle.getSubModel(),
                                "",
                                dealerPoiModelView.getTitle(),
                                dealerPoiModelView.getSincomCode(),
                                dealerPoiModelView.getSiteCode(),
                                dealerPoiModelView.getService(),
                                dealerPoiModelView.getDealerCity(),
                                dealerPoiModelView.getAddressString(),
                                dealerPoiModelView.getDealerMarket(),
                                dealerPoiModelView.getDealerPhone(),
                                dealerPoiModelView.getDealerMail(),
                                profilingPermission,
                                thirdPartyPermission,
                                "",
                                vatPermission,
                                StringUtils.defaultString(quoteBundle.getNotes()),
                                quoteBundle.getMakeConveyed(),
                                quoteBundle.getModelConveyed(),
                                quoteBundle.getYearConveyed(),
                                quoteBundle.getModelCode(),
                                quoteBundle.getModelCommercialCode(),
                                quoteBundle.getTrackingInfo().getTrackingSource(),
                                quoteBundle.getTrackingInfo().getTrackingMedium(),
                                quoteBundle.getOfferId(),
                                quoteBundle.getCampaignId(),
                                quoteBundle.getBusinessArea(),
                                quoteBundle.getTimePreference())
                        .compose(errorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(errorHelper.handleNetworkError(KEY_DISPOSABLE_GET_QUOTE))
                        .subscribeWith(
                                new SimpleDisposableObserver<PostGetQuoteResponseDto>() {

                                    // Logs the response and shows the quote summary; the response
                                    // content is not otherwise read.
                                    @Override
                                    public void onNext(PostGetQuoteResponseDto response) {
                                        Logger.d(response);
                                        addViewEvent(KEY_GET_QUOTE_SUCCESS, new Runnable() {
                                            @Override
                                            public void run() {
                                                getView().showQuoteSummary();
                                            }
                                        });
                                    }

                                    // Logs the error and posts showQuoteSubmitted under its own
                                    // error key, separate from the success key.
                                    @Override
                                    public void onError(Throwable e) {
                                        Logger.d(e);
                                        addViewEvent(KEY_GET_QUOTE_ERROR, new Runnable() {
                                            @Override
                                            public void run() {
                                                getView().showQuoteSubmitted();
                                            }
                                        });
                                    }

                                }));
    }

    @Override
    public void retryNetworkCall() {
        // Retries through the same helper whose transformers wrap the quote stream.
        errorHelper.triggerRetry();
    }

    /**
     * Key for the quote subscription in the collector, also passed to handleNetworkError.
     */
    private static final String KEY_DISPOSABLE_GET_QUOTE = "key_disposable_get_quote";
    /**
     * View event keys for the success and error outcomes of the quote request.
     */
    private static final String KEY_GET_QUOTE_SUCCESS = "get_quote_success";
    private static final String KEY_GET_QUOTE_ERROR = "get_quote_error";
}
