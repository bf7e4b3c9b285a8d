/*
 * Final booking step for the flow run by `NotificationBookAppointmentActivity`, with its presenter
 * bound through the annotation. When the booking is confirmed, it marks the host's flow finished
 * and copies the three consent choices from its bundle into the user data. It then replaces the
 * container with the completion screen built from that data.
 */
package com.prirazo.yourdigitalcar.view.notification;

import android.os.Bundle;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;
import com.prirazo.yourdigitalcar.presenter.notification.NotificationBookAppointmentFinalStepPresenter;
import com.prirazo.yourdigitalcar.view.bookappointment.ABookAppointmentFinalStepFragment;
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentFinalStepBundle;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;

@MVPPresenterBinder(
        lifecycle = 0,
        presenter = NotificationBookAppointmentFinalStepPresenter.class
)
public class NotificationBookAppointmentFinalFragment extends ABookAppointmentFinalStepFragment
{
    public static final String tag = "NotificationBookAppointmentFinalFragment";

    /**
     * Arguments are built by the base class from the final-step bundle, so the base class can read
     * them back.
     */
    public static ABookAppointmentFinalStepFragment newInstance(BookAppointmentFinalStepBundle bundle)
    {
        Bundle args = ABookAppointmentFinalStepFragment.createArguments(bundle);
        NotificationBookAppointmentFinalFragment fragment = new NotificationBookAppointmentFinalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showBookingConfirmed()
    {
        super.showBookingConfirmed();

        ((NotificationBookAppointmentActivity)getActivity()).setFlowFinished(true);
        GenericUserDataBundle userDataBundle = (GenericUserDataBundle) bundle.getData();
        userDataBundle.setConsensusMarketing(bundle.isConsensusMarketing());
        userDataBundle.setConsensusProfiling(bundle.isConsensusProfiling());
        userDataBundle.setConsensusThirdPartiesMarketing(bundle.isConsensusThirdPartiesMarketing());
        // The completion screen is not added to the back stack and takes this step's place in the
        // same container.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, NotificationUserDataCompletedFragment.newInstance(userDataBundle), NotificationUserDataCompletedFragment.TAG).commit();
    }
}
