/*
 * Declares a plain IMVPPresenter for ISignupResultView that adds no operations of its own.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ISignupResultView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface ISignupResultPresenter extends IMVPPresenter<ISignupResultView> {
}
