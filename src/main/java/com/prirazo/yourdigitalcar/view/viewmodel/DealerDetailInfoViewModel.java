/*
 * Holds one dealer detail view item and a preferred flag for an MVP screen. The flag starts false,
 * and toString prints both values.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerDetailModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class DealerDetailInfoViewModel implements IMVPViewModel {
    private boolean isPreferred;
    private DealerDetailModelView modelView;

    public DealerDetailModelView getModelView() {
        return modelView;
    }

    public boolean isPreferred() {
        return isPreferred;
    }

    public void setModelView(DealerDetailModelView modelView) {
        this.modelView = modelView;
    }

    public void setPreferred(boolean preferred) {
        // Assigns the field directly. The getter is isPreferred, so bean-style tools see the
        // property as preferred.
        isPreferred = preferred;
    }

    @Override
    public String toString() {
        return "DealerDetailInfoViewModel{" +
                "isPreferred=" + isPreferred +
                ", modelView=" + modelView +
                '}';
    }
}
