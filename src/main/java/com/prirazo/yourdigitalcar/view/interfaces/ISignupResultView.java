package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ISignupResultPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.SignupViewModel;
import com.fennelia.android.mvp.view.IMVPView;

/**
 * Signup Result interface.
 */
public interface ISignupResultView extends IMVPView<SignupViewModel, ISignupResultPresenter> {

}
