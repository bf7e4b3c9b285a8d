/*
 * Declares a network-backed dealer list presenter: it loads dealers and, for a given dealer seed
 * model, selects it, opens its details or navigates to it.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IYourDealerListView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerSeedModelView;

public interface IYourDealerListPresenter extends IBaseNetworkPresenter<IYourDealerListView> {
    void loadDealers();
    void selectDealer(DealerSeedModelView model);
    void openDealerDetails(DealerSeedModelView model);
    void navigateToDealer(DealerSeedModelView model);
}
