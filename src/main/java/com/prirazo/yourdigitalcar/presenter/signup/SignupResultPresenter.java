/*
 * Sets up the signup result screen by giving its view a new, empty SignupViewModel on creation.
 * When the UI is destroyed it only delegates to the base class, since it holds no subscriptions to
 * dispose.
 */
package com.prirazo.yourdigitalcar.presenter.signup;

import com.prirazo.yourdigitalcar.presenter.interfaces.ISignupResultPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.ISignupResultView;
import com.prirazo.yourdigitalcar.view.viewmodel.SignupViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class SignupResultPresenter extends AMVPPresenter<ISignupResultView> implements ISignupResultPresenter {

    @Override
    public void onViewCreated(final ISignupResultView view) {
        super.onViewCreated(view);

        view.setViewModel(new SignupViewModel());
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
    }
}
