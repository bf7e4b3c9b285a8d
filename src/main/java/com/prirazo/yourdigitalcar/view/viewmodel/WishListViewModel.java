/*
 * Holds a WishListModelView that starts as a fresh instance, so getWishListModelView returns
 * non-null unless a caller sets null.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.wishlist.WishListModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class WishListViewModel implements IMVPViewModel
{
    private WishListModelView wishListModelView = new WishListModelView();

    public WishListModelView getWishListModelView()
    {
        return wishListModelView;
    }

    /**
     * Replaces the default instance outright, and null is accepted.
     */
    public void setWishListModelView(WishListModelView wishListModelView)
    {
        this.wishListModelView = wishListModelView;
    }

    @Override
    public String toString()
    {
        return "WishListViewModel{" +
                "wishListModelView=" + wishListModelView +
                '}';
    }
}
