/*
 * Holds the single dealer detail shown on one dealer screen, stored through a plain getter and
 * setter. The detail is null until setModelView is called, and toString prints it for logging.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerDetailModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class YourDealerViewModel implements IMVPViewModel {

    // ================================================
    // Private Attributes
    // ================================================

    private DealerDetailModelView modelView;


    // ================================================
    // Getter and Setter
    // ================================================

    public DealerDetailModelView getModelView() {
        // Returns null when no detail has been set yet.
        return modelView;
    }

    public void setModelView(DealerDetailModelView modelView) {
        this.modelView = modelView;
    }


    // ================================================
    // Others
    // ================================================

    @Override
    public String toString() {
        return "YourDealerViewModel{" +
                "modelView=" + modelView +
                '}';
    }

}
