/*
 * Declares a plain IMVPPresenter whose two no-argument calls apply and reset the view options.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IViewOptionsView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IViewOptionsPresenter extends IMVPPresenter<IViewOptionsView> {
    void applyViewOptions();
    void resetViewOptions();
}
