/*
 * Presenter for the disclaimer screen. It attaches to its view through the base presenter's
 * creation callback and adds no behaviour of its own.
 */
package com.prirazo.yourdigitalcar.presenter.firstaccess;

import com.prirazo.yourdigitalcar.presenter.interfaces.IDisclaimerPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IDisclaimerView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class DisclaimerPresenter extends AMVPPresenter<IDisclaimerView> implements
        IDisclaimerPresenter {

    @Override
    public void onViewCreated(IDisclaimerView view) {
        super.onViewCreated(view);
    }
}
