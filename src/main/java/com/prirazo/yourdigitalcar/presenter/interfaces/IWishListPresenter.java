/*
 * Declares a network-backed wish list presenter that loads the list, adds a wish item to a
 * selected car avatar, and removes a wish item.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IWishListView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.wishlist.WishItemModelView;

public interface IWishListPresenter extends IBaseNetworkPresenter<IWishListView> {
    void loadWishList();
    void addWishItemToCar(WishItemModelView model, CarAvatarModelView selectedCar);
    void removeWishItem(WishItemModelView model);
}
