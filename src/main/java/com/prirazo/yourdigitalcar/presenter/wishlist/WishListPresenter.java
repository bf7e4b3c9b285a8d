/*
 * Backs the wish list screen: it loads wish items together with car models and groups the items by
 * car into a map on the WishListViewModel. The repository's item count is recomputed from that map
 * after each load and each removal. onViewCreated builds the DisposableCollector, the error helper
 * and the view model, so it must run before any request method, and onViewDestroyed disposes all
 * subscriptions. Every request passes through the same retry and error transformers, and view
 * updates are handed to addViewEvent. Adding an item first fetches the car's current configuration
 * and sends the add request only when that configuration is valid.
 */
package com.prirazo.yourdigitalcar.presenter.wishlist;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.AddWishListItemToConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.GetWishListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.PostAddWishListItemToConfigurationRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.RemoveWishlistItemResponseDto;
import com.prirazo.yourdigitalcar.model.repository.BotManagementRepository;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.model.repository.WishListRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IWishListPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IWishListView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.wishlist.WishItemModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.WishListViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class WishListPresenter extends AMVPPresenter<IWishListView> implements IWishListPresenter {
    /**
     * Keyed store of subscriptions; each request method here uses its own key.
     */
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewDestroyed(boolean isFinishing, int changingConfigurations) {
        super.onViewDestroyed(isFinishing, changingConfigurations);

        // The unconditional call disposes on every view destruction, configuration changes
        // included, so in-flight requests end with the view. onViewCreated then builds a new
        // collector.
        disposables.disposeAll();
    }

    @Override
    public void loadWishList() {
        // The grouping runs only after both the wish-list call and the models call have emitted;
        // an error in either one skips it.
        disposables.add("key_disposable_get_wish_list", Observable.zip(
                WishListRepository.getInstance().getWishList(),
                VehicleRepository.getInstance().getModels(false),
                new BiFunction<GetWishListResponseDto, GetModelsResponseDto, Map<CarAvatarModelView, List<WishItemModelView>>>() {
                    @Override
                    public Map<CarAvatarModelView, List<WishItemModelView>> apply(GetWishListResponseDto wishListDto, GetModelsResponseDto carModels) throws Exception {
                        return GetModelsConverter.groupWishItemsByCar(wishListDto.getData(), carModels.getModelList());
                    }
                })
                .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                        "type_not_blocking", new ErrorRetryConditionAuth())
                )
                .compose(networkErrorHelper.handleNetworkError("key_disposable_get_wish_list"))
                .subscribeWith(new SimpleDisposableObserver<Map<CarAvatarModelView, List<WishItemModelView>>>() {
                    @Override
                    public void onNext(Map<CarAvatarModelView, List<WishItemModelView>> itemMap) {
                        addViewEvent("init_ui", new Runnable() {
                            @Override
                            public void run() {
                                // The map is stored first and the count is derived from that same
                                // map, so the view model and the repository agree on the number of
                                // items.
                                getView().getViewModel().getWishListModelView().setWishItemMap(itemMap);
                                getView().hideLoading();
                                WishListRepository.getInstance().setCount(countWishItems(itemMap));
                            }
                        });
                    }
                }));
    }

    @Override
    public void onViewCreated(IWishListView view) {
        super.onViewCreated(view);
        disposables = new DisposableCollector();
        // The cast requires the view to implement IBaseNetworkMVPView; any other view throws
        // ClassCastException.
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
        getView().setViewModel(new WishListViewModel());
    }

    @Override
    public void removeWishItem(WishItemModelView item) {
        disposables.add("REMOVE_WISHLIST_ITEM", WishListRepository.getInstance().removeItem(item.getId())
                .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                        "type_not_blocking", new ErrorRetryConditionAuth())
                )
                .compose(networkErrorHelper.handleNetworkError("REMOVE_WISHLIST_ITEM"))
                .map(new Function<RemoveWishlistItemResponseDto, RemoveWishlistItemResponseDto>() {
                    // Runs after the server confirms the removal and edits the view model's map
                    // before the UI event. It removes the item from every car's list and drops any
                    // car left with no items.
                    @Override
                    public RemoveWishlistItemResponseDto apply(RemoveWishlistItemResponseDto removeWishlistItemResponseDto) throws Exception {
                        Map<CarAvatarModelView, List<WishItemModelView>> wishItemMap = getView().getViewModel().getWishListModelView().getWishItemMap();
                        Iterator<CarAvatarModelView> carIterator = wishItemMap.keySet().iterator();
                        while (carIterator.hasNext()) {
                            CarAvatarModelView car = carIterator.next();
                            // List.remove relies on WishItemModelView equality and removes only
                            // the first matching element in each car's list.
                            wishItemMap.get(car).remove(item);

                            if (wishItemMap.get(car).size() == 0) {
                                // Removal goes through the iterator so the key set can change
                                // during the loop; removing through the map itself here would
                                // throw ConcurrentModificationException.
                                carIterator.remove();
                            }
                        }
                        // For example, with two cars holding 2 and 1 items, removing the only item
                        // of the second car drops that car and sets the count to 2.
                        WishListRepository.getInstance().setCount(countWishItems(wishItemMap));
                        return removeWishlistItemResponseDto;
                    }
                })
                .subscribeWith(new SimpleDisposableObserver<RemoveWishlistItemResponseDto>() {
                    @Override
                    public void onNext(RemoveWishlistItemResponseDto removeWishlistItemResponseDto) {
                        addViewEvent("refresh_ui", new Runnable() {
                            @Override
                            public void run() {
                                getView().hideLoading();
                            }
                        });
                    }
                }));
    }

    @Override
    public void addWishItemToCar(WishItemModelView item, CarAvatarModelView carView) {
        // The current configuration for the item's car code decides whether the add request is
        // sent at all.
        disposables.add("key_disposable_add_wish_item", BotManagementRepository.getInstance().getCurrentConfiguration(item.getCarCode())
                        .flatMap(new Function<ConfigurationResponseDto, ObservableSource<AddWishListItemToConfigurationResponseDto>>() {
                            @Override
                            public ObservableSource<AddWishListItemToConfigurationResponseDto> apply(ConfigurationResponseDto configurationResponseDto) throws Exception {
                                // A valid configuration leads to the add request, built from the
                                // item's car code, item code and id.
                                if (configurationResponseDto.isValid()) {
                                    PostAddWishListItemToConfigurationRequestDto requestDto = new PostAddWishListItemToConfigurationRequestDto();
                                    requestDto.carCode = item.getCarCode();
                                    requestDto.itemCode = item.getItemCode();
                                    requestDto.itemId = item.getId();
                                    return WishListRepository.getInstance().addItemToConfiguration(requestDto);
                                } else {
                                    // An invalid configuration emits an empty response instead of
                                    // an error, so the subscriber still runs and passes that
                                    // response's getData() to the view.
                                    AddWishListItemToConfigurationResponseDto dto = new AddWishListItemToConfigurationResponseDto();
                                    return Observable.just(dto);
                                }
                            }
                        })
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                                "type_not_blocking", new ErrorRetryConditionAuth())
                        )
                        .compose(networkErrorHelper.handleNetworkError("key_disposable_add_wish_item"))
                        .subscribe(new Consumer<AddWishListItemToConfigurationResponseDto>() {
                            @Override
                            public void accept(AddWishListItemToConfigurationResponseDto dto) throws Exception {
                                // carView is captured from the original call and handed back to
                                // the view together with the response data.
                                addViewEvent("refresh_ui", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().addConfigurationToCart(dto.getData(), carView);
                                    }
                                });
                            }
                        })
        );
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    /**
     * Sums the list sizes, and CollectionUtils.size counts a null list as 0. For example, lists of
     * 3, null and 2 give 5, and an empty map gives 0.
     */
    private int countWishItems(Map<CarAvatarModelView, List<WishItemModelView>> itemMap) {
        int itemsCount = 0;
        for (Map.Entry<CarAvatarModelView, List<WishItemModelView>> itemEntry : itemMap.entrySet()) {
            itemsCount += CollectionUtils.size(itemEntry.getValue());
        }
        return itemsCount;
    }
}
