/*
 * Ask-info variant of the final user-data step. It is bound to
 * MoparUserDataAskInfoFinalStepPresenter and, before submitting, copies the signed-in user's
 * postal address into the bundle.
 */
package com.prirazo.yourdigitalcar.view.mopar.userdata;

import android.os.Bundle;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;
import com.prirazo.yourdigitalcar.presenter.mopar.MoparUserDataAskInfoFinalStepPresenter;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;

@MVPPresenterBinder(lifecycle = 0, presenter = MoparUserDataAskInfoFinalStepPresenter.class)
public class MoparUserDataAskInfoFinalFragment extends AMoparUserDataFinalStepFragment {

    public static final String TAG = "MoparUserDataAskInfoFinalFragment";

    public MoparUserDataAskInfoFinalFragment() {
    }

    /**
     * Stores the bundle under "BUNDLE", the key the base fragment reads in onCreate, where it is
     * taken as a MoparGenericBundle, so callers must pass that subclass.
     */
    public static MoparUserDataAskInfoFinalFragment newInstance(GenericUserDataBundle bundle) {
        MoparUserDataAskInfoFinalFragment fragment = new MoparUserDataAskInfoFinalFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("BUNDLE", bundle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void submitBundle(MoparGenericBundle bundle) {
        // With no signed-in user, the address fields keep whatever values the bundle already had,
        // and the data is sent either way.
        if (UserSessionManager.getInstance().hasUser()) {
            bundle.setAddress(UserSessionManager.getInstance().getUser().getAddress());
            bundle.setZipCode(UserSessionManager.getInstance().getUser().getZipCode());
            bundle.setCity(UserSessionManager.getInstance().getUser().getCity());
            bundle.setProvince(UserSessionManager.getInstance().getUser().getProvince());
            bundle.setCountry(UserSessionManager.getInstance().getUser().getCountry());
        }
        getPresenter().submitUserData(bundle);
    }
}
