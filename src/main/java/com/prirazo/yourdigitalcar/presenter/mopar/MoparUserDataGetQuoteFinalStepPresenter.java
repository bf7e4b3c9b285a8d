/*
 * Sends a quote request for a Mopar item from the final user-data step. submitUserData converts
 * the bundle's consent flags to "1" or "0", takes the address fields from the logged-in session
 * user, fixes a request timestamp, and passes all of it with the owned car, the dealer and the
 * item name to GetQuoteRepository.getQuote as one long positional argument list. The result goes
 * through the network-error helper's retry and error transformers, and on success the view is told
 * the data was submitted. The collector and helper made in onViewCreated must exist before
 * submitUserData runs, and onUIDestroyed disposes the pending call.
 */
package com.prirazo.yourdigitalcar.presenter.mopar;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.getquote.PostGetQuoteResponseDto;
import com.prirazo.yourdigitalcar.model.repository.GetQuoteRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparUserDataFinalStepPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IMoparUserDataFinalStepView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.disposables.Disposable;

public class MoparUserDataGetQuoteFinalStepPresenter extends AMVPPresenter<IMoparUserDataFinalStepView> implements IMoparUserDataFinalStepPresenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;


    @Override
    public void onViewCreated(IMoparUserDataFinalStepView view) {

        super.onViewCreated(view);

        this.disposables = new DisposableCollector();
        this.networkErrorHelper = new NetworkErrorPresenterHelper(getView());

    }


    @Override
    public void onUIDestroyed() {

        super.onUIDestroyed();

        this.disposables.disposeAll();
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void submitUserData(MoparGenericBundle data) {

        MoparGenericBundle bundle = data;

        String consensusMarketingString = data.isConsensusMarketing() ? "1" : "0";
        String consensusThirdPartesMarketingString = data.isConsensusThirdPartiesMarketing() ? "1" : "0";
        String consensusProfilingString = data.isConsensusProfiling() ? "1" : "0";

        // Each address field falls back to an empty string when no user is logged in; the session
        // is queried again for every field.
        String address = UserSessionManager.getInstance().hasUser() ? UserSessionManager.getInstance().getUser().getAddress() : "" ;
        String zipCode = UserSessionManager.getInstance().hasUser() ? UserSessionManager.getInstance().getUser().getZipCode() : "";
        String city = UserSessionManager.getInstance().hasUser() ? UserSessionManager.getInstance().getUser().getCity()  : "";
        String province = UserSessionManager.getInstance().hasUser() ? UserSessionManager.getInstance().getUser().getProvince() : "";
        String country = UserSessionManager.getInstance().hasUser() ? UserSessionManager.getInstance().getUser().getCountry() : "";

        // Held in a local so the long argument list below reads each dealer value from one object.
        final DealerPoiModelView dealerPoiModelView = bundle.getDealerPoiModelView();

        // Same local-time, second-precision format as the other final steps, e.g. 18:30:00 appears
        // as T18:30:00.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        final Date currDate = new Date();
        String requestData = sdf.format(currDate);

        final String DISPOSABLE_ASK_PLAN_DEALER = "KEY_DISPOSABLE_GET_QUOTE";
        // Arguments are positional: adding, removing or reordering one shifts every later value
        // into another parameter, so changes must follow getQuote's parameter order exactly. Nulls
        // and empty strings fill the slots this flow has no data for, and the vehicle nickname and
        // the model code each appear twice.
        Disposable d = GetQuoteRepository.getInstance().getQuote(
                bundle.getFirstName(), bundle.getLastName(), requestData, address, zipCode, city, province,country, bundle.getEmail(), bundle.getPhone(), "1", consensusMarketingString,
                bundle.getOwnedCar().getVehicleNickname(), "", dealerPoiModelView.getTitle(), dealerPoiModelView.getSincomCode(), dealerPoiModelView.getSiteCode(), dealerPoiModelView.getService(),
                dealerPoiModelView.getDealerCity(),dealerPoiModelView.getAddressString(), dealerPoiModelView.getDealerMarket(), dealerPoiModelView.getDealerPhone(), dealerPoiModelView.getDealerMail(), consensusThirdPartesMarketingString, consensusProfilingString, "",
                null, bundle.getMoparItem().getName(), null, null, null, bundle.getOwnedCar().getVehicleModelCode(), bundle.getOwnedCar().getVehicleModelCode(),
                bundle.getOwnedCar().getVehicleNickname(), "", null, null, null, null)
                .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.handleNetworkError(DISPOSABLE_ASK_PLAN_DEALER))
                .subscribeWith(new SimpleDisposableObserver<PostGetQuoteResponseDto>() {
                    // Only success is handled here; failures are left to the two composed
                    // transformers.
                    @Override
                    public void onNext(PostGetQuoteResponseDto response) {
                        //REMOTE CALL IS OK
                        final String EVENT_REMOTE_CALL_SUCCESS = "remote_call_success";
                        addViewEvent(EVENT_REMOTE_CALL_SUCCESS, new Runnable() {
                            @Override
                            public void run() {


                                getView().onUserDataSubmitted();
                            }
                        });
                    }
                });

        // The key matches the one given to handleNetworkError, tying the error handling and the
        // stored subscription to the same name.
        disposables.add(DISPOSABLE_ASK_PLAN_DEALER,d);



    }
}
