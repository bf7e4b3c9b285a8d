/*
 * Book-appointment variant for this flow, built on the shared book-appointment final step instead
 * of the user-data form and bound to MoparBookAppointmentFinalStepPresenter.
 */
package com.prirazo.yourdigitalcar.view.mopar.userdata;

import android.os.Bundle;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.mopar.MoparBookAppointmentFinalStepPresenter;
import com.prirazo.yourdigitalcar.view.bookappointment.ABookAppointmentFinalStepFragment;
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentFinalStepBundle;
import com.prirazo.yourdigitalcar.view.mopar.AMoparUserDataActivity;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;

@MVPPresenterBinder(lifecycle = 0, presenter = MoparBookAppointmentFinalStepPresenter.class)
public class MoparUserDataBookAppointmentFinalFragment extends ABookAppointmentFinalStepFragment {

    public static final String TAG = "MoparUserDataBookAppointmentFinalFragment";

    public MoparUserDataBookAppointmentFinalFragment() {
    }

    public static ABookAppointmentFinalStepFragment newInstance(BookAppointmentFinalStepBundle bundle) {
        // Arguments come from the parent's createArguments rather than from a key set here.
        Bundle arguments = ABookAppointmentFinalStepFragment.createArguments(bundle);
        MoparUserDataBookAppointmentFinalFragment fragment = new MoparUserDataBookAppointmentFinalFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void showBookingConfirmed() {
        // After the parent's confirmation handling, this marks the host AMoparUserDataActivity
        // done. The parent bundle's data must be a MoparGenericBundle. The consent answers held on
        // the parent bundle are copied into it so they travel on to
        // MoparUserDataCompletedFragment, which replaces the current fragment in R.id.container
        // with no back-stack entry.
        super.showBookingConfirmed();
        ((AMoparUserDataActivity) getActivity()).setDone(true);
        MoparGenericBundle moparBundle = (MoparGenericBundle) bundle.getData();
        moparBundle.setConsensusMarketing(bundle.isConsensusMarketing());
        moparBundle.setConsensusProfiling(bundle.isConsensusProfiling());
        moparBundle.setConsensusThirdPartiesMarketing(bundle.isConsensusThirdPartiesMarketing());

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, MoparUserDataCompletedFragment.newInstance(moparBundle), MoparUserDataCompletedFragment.TAG)
                .commit();
    }

}
