/*
 * Declares a plain IMVPPresenter, not the network-backed base, that opens a manual leaf by manual
 * id and article id.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IManualNavigationLeafView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IManualNavigationLeafPresenter extends IMVPPresenter<IManualNavigationLeafView> {
    void openManualLeaf(String manualId, String articleId);
}
