/*
 * Checks the notification inbox from home's bell, for a user with notifications and for a new user
 * with none unread. tapTarget lays out a list, finds the view showing a text and climbs to its
 * clickable row; each waitFor polls it until that row exists. The first test follows the contact
 * plan notification through its detail to the booking screen it starts.
 */
package com.prirazo.yourdigitalcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.view.login.AccountTestSupport;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.main.MainContentsFragment;
import com.prirazo.yourdigitalcar.view.notification.NotificationBookAppointmentActivity;
import com.prirazo.yourdigitalcar.view.notification.NotificationContactPlanDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification inbox: home's bell lists Mario's notifications, a tap on the contact plan opens it,
 * and its "Book now" leads to the service booking of the plan's car.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {

    /** The row or item of a laid out list that shows the text. */
    private static View tapTarget(RecyclerView list, String text) {
        // Laid out to a fixed 1000 × 2000 size so the list creates its rows before they are
        // searched.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View found = null;
        for (int i = 0; found == null && i < list.getChildCount(); i++) {
            // Stops at the first child that shows the text.
            found = StartPathTest.withText(list.getChildAt(i), text);
        }
        while (found != null && !found.hasOnClickListeners()) found = (View) found.getParent();
        return found;
    }

    @Test
    public void theContactPlanInTheInboxLeadsToItsServiceBooking() {
        // Logs in through the repository and waits, so home starts as this user.
        GarageJobsTest.await(AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(MainContentsFragment.TAG);
        View bell = home.requireView().findViewById(R.id.btn_side_menu_notification_counter);
        // The bell's counter shows once the unread count has loaded.
        GarageJobsTest.waitFor(() -> bell.getVisibility() == View.VISIBLE);
        bell.performClick();

        View[] row = new View[1];
        GarageJobsTest.waitFor(() -> {
            RecyclerView inbox = main.findViewById(R.id.notification_page_recycler_view);
            // The inbox list only exists after the bell opens the inbox page.
            return inbox != null && (row[0] = tapTarget(inbox, "Your Panda is due for service.")) != null;
        });
        row[0].performClick();

        View[] bookNow = new View[1];
        GarageJobsTest.waitFor(() -> {
            // The plan detail appears as a fragment found by its tag once the row is tapped.
            Fragment plan = main.getSupportFragmentManager().findFragmentByTag(NotificationContactPlanDetailFragment.screenTag);
            return plan != null && plan.getView() != null
                    && (bookNow[0] = tapTarget(plan.getView().findViewById(R.id.contact_plan_detail_info_recycler), "Book now")) != null;
        });
        bookNow[0].performClick();
        Intent booking = StartPathTest.nextStarted(main);
        // Book now starts the appointment booking screen.
        assertEquals(NotificationBookAppointmentActivity.class.getName(), booking.getComponent().getClassName());
    }

    @Test
    public void theBellOpensTheInboxWithNoUnreadNotifications() {
        // A fresh account, so this user has no unread notifications.
        AccountTestSupport.newAccount("no.unread@mail.example", "Secret123!");
        GarageJobsTest.await(AuthenticationRepository.getInstance().login("no.unread@mail.example", "Secret123!"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(MainContentsFragment.TAG);
        // Uses the bell's button, not the counter the first test waits on.
        View bell = home.requireView().findViewById(R.id.btnNotificationView);
        GarageJobsTest.waitFor(() -> bell.getVisibility() == View.VISIBLE);
        bell.performClick();

        GarageJobsTest.waitFor(() -> main.findViewById(R.id.notification_page_recycler_view) != null);
    }
}
