package com.prirazo.yourdigitalcar.view.bookappointment;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.view.dealer.DealerMapTest;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book a service appointment (job 26): a signed-in owner picks the work, a day, the dealer, a free time slot,
 * the contact data and the consents; the backend books it and the completion screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BookAppointmentTest {

    private static Fragment current(BookAppointmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.appointment_container);
    }

    @Test
    public void bookAServiceAppointment() {
        DealerMapTest.locateUser();
        AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!").subscribe();
        DealerMapTest.settle();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BookAppointmentActivity.start(home, "Panda", "", "V1", "Panda", "PANDA", "PANDA");
        BookAppointmentActivity activity = Robolectric.buildActivity(BookAppointmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        DealerMapTest.settle();
        RecyclerView items = activity.findViewById(R.id.interventions_recycler_view);
        items.getChildAt(1).performClick();
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        DealerMapTest.settle();
        activity.findViewById(R.id.book_appointment_step_1_continue).performClick();
        DealerMapTest.settle();
        activity.findViewById(R.id.book_appointment_step_2_continue).performClick();
        DealerMapTest.settle();
        DealerMapTest.tapUsersDealer(activity, R.id.dealer_selection_map);
        activity.findViewById(R.id.book_test_drive_poi_btn_detail).performClick();
        DealerMapTest.settle();
        RecyclerView slots = activity.findViewById(R.id.time_slot_pager);
        slots.getChildAt(0).findViewById(R.id.time_slot_select_button).performClick();
        DealerMapTest.settle();
        ((ValidatedFieldView) activity.findViewById(R.id.book_appointment_text_name)).setTextValue("Anna");
        ((ValidatedFieldView) activity.findViewById(R.id.book_appointment_text_surname)).setTextValue("Bianchi");
        ((ValidatedFieldView) activity.findViewById(R.id.book_appointment_text_email)).setTextValue("anna@mail.example");
        ((ValidatedFieldView) activity.findViewById(R.id.book_appointment_text_mobile)).setTextValue("3331234567");
        activity.findViewById(R.id.book_appointment_btn_continue).performClick();
        DealerMapTest.settle();
        for (int id : new int[]{R.id.more_question_validation_marketing, R.id.more_question_validation_profile, R.id.more_question_validation_other_marketing}) {
            ((ValidatedRadioButtonsDescriptionView) activity.findViewById(id)).setDefaultAnswer(false);
        }
        activity.findViewById(R.id.book_appointment_btn_continue).performClick();
        DealerMapTest.settle();
        assertTrue(current(activity) instanceof BookAppointmentCompletedFragment);
    }
}
