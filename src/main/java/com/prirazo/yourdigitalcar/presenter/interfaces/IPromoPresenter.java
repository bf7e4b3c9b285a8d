/*
 * Declares a plain IMVPPresenter that loads and dismisses a promo, both without arguments.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IPromoView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IPromoPresenter extends IMVPPresenter<IPromoView> {
    void loadPromo();
    void dismissPromo();
}
