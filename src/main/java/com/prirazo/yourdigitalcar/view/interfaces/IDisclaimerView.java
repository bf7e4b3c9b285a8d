/*
 * Disclaimer screen contract with no calls of its own, built on the plain library view rather than
 * the network base.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IDisclaimerPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.DisclaimerViewModel;
import com.fennelia.android.mvp.view.IMVPView;

public interface IDisclaimerView extends IMVPView<DisclaimerViewModel, IDisclaimerPresenter> {
}
