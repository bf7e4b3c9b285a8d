/*
 * Drives the app's home jobs end to end under Robolectric, each test starting from the launcher
 * with MenuSectionsTest.home() and moving on by taps against the running backend. A screen another
 * screen starts is read with nextStarted and built by hand with open, so each hop checks the class
 * it lands on; results that screens hand back are passed in by hand with receiveResult.
 * Asynchronous steps are polled with waitFor, and the main looper is idled or moved forward
 * wherever posted work must run first. The call-me-back helpers move the default time zone for one
 * run and always restore it, since other tests share it.
 */
package com.prirazo.yourdigitalcar;

import static com.prirazo.yourdigitalcar.StartPathTest.nextStarted;
import static com.prirazo.yourdigitalcar.StartPathTest.shown;
import static com.prirazo.yourdigitalcar.StartPathTest.tap;
import static com.prirazo.yourdigitalcar.StartPathTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehicleItemResponseDto;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.customercare.CallMeBackActivity;
import com.prirazo.yourdigitalcar.view.customercare.CustomerCareContainerActivity;
import com.prirazo.yourdigitalcar.view.dealer.DealerMapTest;
import com.prirazo.yourdigitalcar.view.dialog.generic.ErrorRetryFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.generic.KillerActivity;
import com.prirazo.yourdigitalcar.view.login.AccountTestSupport;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.view.main.CarSelectionActivity;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.main.MainContentsFragment;
import com.prirazo.yourdigitalcar.view.main.dialog.CardDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.managecars.ManageCarsOneMoreThingFragment;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.news.NewsContainerActivity;
import com.prirazo.yourdigitalcar.view.roadsideassistance.RoadAssistanceContainerActivity;
import com.prirazo.yourdigitalcar.view.roadsideassistance.dialog.RoadsideAssistanceHelpFragment;
import com.prirazo.yourdigitalcar.view.settings.SettingsContainerActivity;
import com.prirazo.yourdigitalcar.view.splash.SplashActivity;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import io.telvilix.inputcomponents.WrappedEditText;

/**
 * Jobs reached from home (the launcher's way past the splash, then taps), against the backend stand-in:
 * home's models, adding a car, news, roadside assistance, customer care, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Checks the started intent targets the expected class before building, so landing on the
     * wrong screen fails here with both class names shown; an intent without a component throws
     * instead.
     */
    static <A extends Activity> A open(Class<A> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist when the
        // caller looks them up.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Home's bottom bar → menu → the entry with the label: the screen it starts. */
    static Intent fromMenu(MainActivity main, int label) {
        MenuSectionsTest.tapMenuEntry(main, label);
        return nextStarted(main);
    }

    /** The models of home's avatars, none while home is still loading. */
    private static List<String> homeModels(MainActivity main) {
        // Looked up by tag, so this is null until home has attached its contents fragment.
        MainContentsFragment contents = (MainContentsFragment) main.getSupportFragmentManager().findFragmentByTag(MainContentsFragment.TAG);
        List<String> shown = new ArrayList<>();
        // Returns an empty list while the fragment, its view model or the avatar list is still
        // missing, so waitFor can poll this without a NullPointerException.
        if (contents == null || contents.getViewModel() == null || contents.getViewModel().getCarAvatarModelViewList() == null) return shown;
        // Each avatar's id is the model code, for example "TIPO", which the tests look for.
        for (CarAvatarModelView avatar : contents.getViewModel().getCarAvatarModelViewList()) shown.add(avatar.getId());
        return shown;
    }

    @Test
    public void homeShowsTheModelsChosenInCarSelection() {
        // Saved before home starts, so home loads with TIPO already chosen.
        KeyValuePrefs.putStringSet("selected_car_list", new HashSet<>(Arrays.asList("TIPO")));
        MainActivity main = MenuSectionsTest.home();
        waitFor(() -> homeModels(main).contains("TIPO"));
        RecyclerView avatars = main.findViewById(R.id.main_contents_car_avatar_recycler);
        tap(avatars, main.getString(R.string.main_contents_avatar_plus)); // the last avatar, the plus
        // Runs the tasks posted within the next 1.5 s of looper time, so the car selection start
        // can be read on the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent selectionIntent = nextStarted(main);
        CarSelectionActivity selection = open(CarSelectionActivity.class, selectionIntent);
        View screen = selection.getWindow().getDecorView();
        // Tapping the chosen Tipo clears it and tapping Doblò chooses it, so the saved set is
        // exactly {DOBLO}, as asserted below.
        tap(screen, "Tipo");
        tap(screen, "Doblò");
        tap(screen, selection.getString(R.string.settings_toolbar_save));
        waitFor(selection::isFinishing);
        assertEquals(new HashSet<>(Arrays.asList("DOBLO")), KeyValuePrefs.getStringSet("selected_car_list"));

        // The two activities are built separately, so home gets the selection's result only when
        // it is handed over here; home then reloads its avatars.
        shadowOf(main).receiveResult(selectionIntent, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        waitFor(() -> homeModels(main).contains("DOBLO"));
        assertFalse(homeModels(main).contains("TIPO"));
    }

    @Test
    public void newsListsTheNewestFirstAndSharesADetail() {
        MainActivity main = MenuSectionsTest.home();
        NewsContainerActivity news = open(NewsContainerActivity.class, fromMenu(main, R.string.dialog_menu_news));
        RecyclerView list = news.findViewById(R.id.news_page_recycler_view);
        // Opens the card's detail dialog, which the share step below looks up by tag.
        tap(list, "Panda turns 40");
        // Child 0 is the newest card and child 1 the one after it, which checks the newest-first
        // order; the date shows as day/month/year.
        assertEquals("Panda turns 40", ((TextView) list.getChildAt(0).findViewById(R.id.item_main_content_card_title)).getText().toString());
        assertEquals("New 500 Hybrid", ((TextView) list.getChildAt(1).findViewById(R.id.item_main_content_card_title)).getText().toString());
        assertEquals("10/03/2020", ((TextView) list.getChildAt(0).findViewById(R.id.item_main_content_card_date)).getText().toString());

        DialogFragment detail = (DialogFragment) news.getSupportFragmentManager().findFragmentByTag(CardDetailDialogFragment.TAG);
        detail.requireDialog().findViewById(R.id.card_dialog_btn_share).performClick();
        // The share is wrapped in a chooser, and the send intent itself is its EXTRA_INTENT.
        Intent share = nextStarted(news).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://news.example/panda-40", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void garageAddsACarByItsVin() {
        // A fresh account owns no cars, so the garage list later holds only the car added here.
        AccountTestSupport.newAccount("new.owner@mail.example", "Secret123!");
        MainActivity main = MenuSectionsTest.home();
        // As a guest, the manage-cars entry starts login instead of the garage.
        tap(main.findViewById(R.id.bottomBarView), main.getString(R.string.bottombar_secondary_cta_label_manage_cars));
        Intent loginIntent = nextStarted(main); // a guest logs in first
        LoginActivity login = open(LoginActivity.class, loginIntent);
        AccountTestSupport.type(login, R.id.login_input_email, "new.owner@mail.example");
        AccountTestSupport.type(login, R.id.login_input_password, "Secret123!");
        AccountTestSupport.click(login, R.id.login_btn_confirm);
        waitFor(login::isFinishing);
        // Hands the login result back to home, which turns the bottom bar's main action into
        // manage cars.
        shadowOf(main).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        tap(main.findViewById(R.id.bottomBarView), main.getString(R.string.bottombar_main_cta_label_manage_cars));
        WrappedEditText vin = main.findViewById(R.id.manage_cars_add_car_vin);
        TextView vinNote = vin.findViewById(R.id.wetNoteLabelView);

        // 13 characters fail the length check at once, with no wait.
        vin.setText("ZFA3560000077");
        vin.findViewById(R.id.wetRightIconView).performClick();
        assertEquals(main.getString(R.string.err_vin_number_min_length_field), vinNote.getText().toString());
        // 17 characters pass the length check; the not-valid note only arrives later, hence the
        // waitFor.
        vin.setText("ZFA35600000999999");
        vin.findViewById(R.id.wetRightIconView).performClick();
        waitFor(() -> main.getString(R.string.err_vin_not_valid_field).equals(vinNote.getText().toString()));
        // its plate finds the car too; back to the form
        WrappedEditText plate = main.findViewById(R.id.manage_cars_add_car_plate_number);
        plate.setText("FZ789EF");
        plate.findViewById(R.id.wetRightIconView).performClick();
        // The add button only exists on the details form that a successful lookup shows.
        waitFor(() -> main.findViewById(R.id.book_test_drive_btn_add_car) != null);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.btnVinInfoView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The VIN info button opens this fragment above the form; back closes it again.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(ManageCarsOneMoreThingFragment.tag).isVisible());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after going back, since the earlier field reference may no longer be on
        // screen.
        WrappedEditText vinAgain = main.findViewById(R.id.manage_cars_add_car_vin);
        vinAgain.setText("ZFA35600000777777");
        vinAgain.findViewById(R.id.wetRightIconView).performClick();
        waitFor(() -> main.findViewById(R.id.book_test_drive_btn_add_car) != null);
        // Brand and power come from the lookup, not from the user.
        assertEquals("Fiat", ((TextView) main.findViewById(R.id.manage_cars_add_car_brand)).getText().toString());
        assertEquals("88 KW", ((TextView) main.findViewById(R.id.manage_cars_add_car_power)).getText().toString());
        ((ValidatedFieldView) main.findViewById(R.id.manage_cars_add_car_name)).setTextValue("Family car");
        ((ValidatedFieldView) main.findViewById(R.id.manage_cars_add_car_mileage)).setTextValue("12000");
        main.findViewById(R.id.book_test_drive_btn_add_car).performClick();

        // The garage list shows the new car under its model name once the add succeeds.
        waitFor(() -> main.findViewById(R.id.manage_cars_list) != null && shown(main.findViewById(R.id.manage_cars_list), "Tipo") != null);

        List<List<GetOwnedVehicleItemResponseDto>> held = new ArrayList<>();
        // Collects the first list of owned vehicles the repository emits, to check what the
        // backend stored.
        UserProfileRepository.getInstance().getOwnedVehicles(true).subscribe(owned -> held.add(owned.getData().getOwnedVehicle()));
        waitFor(() -> !held.isEmpty());
        // One car only: the plate lookup earlier did not add its car.
        assertEquals(1, held.get(0).size());
        assertEquals("ZFA35600000777777", held.get(0).get(0).getVin());
        assertEquals("Family car", held.get(0).get(0).getName());
        assertEquals("12000", held.get(0).get(0).getKm());
    }

    @Test
    public void roadsideAssistanceCallsTheTollFreeNumberMarksTheNearbyDealerAndOpensItsHelp() {
        // Gives the device a location, which the dealer marker check below relies on.
        DealerMapTest.locateUser();
        // CALL_PHONE is granted so the call button's ACTION_CALL intent is what gets started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = MenuSectionsTest.home();
        RoadAssistanceContainerActivity roadside = open(RoadAssistanceContainerActivity.class, fromMenu(main, R.string.dialog_menu_roadside_assistance));
        // The toll-free number is shown once the assistance data has loaded.
        waitFor(() -> shown(roadside.getWindow().getDecorView(), "800 100 100") != null);
        roadside.findViewById(R.id.roadside_assistance_bottom_box_btn_toll_free_call).performClick();
        Intent call = nextStarted(roadside);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:800 100 100", call.getDataString());

        // A one-slot array, so the asynchronous map callback can hand the map out of its lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) roadside.findViewById(R.id.roadside_assistance_map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        List<String> dealers = new ArrayList<>();
        // Each marker carries its dealer's model view as its tag.
        for (Marker marker : map[0].getMarkers()) dealers.add(((DealerPoiModelView) marker.getTag()).getTitle());
        assertTrue(dealers.contains("Autosalone Centro")); // where the user stands

        tap(roadside.getWindow().getDecorView(), roadside.getString(R.string.roadside_assistance_help));
        // The help tap shows the help fragment, found by its tag.
        assertTrue(roadside.getSupportFragmentManager().findFragmentByTag(RoadsideAssistanceHelpFragment.TAG).isVisible());
    }

    @Test
    public void callMeBackIsRefusedWithoutAMobileThenStored() throws Exception {
        // Besides the fields checked here, callMeBack itself asserts that an empty mobile is
        // refused with no confirmation shown.
        JsonNode lead = callMeBackAt(10);
        assertEquals("callMeBack", lead.path("_kind").asText());
        assertEquals("Anna", lead.path("firstName").asText());
        assertEquals("Bianchi", lead.path("lastName").asText());
        // Only the end is checked, so any prefix the app adds to the number still passes.
        assertTrue(lead.path("phoneNumber").asText().endsWith("3331234567"));
    }

    @Test
    public void callMeBackAfterTheDaysLastSlotOffersTheNextWorkingDay() throws Exception {
        JsonNode lead = callMeBackAt(17); // the stand-in's last slot, 16-18, has begun
        LocalDate next = LocalDate.now(offsetAt(17)).plusDays(1);
        while (next.getDayOfWeek().getValue() > 5) next = next.plusDays(1); // the stand-in's call centre closes at weekends
        // The actual value is the failure message, so a wrong slot shows the date it got.
        assertTrue(lead.path("dateTimeCallBack").asText(), lead.path("dateTimeCallBack").asText().startsWith(next + "T09:"));
        assertEquals("9:00–10:00", lead.path("fasciaOraria").asText());
    }

    /** The time zone whose clock shows the hour now. */
    private static ZoneOffset offsetAt(int hour) {
        // Shifts the UTC hour to the wanted one, wrapped into -12..+11 hours; at 10:xx UTC an hour
        // of 17 gives (17 - 10 + 12) mod 24 - 12 = +7, and at 03:xx UTC it gives (17 - 3 + 12) mod
        // 24 - 12 = -10, whose clock shows 17 on the previous day. Only the hour is matched;
        // minutes stay as they are.
        return ZoneOffset.ofHours(Math.floorMod(hour - LocalTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12);
    }

    /** Customer care → call me back, with the device's clock at the hour: the lead stored. */
    private static JsonNode callMeBackAt(int hour) throws Exception {
        // Kept so the finally block can put back the zone that every later test reads.
        TimeZone zone = TimeZone.getDefault();
        DateUtils.currentDate(); // DateUtils' formatters keep the zone they are made in: made here, not on the moved clock, which the later tests would read
        TimeZone.setDefault(TimeZone.getTimeZone(offsetAt(hour)));
        try {
            return callMeBack();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Walks customer care into call me back, picks the first offered day and time, then fills the
     * contact form; the lead is read from the backend's store, not from the screen.
     */
    private static JsonNode callMeBack() throws Exception {
        MainActivity main = MenuSectionsTest.home();
        CustomerCareContainerActivity care = open(CustomerCareContainerActivity.class, fromMenu(main, R.string.dialog_menu_contact_us));
        care.findViewById(R.id.customer_care_btn_have_operator).performClick();
        CallMeBackActivity call = open(CallMeBackActivity.class, nextStarted(care));
        // Each step button is followed by idling the looper, so the next step's view exists before
        // it is clicked.
        call.findViewById(R.id.information_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        call.findViewById(R.id.profile_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        call.findViewById(R.id.date_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button shows once the date step is ready.
        waitFor(() -> call.findViewById(R.id.customer_care_btn_confirm).getVisibility() == View.VISIBLE);
        // frames lay the pickers out, which selects their first day and time (the time picker is rebuilt once the day is chosen)
        Spinner time = call.findViewById(R.id.customer_care_time_spinner);
        waitFor(() -> {
            // Each poll moves the looper 20 ms, giving frames for the pickers to lay out and
            // select.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return time.getAdapter() != null && time.getAdapter().getCount() > 0 && time.getSelectedView() != null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        call.findViewById(R.id.customer_care_btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((ValidatedFieldView) call.findViewById(R.id.web_callback_text_name)).setTextValue("Anna");
        ((ValidatedFieldView) call.findViewById(R.id.web_callback_text_surname)).setTextValue("Bianchi");
        ValidatedFieldView mobile = call.findViewById(R.id.web_callback_text_mobile);
        // Sent with the mobile still empty: the field's error shows and the OK confirmation is
        // never added.
        call.findViewById(R.id.phone_confirmation_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mobile.findViewById(R.id.vfv_error).getVisibility());
        assertNull(call.findViewById(R.id.ok_button_text));

        mobile.setTextValue("3331234567");
        call.findViewById(R.id.phone_confirmation_button).performClick();
        // The OK view only appears once the lead has been sent.
        waitFor(() -> call.findViewById(R.id.ok_button_text) != null);
        JsonNode stored = backend.Backend.started.store("_leads");
        // The newest entry is last, so this is the lead this run just stored; the store must not
        // be empty.
        return stored.get(stored.size() - 1);
    }

    /** Menu → settings, once its choices are loaded. */
    private static SettingsContainerActivity openSettings(MainActivity main) {
        // Settings fill their choices asynchronously; the selected language label is empty until
        // they have loaded.
        SettingsContainerActivity settings = open(SettingsContainerActivity.class, fromMenu(main, R.string.settings_main_title));
        TextView language = settings.findViewById(R.id.selected_language_label);
        waitFor(() -> language.getText().length() > 0);
        return settings;
    }

    /** Settings → chat notifications: the switch of the car with the label. */
    private static CompoundButton chatNotificationSwitch(SettingsContainerActivity settings, String car) {
        // Opens the chat notification list, where each car has a row with a switch.
        settings.findViewById(R.id.settings_bots_notification_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the view that shows the car's label; its row is found by climbing from there.
        View row = shown(settings.findViewById(R.id.settings_bot_notification_recyclerview), car);
        while (row.findViewById(R.id.view_option_car_item_switch) == null) row = (View) row.getParent();
        return row.findViewById(R.id.view_option_car_item_switch);
    }

    @Test
    public void settingsKeepChatNotificationsOffShowTheTermsAndRestartInTheChosenLanguage() {
        MainActivity main = MenuSectionsTest.home();
        // Logs in after home is up; the per-car chat switches below belong to this account.
        AccountTestSupport.login(AccountTestSupport.EMAIL, AccountTestSupport.PASSWORD);
        SettingsContainerActivity settings = openSettings(main);
        CompoundButton cityCar = chatNotificationSwitch(settings, "500");
        assertTrue(cityCar.isChecked());
        // Turns off the 500's chat notifications.
        cityCar.performClick();
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.settings_toolbar_close));
        // Finished explicitly, so each later openSettings builds fresh screens that read the saved
        // state.
        settings.finish();
        // A new settings screen still shows the 500 off, while Panda stays on, so the choice is
        // kept per car.
        assertFalse(chatNotificationSwitch(openSettings(main), "500").isChecked());
        assertTrue(chatNotificationSwitch(openSettings(main), "Panda").isChecked());
        View terms = openSettings(main).getWindow().getDecorView();
        tap(terms, main.getString(R.string.settings_main_tc_item));
        assertNotNull(shown(terms, main.getString(R.string.terms_and_conditions_title)));

        settings = openSettings(main);
        settings.findViewById(R.id.settings_language_selection_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The language list is labelled in Italian, so English is listed as "inglese".
        tap(settings.findViewById(R.id.settings_selection_recyclerview), "inglese");
        DialogFragment restart = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(GenericSingleBtnDialogFragment.TAG);
        tap(restart.requireDialog().getWindow().getDecorView(), settings.getString(android.R.string.ok));
        Intent[] killer = new Intent[1];
        // The restart goes through the application, so it is polled there instead of on the
        // settings activity.
        waitFor(() -> (killer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // KillerActivity in turn starts the splash, which is built to check the restarted app.
        Activity restarted = open(SplashActivity.class, nextStarted(open(KillerActivity.class, killer[0])));
        assertEquals("en", SettingsRepository.getInstance().getLanguageId());
        // The restarted activity's configuration, not only the saved setting, uses English.
        assertEquals("en", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void newsLoadsOnRetryOnceTheServerAnswersAgain() throws Exception {
        MainActivity main = MenuSectionsTest.home();
        // The port is kept so the backend can be brought back on the same address the app uses.
        int port = java.net.URI.create(System.getProperty("backend.url")).getPort();
        // With the backend down, the news request fails and the error-retry fragment is shown.
        backend.Backend.started.stop();
        NewsContainerActivity news;
        try {
            news = open(NewsContainerActivity.class, fromMenu(main, R.string.dialog_menu_news));
            waitFor(() -> news.getSupportFragmentManager().findFragmentByTag(ErrorRetryFragment.TAG) != null);
        } finally {
            // Restarted in finally, so later tests have a backend even if the wait above fails.
            backend.Backend.started.start(port);
        }
        // Retry runs only after the backend is back, so the list then loads.
        news.getSupportFragmentManager().findFragmentByTag(ErrorRetryFragment.TAG).getView().findViewById(R.id.dialog_single_button_error_btn).performClick();
        waitFor(() -> shown(news.findViewById(R.id.news_page_recycler_view), "Panda turns 40") != null);
    }

    @Test
    public void roadsideAssistanceCallsTheNumberFromAbroad() {
        DealerMapTest.locateUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = MenuSectionsTest.home();
        RoadAssistanceContainerActivity roadside = open(RoadAssistanceContainerActivity.class, fromMenu(main, R.string.dialog_menu_roadside_assistance));
        waitFor(() -> shown(roadside.getWindow().getDecorView(), "800 100 100") != null);
        // The from-abroad button dials the international number, not the toll-free one.
        roadside.findViewById(R.id.roadside_assistance_bottom_box_btn_from_abroad_call).performClick();
        Intent call = nextStarted(roadside);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+390212345678", call.getDataString());
    }
}
