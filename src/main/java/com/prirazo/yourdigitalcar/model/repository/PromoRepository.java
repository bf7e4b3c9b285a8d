/*
 * Wraps three promo requests of NetworkProvider as Observables whose results are delivered on the
 * Android main thread. These are pre-sale promos, after-sale promos for a vehicle's VIN, and the
 * detail of one pre-sale article at a given dealer. The repository holds no state besides its
 * lazily created singleton. It only converts each provider result to an Observable and moves its
 * delivery to the main thread.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.promo.GetPromoDetailsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.promo.GetPromoResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PromoRepository {
    private static PromoRepository instance;

    private PromoRepository() {
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized PromoRepository getInstance() {
        if (null != instance) {
            return instance;
        }
        instance = new PromoRepository();
        return instance;
    }

    public Observable<GetPromoResponseDto> getPromos() {
        return NetworkProvider
                .getInstance()
                .getPromoPreSale()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetPromoResponseDto> getAfterSalePromos(String vin) {
        return NetworkProvider
                .getInstance()
                .getPromoAfterSale(vin)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetPromoDetailsResponseDto> getPromoDetails(String articleId, String dealerId) {
        return NetworkProvider
                .getInstance()
                .getPromoPreSaleDetail(articleId, dealerId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
