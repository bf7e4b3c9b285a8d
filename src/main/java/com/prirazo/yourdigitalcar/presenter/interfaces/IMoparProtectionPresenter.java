/*
 * Declares a network-backed presenter that requests protection information and handles the
 * selection of one protection item model from the view.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IMoparProtectionView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemModelView;

public interface IMoparProtectionPresenter extends IBaseNetworkPresenter<IMoparProtectionView> {
    void requestProtectionInfo();
    void selectProtectionItem(MoparProtectionItemModelView item);
}
