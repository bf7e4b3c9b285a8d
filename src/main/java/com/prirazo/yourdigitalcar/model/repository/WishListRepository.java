/*
 * Wraps the wish-list network calls of NetworkProvider as Observables that deliver on the Android
 * main thread. It also keeps a process-wide item count and pushes each new value to subscribers of
 * a PublishSubject. Callers get the single instance from getInstance and run a fetch, remove or
 * add-to-configuration call. After a result they call setCount, so that every current count
 * subscriber hears the new value.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.AddWishListItemToConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.GetWishListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.PostAddWishListItemToConfigurationRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.RemoveWishlistItemResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class WishListRepository {

    private static WishListRepository instance = null;
    /**
     * As a PublishSubject it replays nothing: a subscriber only receives counts set after it
     * subscribed.
     */
    private PublishSubject<Integer> countChanges = PublishSubject.create();
    private int count = 0;

    private WishListRepository() {
    }

    /**
     * Synchronized, so two threads calling at once still end up sharing one instance.
     */
    public static synchronized WishListRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new WishListRepository();
        return instance;
    }

    public Observable<GetWishListResponseDto> getWishList() {
        return NetworkProvider.getInstance().getWishList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public PublishSubject<Integer> getCountChanges() {
        return countChanges;
    }

    public Observable<RemoveWishlistItemResponseDto> removeItem(String session) {
        return NetworkProvider.getInstance().removeWishListItem(session)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddWishListItemToConfigurationResponseDto> addItemToConfiguration(PostAddWishListItemToConfigurationRequestDto data) {
        return NetworkProvider.getInstance().addWishListItemToConfiguration(data)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setCount(int count) {
        this.count = count;
        // The field is updated before emitting, and onNext delivers on the thread that called
        // setCount.
        countChanges.onNext(this.count);
    }

}
