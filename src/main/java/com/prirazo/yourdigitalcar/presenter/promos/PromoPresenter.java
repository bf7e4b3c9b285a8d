/*
 * Loads promotions for a promo screen in two stages. dismissPromo fetches the vehicle models and
 * converts them to car avatars. It then passes them to loadPromos, which builds one promo model
 * view per response and publishes it through a "refresh_ui" view event. Without owned cars, only
 * the pre-sale promos are converted. If any avatar is owned, the pre-sale response is instead
 * zipped with the after-sale promos merged across all owned vehicles. onViewCreated creates the
 * collector and the error helper that both loads use, and onUIDestroyed disposes every stored
 * subscription.
 */
package com.prirazo.yourdigitalcar.presenter.promos;

import com.prirazo.yourdigitalcar.model.network.http.data.promo.GetPromoResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.repository.PromoRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.converter.promo.PromoConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IPromoPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IPromoView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.PromoViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PromoPresenter
        extends AMVPPresenter<IPromoView>
        implements
        IPromoPresenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    private void loadPromos(final List<CarAvatarModelView> carModels) {
        // This source is held in its own variable so it can become the first zip source when
        // promos is replaced below. In that case the mapped chain built here is never subscribed.
        final Observable<GetPromoResponseDto> preSalePromos = PromoRepository.getInstance().getPromos();
        Observable<PromoModelView> promos = preSalePromos
                        .map(new Function<GetPromoResponseDto, PromoModelView>() {
                            @Override
                            public PromoModelView apply(GetPromoResponseDto getPromoResponseDto) throws Exception {
                                // Each pre-sale response becomes one PromoModelView, built from
                                // its data, the view's Android context and the same car avatar
                                // list.
                                return PromoConverter.buildPreSalePromos(
                                        getView().getAndroidViewContext(),
                                        getPromoResponseDto.getData(),
                                        carModels
                                );
                            }
                        });
        // An owner gets the after-sale offers of every owned car beside the pre-sale ones.
        for (CarAvatarModelView carModel : carModels) {
            // The first owned avatar switches the pipeline, and the break stops further zips,
            // because the after-sale request already covers every owned vehicle. For example, with
            // avatars [not owned, owned, owned] the zip is built once, at the second avatar.
            if (carModel.isOwned()) {
                // The owned-vehicle list is flattened to single vehicles, and concatMap fetches
                // after-sale promos per VIN in order. reduce then appends each later response's
                // data into the first response object. For example, VINs with 2 and 3 promos give
                // one response holding 5 entries. If no owned vehicle comes back, reduce completes
                // empty, so the zip completes without emitting and the view is not refreshed.
                promos = Observable.zip(preSalePromos, UserProfileRepository.getInstance().getOwnedVehiclesList()
                        .flatMapIterable(owned -> owned.getData().getOwnedVehicle())
                        .concatMap(owned -> PromoRepository.getInstance().getAfterSalePromos(owned.getVin()))
                        .reduce((all, more) -> { all.getData().addAll(more.getData()); return all; })
                        .toObservable(), toAfterSalePromos(carModels));
                break;
            }
        }
        // The retry transform and the error transform wrap whichever stream was chosen above. The
        // key also names this call for the error helper.
        disposables.add("disposable_get_promo_pre_sale",
                promos
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("disposable_get_promo_pre_sale"))
                        .subscribeWith(new SimpleDisposableObserver<PromoModelView>() {
                            @Override
                            public void onNext(final PromoModelView promoModelView) {
                                addViewEvent("refresh_ui", new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each emission replaces the view model's promo model view
                                        // before the view is told to refresh its empty-state
                                        // display.
                                        getView().getViewModel().setPromoModelView(promoModelView);
                                        getView().showPromoEmpty();
                                    }
                                });
                            }
                        }));
    }

    @Override
    public void dismissPromo() {
        // The only entry point that starts a load in this class. Each models response starts a new
        // loadPromos with freshly converted avatars.
        disposables.add("disposable_get_models",
                VehicleRepository.getInstance().getModels(false)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("disposable_get_models"))
                        .subscribeWith(new SimpleDisposableObserver<GetModelsResponseDto>() {
                            @Override
                            public void onNext(GetModelsResponseDto getModelsResponseDto) {
                                ArrayList<CarAvatarModelView> carModels = GetModelsConverter.toCarAvatars(getModelsResponseDto);
                                loadPromos(carModels);
                            }
                        }));
    }

    @Override
    public void onViewCreated(IPromoView view) {
        super.onViewCreated(view);
        disposables = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());

        getView().setViewModel(new PromoViewModel());
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        // Disposing here stops pending requests, so responses that arrive after the view is
        // destroyed no longer run these observers.
        disposables.disposeAll();
    }

    @Override
    public void loadPromo() {
        // This does not start a fresh load; it only lets the helper re-run a call it is holding
        // after an error.
        networkErrorHelper.triggerRetry();
    }

    /**
     * The raw List is passed straight to the converter. The first argument is the pre-sale
     * response, which is zip's first source. The second is the after-sale response merged across
     * all owned vehicles.
     */
    private BiFunction<GetPromoResponseDto, GetPromoResponseDto, PromoModelView> toAfterSalePromos(final List carModels) {
        return new BiFunction<GetPromoResponseDto, GetPromoResponseDto, PromoModelView>() {
            @Override
            public PromoModelView apply(GetPromoResponseDto getPromoResponseTelepassDto, GetPromoResponseDto getPromoResponseApoloDto) throws Exception {
                return PromoConverter.buildAfterSalePromos(getView().getAndroidViewContext(), getPromoResponseTelepassDto.getData(), getPromoResponseApoloDto.getData(), carModels);
            }
        };
    }
}
