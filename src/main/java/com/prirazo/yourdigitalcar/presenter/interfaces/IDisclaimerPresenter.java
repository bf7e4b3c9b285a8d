package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IDisclaimerView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

/**
 * Empty presenter contract that only fixes the disclaimer view type.
 */
public interface IDisclaimerPresenter extends IMVPPresenter<IDisclaimerView> {
}
