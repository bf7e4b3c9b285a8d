package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IPromoPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.PromoViewModel;

/**
 * PromoView
 */
public interface IPromoView extends IBaseNetworkMVPView<PromoViewModel, IPromoPresenter>  {
    /**
     * Signals an empty result
     */
    void showPromoEmpty();
}
