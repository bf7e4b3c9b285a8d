/*
 * Walks two routes to a service booking under Robolectric, using helpers from DealerMapTest,
 * StartPathTest, ChatBotTest, MenuSectionsTest and AccountTestSupport. Every click or tap is
 * followed by a settle or a wait, so backend replies and fragment changes finish before the next
 * step looks up its views. The steps follow the screens' order and cannot be reordered. The form
 * route ends by checking which fragment fills the appointment container. The chat route ends by
 * waiting for the bot's confirmation text.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.MenuSectionsTest;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.bot.ChatBotTest;
import com.prirazo.yourdigitalcar.view.dealer.DealerActivity;
import com.prirazo.yourdigitalcar.view.dealer.DealerMapTest;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.login.AccountTestSupport;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ButtonsChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book a service appointment. A digital owned car is booked from the menu through the chat: the
 * assistant asks for the dealer, offers its free slots and books one. Any other car goes through the booking
 * screens: a signed-in owner picks the work, a day, the dealer, a free time slot, the contact data and the
 * consents; the backend books it and the completion screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BookAppointmentTest {

    /**
     * The fragment in the appointment container shows which booking step is on screen.
     */
    private static Fragment current(BookAppointmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.appointment_container);
    }

    @Test
    public void bookAServiceAppointment() {
        // The user's location is set before any screen opens, since both routes later tap the
        // user's dealer on a map.
        DealerMapTest.locateUser();
        // The log-in is only subscribed here. The settle that follows lets it complete before the
        // booking screen starts.
        AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!").subscribe();
        DealerMapTest.settle();
        // A bare host activity, used only to call start and capture the intent it fires.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start only asks the host to launch the screen. The started intent is taken from the
        // host's shadow and used to build the real activity, so the extras passed here reach it.
        BookAppointmentActivity.start(home, "Panda", "", "V1", "Panda", "PANDA", "PANDA");
        BookAppointmentActivity activity = Robolectric.buildActivity(BookAppointmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        DealerMapTest.settle();
        RecyclerView items = activity.findViewById(R.id.interventions_recycler_view);
        // The second intervention in the list is picked. The list is then scrolled to its last
        // position so that the rows near the end are laid out before the step continues.
        items.getChildAt(1).performClick();
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        DealerMapTest.settle();
        // Step one's continue leads to the day step, and step two's continue leads to the dealer
        // map. A settle follows each so the next step's views exist.
        activity.findViewById(R.id.book_appointment_step_1_continue).performClick();
        DealerMapTest.settle();
        activity.findViewById(R.id.book_appointment_step_2_continue).performClick();
        DealerMapTest.settle();
        // The user's dealer is tapped on the selection map, and the pin's detail button moves on
        // to the time slots.
        DealerMapTest.tapUsersDealer(activity, R.id.dealer_selection_map);
        activity.findViewById(R.id.book_test_drive_poi_btn_detail).performClick();
        DealerMapTest.settle();
        RecyclerView slots = activity.findViewById(R.id.time_slot_pager);
        // The first slot on the pager is chosen. The pager must be laid out with at least one slot
        // by now, or getChildAt returns null and the test fails here.
        slots.getChildAt(0).findViewById(R.id.time_slot_select_button).performClick();
        DealerMapTest.settle();
        ((ValidatedFieldView) activity.findViewById(R.id.book_appointment_text_name)).setTextValue("Anna");
        ((ValidatedFieldView) activity.findViewById(R.id.book_appointment_text_surname)).setTextValue("Bianchi");
        ((ValidatedFieldView) activity.findViewById(R.id.book_appointment_text_email)).setTextValue("anna@mail.example");
        ((ValidatedFieldView) activity.findViewById(R.id.book_appointment_text_mobile)).setTextValue("3331234567");
        // With the contact fields filled, this continue leads to the consents. The same button id
        // is pressed again once the consents are answered.
        activity.findViewById(R.id.book_appointment_btn_continue).performClick();
        DealerMapTest.settle();
        // Each of the three consent questions gets a no answer, so the booking must still go
        // through with every consent declined.
        for (int id : new int[]{R.id.more_question_validation_marketing, R.id.more_question_validation_profile, R.id.more_question_validation_other_marketing}) {
            ((ValidatedRadioButtonsDescriptionView) activity.findViewById(id)).setDefaultAnswer(false);
        }
        activity.findViewById(R.id.book_appointment_btn_continue).performClick();
        DealerMapTest.settle();
        // The completion fragment in the container is the proof that the backend accepted the
        // booking.
        assertTrue(current(activity) instanceof BookAppointmentCompletedFragment);
    }

    @Test
    public void fromTheMenuADigitalOwnedCarIsBookedThroughTheChat() {
        DealerMapTest.locateUser();
        AccountTestSupport.login(AccountTestSupport.EMAIL, AccountTestSupport.PASSWORD);
        // Both preferences are set before MainActivity starts, so that it opens with the
        // first-settings selection off and the tutorial's car list already holding PANDA.
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        KeyValuePrefs.putStringSet("selected_car_list", Set.of("PANDA")); // the car chosen in the tutorial
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuSectionsTest.tapMenuEntry(main, R.string.dialog_menu_book_appointment);

        RecyclerView[] cars = new RecyclerView[1];
        // Polls until the car picker dialog is showing, its window is laid out, and its list holds
        // more than one row. The lambda stores the found list in the one-slot array, because a
        // lambda cannot assign a local variable.
        StartPathTest.waitFor(() -> {
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(MultipleActionDialogFragment.TAG);
            return dialog != null && dialog.getDialog() != null && (cars[0] = recycler(StartPathTest.laidOut(dialog.getDialog().getWindow().getDecorView()))) != null
                    && cars[0].getChildCount() > 1;
        });
        // Picking this row takes the flow to the chat, which opens as a fragment of MainActivity
        // under its tag.
        cars[0].getChildAt(0).performClick(); // the owned Panda
        StartPathTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG) != null);
        ChatBotFragment chat = (ChatBotFragment) main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG);
        // Waits for both the bot's question and the button that answers it, since the button can
        // arrive after the text.
        StartPathTest.waitFor(() -> ChatBotTest.shows(chat, "Let's book a service for your Panda. Which dealer?")
                && ChatBotTest.shown(chat.getView(), "Choose a dealer") != null);

        ChatBotTest.shown(chat.getView(), "Choose a dealer").performClick();
        // The button starts the dealer screen. Its intent is kept so that the dealer screen's
        // result can later be delivered against that same request.
        Intent pick = StartPathTest.nextStarted(main);
        DealerActivity dealers = Robolectric.buildActivity(DealerActivity.class, pick).setup().get();
        DealerMapTest.tapUsersDealer(dealers, R.id.dealer_map);
        dealers.findViewById(R.id.dealer_poi_btn_selection).performClick();
        // Selecting the dealer must finish the dealer screen, which is what makes its result
        // intent available.
        assertTrue(dealers.isFinishing());
        // The dealer screen's result is handed to MainActivity by hand, matched to the original
        // intent, so the chat learns which dealer was chosen.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(dealers).getResultIntent());

        StartPathTest.waitFor(() -> ChatBotTest.shows(chat, "Autosalone Centro can take your Panda at one of these times."));
        // The last chat message must be the slot buttons, or the cast fails. Its first button's
        // label is the slot that gets chosen.
        ButtonsChatBotMsgModelView slots = (ButtonsChatBotMsgModelView) chat.getViewModel().getChatMsgList().get(chat.getViewModel().getChatMsgList().size() - 1);
        String slot = slots.getButtonInfoList().get(0).getActionInfo().getLabel(); // day and time
        ChatBotTest.shown(chat.getView(), slot).performClick();
        // Every space in the slot label becomes " at ", so a label of a day followed by a time
        // reads as the day, then "at", then the time.
        StartPathTest.waitFor(() -> ChatBotTest.shows(chat, "Done: Autosalone Centro expects your Panda on " + slot.replace(" ", " at ") + "."));
    }

    /**
     * Depth-first search for the first RecyclerView in a view tree, starting with the view itself.
     * It returns null when the tree holds none.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        // The instanceof check sits in the loop condition, so a leaf view runs no iterations and
        // falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
