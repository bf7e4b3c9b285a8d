/*
 * Drives the test-drive booking screens under Robolectric, once as a guest and once signed in,
 * using DealerMapTest's helpers for location, map taps and settling. A settle follows every click,
 * so the next step's views and the backend's replies exist before they are looked up. The guest
 * route checks that the completion fragment shows, after a detour into a consent's policy. The
 * signed-in route reads the last lead stored by the backend and checks the address it carries.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;
import com.prirazo.yourdigitalcar.view.dealer.DealerMapTest;
import com.prirazo.yourdigitalcar.view.login.AccountTestSupport;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book a test drive: a guest picks a car, enters the contact data, picks the dealer on the map and
 * confirms; the backend takes the request and the completion screen shows. A signed-in user's request
 * carries the profile's address.
 */
@RunWith(RobolectricTestRunner.class)
public class BookTestDriveTest {

    /**
     * The fragment in the container shows which step of the booking is on screen.
     */
    private static Fragment current(BookTestDriveChoseCarActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void bookATestDrive() {
        DealerMapTest.locateUser();
        // The screen is built from a plain intent for itself, with no extras, so the car is chosen
        // inside the screen.
        BookTestDriveChoseCarActivity activity = Robolectric.buildActivity(BookTestDriveChoseCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookTestDriveChoseCarActivity.class)).setup().get();
        DealerMapTest.settle();
        RecyclerView cars = activity.findViewById(R.id.get_quote_models_recycler_view);
        // The first model in the list is picked. The contact fields used next only exist once this
        // step has settled.
        cars.getChildAt(0).performClick();
        DealerMapTest.settle();
        ((ValidatedFieldView) activity.findViewById(R.id.book_test_drive_text_name)).setTextValue("Anna");
        ((ValidatedFieldView) activity.findViewById(R.id.book_test_drive_text_surname)).setTextValue("Bianchi");
        ((ValidatedFieldView) activity.findViewById(R.id.book_test_drive_text_email)).setTextValue("anna@mail.example");
        ((ValidatedFieldView) activity.findViewById(R.id.book_test_drive_text_email_confirm)).setTextValue("anna@mail.example");
        ((ValidatedFieldView) activity.findViewById(R.id.book_test_drive_text_mobile)).setTextValue("3331234567");
        // Every contact field is filled, with the same email typed in both email fields, before
        // continuing to the dealer map.
        activity.findViewById(R.id.book_test_drive_btn_continue).performClick();
        DealerMapTest.settle();
        // The user's dealer is tapped on the map, and the pin's detail button moves on to the
        // consents and the final confirmation.
        DealerMapTest.tapUsersDealer(activity, R.id.dealer_selection_map);
        activity.findViewById(R.id.book_test_drive_poi_btn_detail).performClick();
        DealerMapTest.settle();
        // a consent's link opens its policy
        StartPathTest.tap(activity.getWindow().getDecorView(), activity.getString(R.string.marketing_policy_title));
        // Any attached TermsAndConditionsFragment counts, so the check holds wherever in the
        // fragment manager the policy opened.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TermsAndConditionsFragment));
        // Back closes the policy and returns to the booking step, where the confirm button must
        // still be found.
        activity.onBackPressed();
        DealerMapTest.settle();
        // Confirming sends the request to the backend. The completion fragment must then fill the
        // container.
        activity.findViewById(R.id.book_test_drive_btn).performClick();
        DealerMapTest.settle();
        assertTrue(current(activity) instanceof BookTestDriveCompletedFragment);
    }

    @Test
    public void aSignedInUserSendsTheProfileAddress() {
        DealerMapTest.locateUser();
        // Signed in before the screen opens, so unlike the guest route, no contact field is typed
        // before continuing.
        AccountTestSupport.login(AccountTestSupport.EMAIL, AccountTestSupport.PASSWORD);
        BookTestDriveChoseCarActivity activity = Robolectric.buildActivity(BookTestDriveChoseCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookTestDriveChoseCarActivity.class)).setup().get();
        DealerMapTest.settle();
        ((RecyclerView) activity.findViewById(R.id.get_quote_models_recycler_view)).getChildAt(0).performClick();
        DealerMapTest.settle();
        activity.findViewById(R.id.book_test_drive_btn_continue).performClick();
        DealerMapTest.settle();
        DealerMapTest.tapUsersDealer(activity, R.id.dealer_selection_map);
        activity.findViewById(R.id.book_test_drive_poi_btn_detail).performClick();
        DealerMapTest.settle();
        activity.findViewById(R.id.book_test_drive_btn).performClick();
        DealerMapTest.settle();
        // backend.Backend.started is the running backend, and _leads is its store of received
        // leads. It is read from the end, so leads added earlier in the same backend do not
        // matter.
        JsonNode leads = backend.Backend.started.store("_leads");
        // path rather than get means a lead with no address gives empty text and a failed
        // comparison, not a NullPointerException.
        assertEquals("Via Po 5", leads.get(leads.size() - 1).path("address").asText());
    }
}
