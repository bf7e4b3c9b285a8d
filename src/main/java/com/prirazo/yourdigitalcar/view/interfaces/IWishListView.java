/*
 * Declares the callbacks a wish list screen offers its presenter, on top of the network MVP view
 * contract: adding a chosen configuration, together with its car avatar model, to the cart, and
 * hiding loading.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.AddToCarConfigurationDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IWishListPresenter;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.WishListViewModel;

public interface IWishListView extends IBaseNetworkMVPView<WishListViewModel, IWishListPresenter> {

    void addConfigurationToCart(AddToCarConfigurationDto configuration, CarAvatarModelView carAvatarModel);

    void hideLoading();

}
