/*
 * Final step of the booking flow: when showBookingConfirmed is called, it copies the three consent
 * answers from its step bundle onto the BookAppointmentBundle that bundle carries and hands the
 * result to the host activity for submission.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

import android.os.Bundle;

import com.prirazo.yourdigitalcar.presenter.bookappointment.BookAppointmentStep5Presenter;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;

@MVPPresenterBinder(
        lifecycle = 0,
        presenter = BookAppointmentStep5Presenter.class
)
public class BookAppointmentFinaStepFragment extends ABookAppointmentFinalStepFragment {

    public static ABookAppointmentFinalStepFragment newInstance(BookAppointmentFinalStepBundle bundle) {
        Bundle argument = ABookAppointmentFinalStepFragment.createArguments(bundle);

        BookAppointmentFinaStepFragment fragment = new BookAppointmentFinaStepFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void showBookingConfirmed() {
        super.showBookingConfirmed();
        // The step bundle's data must be a BookAppointmentBundle, or this cast throws; the consent
        // flags are written onto it before it is submitted.
        BookAppointmentBundle bookAppointmentBundle = (BookAppointmentBundle)bundle.getData();
        bookAppointmentBundle.setConsensusMarketing(bundle.isConsensusMarketing());
        bookAppointmentBundle.setConsensusProfiling(bundle.isConsensusProfiling());
        bookAppointmentBundle.setConsensusThirdPartiesMarketing(bundle.isConsensusThirdPartiesMarketing());
        // The host activity must implement IBookAppointmentBinder, or Class.cast throws
        // ClassCastException.
        IBookAppointmentBinder bookAppointmentBinder = IBookAppointmentBinder.class.cast(getActivity());
        bookAppointmentBinder.submitBookAppointment(ObjectUtils.copyParcelable(bookAppointmentBundle, BookAppointmentBundle.CREATOR));
    }
}
