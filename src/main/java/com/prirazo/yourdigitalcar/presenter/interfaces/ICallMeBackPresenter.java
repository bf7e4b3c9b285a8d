/*
 * Presenter contract with a single submitRequest action; it extends IMVPPresenter directly, so it
 * has no retry hook.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ICallMeBackView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface ICallMeBackPresenter extends IMVPPresenter<ICallMeBackView> {
    void submitRequest();
}
