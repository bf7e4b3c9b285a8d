/*
 * These tests drive the app's screens end to end against a local backend, after each test logs in
 * again. Screens are never launched automatically: a test takes the intent that the previous
 * activity started and builds the next activity from it. Results are handed back by hand through
 * the shadow's receiveResult. waitFor and await poll the main looper while background requests
 * answer, and every asynchronous step is awaited with them. Several helpers are public and static
 * so that other test classes can reuse these paths.
 */
package com.prirazo.yourdigitalcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.prirazo.yourdigitalcar.StartPathTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.PostUpdateVehicleRequestDto;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.model.repository.BotManagementRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.managecars.converter.VehicleConverter;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.bot.ChatBotTest;
import com.prirazo.yourdigitalcar.view.configurations.ConfigDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.configurations.ConfigurationsFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.ShareConfigurationDialogFragment;
import com.prirazo.yourdigitalcar.view.dealer.DealerMapTest;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.financialdata.AskAboutPlanDealerActivity;
import com.prirazo.yourdigitalcar.view.financialdata.AskPlanDealerCompletedFragment;
import com.prirazo.yourdigitalcar.view.financialdata.FinancialDataPageFragment;
import com.prirazo.yourdigitalcar.view.financialdata.FinancialPlanActivity;
import com.prirazo.yourdigitalcar.view.financialdata.FinancialPlanMainFragment;
import com.prirazo.yourdigitalcar.view.financialdata.ReceivePlanByMailActivity;
import com.prirazo.yourdigitalcar.view.financialdata.ReceivePlanConfirmedFragment;
import com.prirazo.yourdigitalcar.view.loadconfiguration.LoadConfigActivity;
import com.prirazo.yourdigitalcar.view.loadconfiguration.camera.CameraSourcePreview;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.managecars.ManageCarsCarProfileFragment;
import com.prirazo.yourdigitalcar.view.managecars.ManageCarsUpdateKmContainerActivity;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.configurations.CurrentConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialDataPageModelView;
import com.prirazo.yourdigitalcar.view.mopar.MoparAskInfoActivity;
import com.prirazo.yourdigitalcar.view.mopar.MoparContainerActivity;
import com.prirazo.yourdigitalcar.view.mopar.MoparProtectionDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.mopar.MoparProtectionFragment;
import com.prirazo.yourdigitalcar.view.mopar.userdata.MoparUserDataCompletedFragment;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;


import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The garage jobs against the backend stand-in (stubs/backend), signed in as its owner Mario:
 * configurations, loading one, wishlist, finance plan, the garage, mileage, warranty plans and their information request.
 */
@RunWith(RobolectricTestRunner.class)
public class GarageJobsTest {

    /** Runs the main looper (its clock too), while background requests answer, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is 20 seconds of wall-clock time. With 20 ms slept each round, that allows
        // at most about a thousand rounds, and fewer once the condition and the looper work also
        // take time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // idleFor also advances the paused looper's clock, so posts scheduled for later run,
            // not only the ones already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep leaves time for background threads to deliver responses that they
                // then post to the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked so that callers need not declare it.
                throw new IllegalStateException(e);
            }
        }
    }

    static <T> T await(Observable<T> call) {
        // test() subscribes at once. The wait ends on completion or on error, and assertNoErrors
        // then fails the test for an error.
        TestObserver<T> observer = call.test();
        waitFor(observer::isTerminated);
        observer.assertNoErrors();
        // Returns the first emitted value; a call that completes without emitting makes get(0)
        // throw.
        return observer.values().get(0);
    }

    @Before
    public void logIn() {
        // A fixed device id is stored before logging in, so anything that reads it during login
        // sees the same value in every test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "garage-test");
        // Runs before every test; the repositories are singletons, so the session carries over
        // into the screens the test builds.
        await(AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!"));
    }

    private static OwnedVehicleModelView firstOwnedCar() {
        // Asks the backend afresh each time, so tests call it after saving to read the stored
        // values.
        return VehicleConverter.toOwnedVehicleModelViews(await(UserProfileRepository.getInstance().getOwnedVehicles(true)).getData().getOwnedVehicle()).get(0);
    }

    public static View dialogView(FragmentActivity activity, String tag) {
        // Dialogs are added by a fragment transaction that commits later, so the tag is polled
        // for. The dialog window's decor view is returned so that a test can tap its entries by
        // label.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The configurations screen's 500 tab, once it lists the given current configuration and count of rows. */
    private static RecyclerView configurationsOf500(MainActivity main, String current, int count) {
        // The fragment is looked up by tag. The poll expects the first row of the model's list to
        // be the current configuration and the count to include everything after it; for example,
        // two imports give three rows: current, header, previous.
        ConfigurationsFragment fragment = (ConfigurationsFragment) main.getSupportFragmentManager().findFragmentByTag(ConfigurationsFragment.TAG);
        waitFor(() -> {
            Map<String, List<AConfigurationItemModelView>> shown = fragment.getViewModel().getConfigurations();
            List<AConfigurationItemModelView> rows = shown == null ? null : shown.get("500");
            return rows != null && rows.size() == count && current.equals(((CurrentConfigurationItemModelView) rows.get(0)).getValue().getConfigurationId());
        });
        // Selects the tab whose tag matches the model key, so that the recycler shows that model's
        // rows.
        TabLayout tabs = main.findViewById(R.id.configurations_tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("500".equals(String.valueOf(tabs.getTabAt(i).getTag()))) tabs.getTabAt(i).select();
        }
        RecyclerView list = main.findViewById(R.id.recycler_configurations);
        // Measured with an unspecified spec and laid out 20000 px tall so that every row gets a
        // child view. getChildAt(i) then matches row position i.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    /** Home, logged in, and the bottom bar's entry with the label tapped. */
    public static MainActivity fromBottomBar(int label) {
        return bottomBarEntry(label).get();
    }

    /** The same, with home's controller, so that a test can close home (and what its screens still load). */
    public static ActivityController<MainActivity> bottomBarEntry(int label) {
        // setup() runs create, start and resume before the bottom bar's entry is tapped by its
        // visible label.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        tap(home.get().findViewById(R.id.bottomBarView), home.get().getString(label));
        return home;
    }

    @Test
    public void configurationsRestoreOneAsCurrentDeleteOneAndShareItsLink() {
        // The import order decides which configuration ends up current.
        await(VehicleRepository.getInstance().importConfiguration("CFG500AA"));
        await(VehicleRepository.getInstance().importConfiguration("CFG500BB"));
        MainActivity main = fromBottomBar(R.string.bottombar_secondary_cta_label_configurations);
        // Lets the fragment transaction started by the bottom-bar tap commit.
        shadowOf(Looper.getMainLooper()).idle();
        // the last imported is current: then the header and the previous one
        RecyclerView list = configurationsOf500(main, "CFG500BB", 3);
        // Restores the previous configuration. The list is then waited on again, because rows and
        // child views are rebound after the change.
        tap(list.getChildAt(2), main.getString(R.string.section_configurations_item_btn_restore_config));
        list = configurationsOf500(main, "CFG500AA", 3);
        // its card shows the emissions and consumption under their test cycle
        assertEquals(main.getString(R.string.section_configurations_co2_emissions, "WLTP", "88"),
                ((TextView) list.getChildAt(0).findViewById(R.id.msg_card_config_co2_emissions)).getText().toString());
        assertEquals(main.getString(R.string.section_configurations_mixed_consuption, "WLTP", "3.9"),
                ((TextView) list.getChildAt(0).findViewById(R.id.msg_card_config_mixed_consumptions)).getText().toString());
        // the previous one has no CO2 data: its card shows no figures
        assertFalse(list.getChildAt(2).findViewById(R.id.msg_card_config_co2_emissions).isShown());

        // After the restore, row 2 holds the configuration that was current before, so its detail
        // shares the link of the second code imported.
        tap(list.getChildAt(2), main.getString(R.string.section_configurations_item_btn_see_more));
        View detail = dialogView(main, ConfigDetailDialogFragment.TAG);
        assertEquals("500", ((TextView) detail.findViewById(R.id.bot_management_info_car_name)).getText().toString().trim());
        detail.findViewById(R.id.car_configuration_detail_button_share).performClick();
        tap(dialogView(main, ShareConfigurationDialogFragment.TAG), main.getString(R.string.bot_management_active_configuration_share_with_friend));
        // The started intent is a chooser; the share intent itself is carried in its EXTRA_INTENT.
        Intent share = StartPathTest.nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("configurationID=CFG500BB"));

        // The settings menu of the same detail deletes that previous configuration.
        detail.findViewById(R.id.car_configuration_detail_button_settings).performClick();
        tap(dialogView(main, MultipleActionDialogFragment.TAG), main.getString(R.string.multiple_action_delete_configuration_btn));
        // Count 1 is the current row alone: with no previous configuration left, no header row
        // remains either.
        configurationsOf500(main, "CFG500AA", 1);
    }

    @Test
    public void scannedConfigurationCodeIsHandedBack() {
        // Set before the load screen starts; the assertion below expects only the configuration id
        // at the end of this URL to be handed back.
        System.setProperty("camera.qr", "https://www.acme.example/configurator/confID/CFG500AA");
        // The permission is granted up front, so that no permission request interrupts the camera
        // preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> home = bottomBarEntry(R.string.bottombar_secondary_cta_label_configurations);
        MainActivity main = home.get();
        shadowOf(Looper.getMainLooper()).idle();
        LoadConfigActivity scan = onLoadScreen(main, activity -> {
            CameraSourcePreview preview = activity.findViewById(R.id.load_configuration_camera_source_preview);
            // The camera source is created asynchronously, and the surface is only touched once it
            // exists.
            waitFor(() -> preview.getCameraSource() != null);
            SurfaceView surface = (SurfaceView) preview.getChildAt(0);
            // The fake surface holder never calls its callbacks by itself, so surfaceCreated is
            // fired by hand for every registered callback to let the preview start.
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
            }
        });
        assertEquals("CFG500AA", LoadConfigActivity.getResultChatCommand(shadowOf(scan).getResultIntent()));
        // handed back to the configurations, which open the 500's chat (a digital car) in their place
        closeOnceItsChatShowsTheConfiguration(home);
    }

    /** Home's chat, opened in the configurations' place, shows the loaded configuration's card; home is then closed, so that nothing the chat sends reaches a later screen. */
    public static void closeOnceItsChatShowsTheConfiguration(ActivityController<MainActivity> home) {
        // Polls until the chat fragment, found by tag, shows the configuration card.
        waitFor(() -> ChatBotTest.configurationCard((ChatBotFragment) home.get().getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG)) != null);
        // The full teardown order stops home and everything its screens still load.
        home.pause().stop().destroy();
    }

    @Test
    public void configurationCodeOfEightCharactersIsLoadedIntoTheConfigurations() {
        MainActivity main = fromBottomBar(R.string.bottombar_secondary_cta_label_configurations);
        shadowOf(Looper.getMainLooper()).idle();
        // The first code, seven characters long, is refused; the second, eight characters long, is
        // imported.
        loadConfiguration(main, "CFGTIPO", "CFGTIPO1");
        // the Tipo is not a digital car: its configuration is imported and listed as the Tipo's current one
        ConfigurationsFragment fragment = (ConfigurationsFragment) main.getSupportFragmentManager().findFragmentByTag(ConfigurationsFragment.TAG);
        waitFor(() -> {
            Map<String, List<AConfigurationItemModelView>> shown = fragment.getViewModel().getConfigurations();
            // The map is keyed by model name; this time only the first row's configuration id is
            // awaited, not the row count.
            List<AConfigurationItemModelView> rows = shown == null ? null : shown.get("Tipo");
            return rows != null && "CFGTIPO1".equals(((CurrentConfigurationItemModelView) rows.get(0)).getValue().getConfigurationId());
        });
    }

    /**
     * The configurations screen's load entry and each code typed and imported in turn, every one but the last refused
     * for its length; the load screen's answer is handed back to the configurations (for a digital car, its chat).
     */
    public static void loadConfiguration(MainActivity main, String... codes) {
        onLoadScreen(main, activity -> {
            for (int i = 0; i < codes.length; i++) {
                ((EditText) activity.findViewById(R.id.load_configuration_input_text)).setText(codes[i]);
                // The length check runs synchronously on the click, so the error label is read
                // immediately afterwards.
                activity.findViewById(R.id.load_configuration_input_text_btn_import).performClick();
                TextView error = activity.findViewById(R.id.load_config_input_err_label);
                // With two codes, i = 0 expects the error to be visible and i = 1 expects it to be
                // hidden.
                assertEquals(i < codes.length - 1, error.getVisibility() == View.VISIBLE);
                // A refused code must show the minimum-length message specifically.
                if (i < codes.length - 1) assertEquals(activity.getString(R.string.err_config_number_min_length_field), error.getText().toString());
            }
        });
    }

    /** The configurations screen's load entry, the steps on the load screen that it starts, and its answer handed back. */
    private static LoadConfigActivity onLoadScreen(MainActivity main, Consumer<LoadConfigActivity> steps) {
        // The entry is found by its label anywhere in home's window.
        tap(main.getWindow().getDecorView(), main.getString(R.string.bottombar_main_cta_label_configurations));
        // The load screen is built from the very intent that home started, so that the result
        // below can be matched to it.
        Intent load = StartPathTest.nextStarted(main);
        LoadConfigActivity activity = Robolectric.buildActivity(LoadConfigActivity.class, load).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        steps.accept(activity);
        // The load screen finishing means its result has been set, so the result code and intent
        // are read only afterwards.
        waitFor(activity::isFinishing);
        // Passing the same intent lets the shadow match the result to home's pending request
        // before it is delivered.
        shadowOf(main).receiveResult(load, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return activity;
    }

    private static String instalment(FinancialDataPageFragment page) {
        // Returns null until both the page's view model and its recap are loaded; the callers poll
        // on that.
        FinancialDataPageModelView plan = page.getViewModel() == null ? null : page.getViewModel().getFinancialDataModelView();
        return plan == null || plan.getFinancialRecap() == null ? null : plan.getFinancialRecap().getPaymentAmount();
    }

    @Test
    public void financePlanOfAConfigurationIsCalculatedMailedAndAskedOfADealer() {
        // The user's location is set first, because the dealer step further on needs it.
        DealerMapTest.locateUser();
        await(VehicleRepository.getInstance().importConfiguration("CFG500AA"));
        await(VehicleRepository.getInstance().importConfiguration("CFG500BB"));
        MainActivity main = fromBottomBar(R.string.bottombar_secondary_cta_label_configurations);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the current configuration; its financial offer opens the plan screen.
        configurationsOf500(main, "CFG500BB", 3).getChildAt(0).findViewById(R.id.msg_card_config_financial_offer_container).performClick();
        FinancialPlanActivity plan = Robolectric.buildActivity(FinancialPlanActivity.class, StartPathTest.nextStarted(main)).setup().get();
        ViewPager pages = plan.findViewById(R.id.financial_plan_view_pager);
        // The pager is ready once its adapter holds three pages.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        TextView subtitle = plan.findViewById(R.id.toolbar_financial_subtitle);
        assertTrue(subtitle.getText().toString().startsWith("500 1.0 Hybrid Pop, Gelato white")); // the configuration's full description
        // The first finance page is taken from the child fragments of the plan's main fragment.
        FinancialDataPageFragment page = (FinancialDataPageFragment) plan.getSupportFragmentManager().findFragmentByTag(FinancialPlanMainFragment.TAG).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FinancialDataPageFragment).findFirst().get();
        View mail = page.requireView().findViewById(R.id.request_email_plan_container);
        // Waits for both the instalment and the mail entry, because the mail entry is tapped
        // further on.
        waitFor(() -> instalment(page) != null && mail.getVisibility() == View.VISIBLE);
        String first = instalment(page);
        Spinner durations = page.requireView().findViewById(R.id.financial_data_duration_spinner);
        // the recap holds its figures once: a second, empty copy beside them pushed the plan's form off the page
        assertEquals(1, ((ViewGroup) page.requireView().findViewById(R.id.header_expanded_container)).getChildCount());
        // the header's instalment reads on the header's berry
        TextView paid = page.requireView().findViewById(R.id.header_expanded_container).findViewById(R.id.fr_month_payment);
        // The contrast ratio between the instalment's text colour and the app bar's fill colour
        // must be at least 4.5 to 1.
        assertTrue(ColorUtils.calculateContrast(paid.getCurrentTextColor(), ((MaterialShapeDrawable) page.requireView().findViewById(R.id.appBar).getBackground()).getFillColor().getDefaultColor()) >= 4.5);
        // the monthly payment shows once, the collapsed recap only once the header is collapsed; a loan asks no mileage
        assertFalse(page.requireView().findViewById(R.id.header_collapsed_container).isShown());
        assertFalse(page.requireView().findViewById(R.id.financial_data_annual_mileage_picker_container).isShown());
        // Always picks a different duration: 1 if 0 is selected, otherwise 0, so that the plan has
        // to be recalculated.
        durations.setSelection(durations.getSelectedItemPosition() == 0 ? 1 : 0);
        // A recalculated instalment must differ from the first one.
        waitFor(() -> instalment(page) != null && !first.equals(instalment(page)));

        page.requireView().findViewById(R.id.request_email_plan).performClick();
        FragmentActivity byMail = Robolectric.buildActivity(ReceivePlanByMailActivity.class, StartPathTest.nextStarted(plan)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ValidatedFieldView) byMail.findViewById(R.id.email_address)).setTextValue("mario.rossi@mail.example");
        byMail.findViewById(R.id.receive_plan_by_mail_confirm).performClick();
        waitFor(() -> byMail.getSupportFragmentManager().findFragmentByTag(ReceivePlanConfirmedFragment.TAG) != null);
        // Leads recorded by the backend are read back as a JSON array; the last element is the
        // newest.
        JsonNode sent = backend.Backend.started.store("_leads");
        sent = sent.get(sent.size() - 1);
        assertEquals("financePlanMail", sent.path("_kind").asText());
        assertEquals("mario.rossi@mail.example", sent.path("email").asText());

        page.requireView().findViewById(R.id.btn_ask_plan_dealer).performClick();
        // The dealer screen is started from the plan screen, not from the mail screen.
        FragmentActivity ask = Robolectric.buildActivity(AskAboutPlanDealerActivity.class, StartPathTest.nextStarted(plan)).setup().get();
        DealerMapTest.settle();
        DealerMapTest.tapUsersDealer(ask, R.id.ask_dealer_map);
        ask.findViewById(R.id.book_test_drive_poi_btn_detail).performClick();
        DealerMapTest.settle();
        ask.findViewById(R.id.ask_dealer_btn).performClick();
        waitFor(() -> ask.getSupportFragmentManager().findFragmentByTag(AskPlanDealerCompletedFragment.TAG) != null);

        // the leasing plan asks the yearly mileage, which changes its instalment
        ((View) StartPathTest.shown(plan.getWindow().getDecorView(), "LEASING").getParent()).performClick(); // the product's tab, in capitals
        // A one-element array lets the lambda store the page it finds, since captured locals must
        // be effectively final.
        FinancialDataPageFragment[] lease = new FinancialDataPageFragment[1];
        // The leasing page is recognised as the page that shows the yearly-mileage picker, and its
        // instalment must also have loaded.
        waitFor(() -> (lease[0] = (FinancialDataPageFragment) plan.getSupportFragmentManager().findFragmentByTag(FinancialPlanMainFragment.TAG).getChildFragmentManager().getFragments().stream().filter(f -> f instanceof FinancialDataPageFragment
                && f.getView() != null && f.getView().findViewById(R.id.financial_data_annual_mileage_picker_container).isShown()).findFirst().orElse(null)) != null
                && instalment(lease[0]) != null);
        String leased = instalment(lease[0]);
        // One step up on the mileage picker must change the instalment.
        lease[0].requireView().findViewById(R.id.financial_data_mileage_picker_container).findViewById(R.id.step_picker_btn_plus).performClick();
        waitFor(() -> instalment(lease[0]) != null && !leased.equals(instalment(lease[0])));
    }

    @Test
    public void garageListsTheOwnedCarWhoseProfileIsEditedAndSaved() {
        // Stores a last-service date through the backend first, with every other field left null,
        // so that the edit form can be checked for showing it.
        await(BotManagementRepository.getInstance().updateVehicle(new PostUpdateVehicleRequestDto(firstOwnedCar().getVehicleId(), null, "2021-03-15", null, null, null, null, null, null)));
        MainActivity main = fromBottomBar(R.string.bottombar_secondary_cta_label_manage_cars);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cars = main.findViewById(R.id.manage_cars_list);
        // The list is ready once its adapter holds two items; only then is it laid out so that
        // child 0 exists.
        waitFor(() -> cars != null && cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2);
        cars.measure(0, 0);
        cars.layout(0, 0, 1000, 2000);
        // Tapping the first car opens its profile fragment.
        cars.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ManageCarsCarProfileFragment.TAG));

        tap(main.getWindow().getDecorView(), main.getString(R.string.manage_cars_profile_edit));
        assertEquals(main.getString(R.string.manage_cars_edit_profile_item_next_maintenance, "45000"),
                ((TextView) main.findViewById(R.id.manage_cars_edit_profile_next_maintenance)).getText().toString());
        // the stored last service shows, and saving keeps it
        assertEquals("15/03/2021", ((ValidatedFieldView) main.findViewById(R.id.manage_cars_edit_profile_last_service)).getTextValue());
        ((ValidatedFieldView) main.findViewById(R.id.manage_cars_edit_profile_name)).setTextValue("Red Panda");
        tap(main.getWindow().getDecorView(), main.getString(R.string.settings_toolbar_save));
        // The nickname is read back from the backend until the save has landed.
        waitFor(() -> "Red Panda".equals(firstOwnedCar().getVehicleNickname()));
        assertEquals("15/03/2021", firstOwnedCar().getLastService());

        // back on the profile, its button books a service in the digital Panda's chat
        tap(main.getWindow().getDecorView(), main.getString(R.string.bottombar_main_cta_label_manage_cars_profile));
        // The chat fragment is looked up by tag, because the profile's button opens the chat in
        // home's place.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG) != null
                && ChatBotTest.shows((ChatBotFragment) main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG), "Let's book a service for your Panda. Which dealer?"));
    }

    @Test
    public void newMileageIsSaved() {
        // The update screen receives the owned car as an extra; no list is involved.
        FragmentActivity update = Robolectric.buildActivity(ManageCarsUpdateKmContainerActivity.class,
                new Intent().putExtra("car_model_view", firstOwnedCar())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ValidatedFieldView) update.findViewById(R.id.update_km_insert_mileage)).setTextValue("45000");
        tap(update.getWindow().getDecorView(), update.getString(R.string.settings_toolbar_save));
        // The screen finishing means that the save went through, and only then is the mileage read
        // back.
        waitFor(update::isFinishing);
        assertEquals("45000", firstOwnedCar().getMileage());
    }

    @Test
    public void warrantyPlanLeadsToAnInformationRequestThatReachesTheBackend() throws Exception {
        MoparContainerActivity plans = firstWarrantyPlanOpened();
        DialogFragment detail = (DialogFragment) plans.getSupportFragmentManager().findFragmentByTag(MoparProtectionDetailDialogFragment.TAG);
        // the first page's plan, a warranty extension, says its type
        assertEquals(plans.getString(R.string.mopar_type_name_label_we), ((TextView) detail.getDialog().findViewById(R.id.mopar_item_detail_type)).getText().toString());
        detail.getDialog().findViewById(R.id.mopar_item_detail_btn_ask_dealer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choices = (DialogFragment) plans.getSupportFragmentManager().findFragmentByTag(MultipleActionDialogFragment.TAG);
        // The choices dialog is tapped by label; only the target class of the started intent is
        // checked.
        tap(choices.getDialog().getWindow().getDecorView(), plans.getString(R.string.dialog_action_ask_info_label));
        Intent askInfo = StartPathTest.nextStarted(plans);
        assertEquals(MoparAskInfoActivity.class.getName(), askInfo.getComponent().getClassName());

        // the owned car, its mileage, the dealer where the user stands, then the contact data and consents
        MoparAskInfoActivity lead = Robolectric.buildActivity(MoparAskInfoActivity.class, askInfo).setup().get();
        DealerMapTest.settle();
        RecyclerView cars = lead.findViewById(R.id.card_selection_owned_car);
        cars.measure(0, 0);
        cars.layout(0, 0, 1000, 2000);
        // The owned-car list is laid out by hand so that the first card exists and can be tapped.
        cars.getChildAt(0).performClick();
        DealerMapTest.settle();
        ((Spinner) lead.findViewById(R.id.recap_type_kilometers)).setSelection(1);
        lead.findViewById(R.id.card_selection_step_2_continue).performClick();
        DealerMapTest.settle();
        DealerMapTest.tapUsersDealer(lead, R.id.dealer_selection_map);
        lead.findViewById(R.id.book_test_drive_poi_btn_detail).performClick();
        DealerMapTest.settle();
        ((ValidatedFieldView) lead.findViewById(R.id.card_selection_text_name)).setTextValue("Anna");
        ((ValidatedFieldView) lead.findViewById(R.id.card_selection_text_surname)).setTextValue("Bianchi");
        ((ValidatedFieldView) lead.findViewById(R.id.card_selection_text_email)).setTextValue("anna.info@mail.example");
        ((ValidatedFieldView) lead.findViewById(R.id.card_selection_text_mobile)).setTextValue("3331234567");
        // Each of the three consent questions is answered no, so that the form can be sent.
        for (int id : new int[]{R.id.card_selection_validation_marketing, R.id.card_selection_validation_profile, R.id.card_selection_validation_other_marketing}) {
            ((ValidatedRadioButtonsDescriptionView) lead.findViewById(id)).setDefaultAnswer(false);
        }
        lead.findViewById(R.id.card_selection_btn_continue).performClick();
        DealerMapTest.settle();
        // The completed step replaces the form in the container.
        assertTrue(lead.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MoparUserDataCompletedFragment);
        assertEquals(lead.getString(R.string.mopar_user_data_ask_info_title) + "\n" + lead.getString(R.string.mopar_user_data_ask_info_complete_subtitle),
                ((TextView) lead.findViewById(R.id.book_appointment_title_completed)).getText().toString());

        // The newest lead must be an information request that carries the typed contact data.
        JsonNode sent = backend.Backend.started.store("_leads");
        JsonNode last = sent.get(sent.size() - 1);
        assertEquals("askInfo", last.path("_kind").asText());
        assertEquals("anna.info@mail.example", last.path("email").asText());
        assertEquals("Bianchi", last.path("surname").asText());
    }

    @Test
    public void informationRequestClosesWithBackAfterTheScreenIsRecreated() {
        MoparContainerActivity plans = firstWarrantyPlanOpened();
        DialogFragment detail = (DialogFragment) plans.getSupportFragmentManager().findFragmentByTag(MoparProtectionDetailDialogFragment.TAG);
        detail.getDialog().findViewById(R.id.mopar_item_detail_btn_ask_dealer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choices = (DialogFragment) plans.getSupportFragmentManager().findFragmentByTag(MultipleActionDialogFragment.TAG);
        tap(choices.getDialog().getWindow().getDecorView(), plans.getString(R.string.dialog_action_ask_info_label));

        // The controller is kept so that the screen can be recreated.
        ActivityController<MoparAskInfoActivity> lead = Robolectric.buildActivity(MoparAskInfoActivity.class, StartPathTest.nextStarted(plans)).setup();
        DealerMapTest.settle();
        // a rotation recreates the screen on its first step; back then leaves it
        lead.recreate();
        DealerMapTest.settle();
        // Back on the recreated first step must finish the activity.
        lead.get().onBackPressed();
        DealerMapTest.settle();
        assertTrue(lead.get().isFinishing());
    }

    @Test
    public void warrantyPlansLeftWhileLoadingOpenAgain() {
        DealerMapTest.locateUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuSectionsTest.tapMenuEntry(main, R.string.section_title_warranty);
        Intent warranty = StartPathTest.nextStarted(main);
        // the stand-in answers once this lock is let go: the user leaves the plans before they arrive
        synchronized (backend.Backend.started) {
            ActivityController<MoparContainerActivity> left = Robolectric.buildActivity(MoparContainerActivity.class, warranty).setup();
            left.get().onBackPressed();
            left.pause().stop().destroy();
        }
        // A second screen is built from the same intent once the backend answers again, and it
        // must still load both pages, even though the first screen's load was abandoned.
        ViewPager pages = Robolectric.buildActivity(MoparContainerActivity.class, warranty).setup().get().findViewById(R.id.mopar_view_pager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
    }

    /** Home's menu, Warranty, then the first page's first plan tapped: the plans' screen, showing its detail. */
    private static MoparContainerActivity firstWarrantyPlanOpened() {
        DealerMapTest.locateUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuSectionsTest.tapMenuEntry(main, R.string.section_title_warranty);
        MoparContainerActivity plans = Robolectric.buildActivity(MoparContainerActivity.class, StartPathTest.nextStarted(main)).setup().get();
        ViewPager pages = plans.findViewById(R.id.mopar_view_pager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // The fragment is found by tag, and the first plan of the first entry in its item map is
        // taken.
        MoparProtectionFragment fragment = (MoparProtectionFragment) plans.getSupportFragmentManager().findFragmentByTag(MoparProtectionFragment.TAG);
        MoparProtectionItemModelView item = fragment.getViewModel().getMoparProtectionModelView().getMoparItemMap().values().iterator().next().get(0);
        // The click handler is called directly instead of tapping a row; idling afterwards lets
        // the detail dialog show.
        fragment.onItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
        return plans;
    }
}
