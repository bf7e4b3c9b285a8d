/*
 * Holds one PromoModelView, set by the presenter and read by the view, and toString prints it for
 * logging.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.promo.PromoModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class PromoViewModel implements IMVPViewModel
{

    /**
     * Null until setPromoModelView is called, so the view must check before reading it.
     */
    private PromoModelView promoModelView;

    public PromoModelView getPromoModelView()
    {
        return promoModelView;
    }

    public void setPromoModelView(PromoModelView promoModelView)
    {
        this.promoModelView = promoModelView;
    }

    @Override
    public String toString()
    {
        return "PromoViewModel{" +
                "promoModelView=" + promoModelView +
                '}';
    }
}
