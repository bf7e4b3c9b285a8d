/*
 * Declares a plain IMVPPresenter for the owner manual: it loads the manual and, for a given item
 * model, either downloads it or opens it.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IOwnerManualView;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.OwnerManualItemModelView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IOwnerManualPresenter extends IMVPPresenter<IOwnerManualView> {
    void loadOwnerManual();
    void downloadManualItem(OwnerManualItemModelView model);
    void openManualItem(OwnerManualItemModelView model);
}
