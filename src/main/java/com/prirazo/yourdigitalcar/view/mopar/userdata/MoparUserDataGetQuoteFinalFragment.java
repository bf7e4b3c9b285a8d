/*
 * Final quote step of the user-data flow. newInstance stores the GenericUserDataBundle in the
 * arguments under "BUNDLE". The class overrides the base class's submitBundle hook so that the
 * bundle goes to the MoparUserDataGetQuoteFinalStepPresenter bound by the annotation.
 */
package com.prirazo.yourdigitalcar.view.mopar.userdata;

import android.os.Bundle;

import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;
import com.prirazo.yourdigitalcar.presenter.mopar.MoparUserDataGetQuoteFinalStepPresenter;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;

@MVPPresenterBinder(lifecycle = 0, presenter = MoparUserDataGetQuoteFinalStepPresenter.class)
public class MoparUserDataGetQuoteFinalFragment extends AMoparUserDataFinalStepFragment {

    public static final String TAG9 = MoparUserDataGetQuoteFinalFragment.class.getSimpleName();

    public static MoparUserDataGetQuoteFinalFragment newInstance(final GenericUserDataBundle bundle) {
        MoparUserDataGetQuoteFinalFragment fragment = new MoparUserDataGetQuoteFinalFragment();

        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putParcelable("BUNDLE", bundle);
        fragment.setArguments(argumentsBundle);

        return fragment;
    }

    @Override
    protected void submitBundle(final MoparGenericBundle bundle) {
        // The presenter's submitUserData does the actual submission; this fragment only hands the
        // bundle over.
        getPresenter().submitUserData(bundle);
    }
}
