/*
 * Tests the car avatar's management screen. Each test logs in first, opens a car's chat through a
 * deep link, taps the chat's avatar button and builds BotManagementActivity from the intent that
 * tap starts. Helpers wait on the management fragment's view model rather than on views, since its
 * data arrives asynchronously. The tests share the logged-in account and whatever configurations
 * the backend already holds, so a configuration loaded early in a test stays visible to that
 * test's later steps.
 */
package com.prirazo.yourdigitalcar.view.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.GarageJobsTest;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementActivity;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementCropActivity;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementFragment;
import com.prirazo.yourdigitalcar.view.bot.management.CarConfigurationListFragment;
import com.prirazo.yourdigitalcar.view.bot.management.OldConfigDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.configurations.ActiveConfigDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.ShareConfigurationDialogFragment;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** The car avatar's management screen, reached from the chat. */
@RunWith(RobolectricTestRunner.class)
public class BotManagementTest {

    /**
     * Runs before every test, so every screen below opens for a logged-in user.
     */
    @Before
    public void logIn() throws Exception {
        AtomicBoolean loggedIn = new AtomicBoolean();
        // Only a successful log-in sets the flag, so the wait passes only once the session exists.
        AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!").subscribe(response -> loggedIn.set(true));
        ChatBotTest.waitFor(loggedIn::get);
    }

    /** The chat of the car, then its avatar: the intent of the management screen that it starts. */
    private static Intent avatarOf(String carCode) throws Exception {
        // The deep link names the car code and a URL-encoded vars parameter that carries an empty
        // object.
        ChatBotFragment chat = ChatBotTest.openChat("ydcalfaromeo://internalRedirect/bot?carCode=" + carCode + "&vars=%7B%7D");
        chat.getActivity().findViewById(R.id.btn_redirect_chat_bot_management).performClick();
        // Only the intent is returned, not a screen, so callers can build the management screen
        // from it as often as they need.
        return shadowOf(chat.getActivity()).getNextStartedActivity();
    }

    private static BotManagementFragment management(BotManagementActivity screen) {
        // The management fragment fills the activity's container. The helpers read its view model,
        // not its views.
        return (BotManagementFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The management screen, once it shows the given current configuration and count of previous ones. */
    private static BotManagementActivity configurations(Intent avatar, String current, int previous) throws Exception {
        // Each call builds a fresh activity from the same intent, so a later call shows what the
        // backend holds after earlier changes.
        BotManagementActivity screen = Robolectric.buildActivity(BotManagementActivity.class, avatar).setup().get();
        ChatBotTest.waitFor(() -> {
            CarConfigurationModelView shown = management(screen).getViewModel().getCurrentCarConfigurationModelView();
            List<CarConfigurationModelView> old = management(screen).getViewModel().getPreviousCarConfigurationModelView();
            // The wait requires the exact state, not just any data. The current configuration's id
            // must match and the previous list must exist with the expected size, so stale data
            // from before a change cannot pass.
            return shown != null && current.equals(shown.getConfigurationId()) && old != null && old.size() == previous;
        });
        return screen;
    }

    /** The first configuration of the previous-configurations list, laid out. */
    private static View firstPrevious(BotManagementActivity screen) {
        screen.findViewById(R.id.bot_management_conf_button_container).performClick();
        // Idling lets the list fragment opened by the click attach before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag(CarConfigurationListFragment.TAG).requireView().findViewById(R.id.car_configuration_list_rv);
        // The list is measured and laid out by hand in a 1000 by 5000 box so its adapter binds
        // rows and a first child exists to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(0);
    }

    @Test
    public void theAvatarListsTheConfigurationsSetsOneCurrentAndDeletesOne() throws Exception {
        // loaded by code from the configurations screen: the 500's chat imports each
        for (String code : new String[]{"CFG500AA", "CFG500BB"}) {
            // Each code is loaded from a fresh home screen on the configurations tab.
            ActivityController<MainActivity> home = GarageJobsTest.bottomBarEntry(R.string.bottombar_secondary_cta_label_configurations);
            GarageJobsTest.loadConfiguration(home.get(), code);
            // Closing only once the chat shows the configuration makes sure the import has
            // finished before the next code is loaded.
            GarageJobsTest.closeOnceItsChatShowsTheConfiguration(home);
        }
        Intent avatar = avatarOf("500");
        // Loaded in order AA then BB, the later one is current and the earlier one is the single
        // previous configuration.
        BotManagementActivity screen = configurations(avatar, "CFG500BB", 1);
        // the 500 is not owned: none of the owned car's controls
        for (int id : new int[]{R.id.bot_management_delete_vehicle_container, R.id.bot_management_owned_car_refresh_km_value,
                R.id.bot_management_owned_car_photo_container, R.id.bot_management_owned_car_warranty_label}) {
            // isShown is false if the view or any of its ancestors is not visible, so each
            // owned-car control only has to be hidden at some level.
            assertFalse(screen.findViewById(id).isShown());
        }
        // Opens the previous-configurations list. Its first row is the earlier configuration, AA.
        View previous = firstPrevious(screen);
        // imported today
        assertEquals(screen.getString(R.string.bot_management_previous_configuration_list_imported, LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))),
                ((TextView) previous.findViewById(R.id.item_car_configuration_imported_text)).getText().toString());
        // Restoring swaps the two: the list closes, and a rebuilt screen must show AA as current
        // with BB as the one previous configuration.
        previous.findViewById(R.id.bot_management_configuration_restore_button).performClick();
        // The list fragment's removal marks the restore as finished on this screen.
        ChatBotTest.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(CarConfigurationListFragment.TAG) == null);

        // A new screen from the same intent reads the swapped state back from the backend.
        BotManagementActivity again = configurations(avatar, "CFG500AA", 1);
        firstPrevious(again).findViewById(R.id.bot_management_configuration_see_more_button).performClick();
        // From the previous row's detail dialog, the settings button opens the action dialog,
        // where delete is tapped next.
        GarageJobsTest.dialogView(again, OldConfigDetailDialogFragment.TAG).findViewById(R.id.car_configuration_detail_button_settings).performClick();
        StartPathTest.tap(GarageJobsTest.dialogView(again, MultipleActionDialogFragment.TAG), again.getString(R.string.multiple_action_delete_configuration_btn));
        // the list closes and the screen, built again, lists none left
        ChatBotTest.waitFor(() -> again.getSupportFragmentManager().findFragmentByTag(CarConfigurationListFragment.TAG) == null
                && management(again).getViewModel().getPreviousCarConfigurationModelView() != null && management(again).getViewModel().getPreviousCarConfigurationModelView().isEmpty());
        // Besides the screen, the backend itself must list a single configuration for the 500
        // code, which confirms the delete reached it.
        ChatBotTest.waitFor(() -> NetworkProvider.getInstance().getListOwnedConfigurations("500").blockingGet().getData().size() == 1);
        // A final rebuild must show AA as current with no previous configurations.
        BotManagementActivity last = configurations(avatar, "CFG500AA", 0);
        // the toolbar's Share offers the current configuration to share
        StartPathTest.tap(last.getWindow().getDecorView(), last.getString(R.string.bot_management_share_configuration));
        // The returned view is unused. The lookup itself is the check that the share dialog
        // appears under its tag.
        GarageJobsTest.dialogView(last, ShareConfigurationDialogFragment.TAG);
    }

    @Test
    public void theOwnedCarsAvatarShowsPhotosPickedOrShotThroughTheCropScreen() throws Exception {
        // The controller is kept so the screen can be torn down at the end of the test.
        ActivityController<BotManagementActivity> controller = Robolectric.buildActivity(BotManagementActivity.class, avatarOf("PANDA")).setup();
        BotManagementActivity screen = controller.get();
        BotManagementFragment management = management(screen);
        // The wait is for the owned car's data, which arrives from the backend after the screen is
        // set up.
        ChatBotTest.waitFor(() -> management.getViewModel().getOwnedCarModelView() != null);
        assertEquals("ZFA31200000123456", management.getViewModel().getOwnedCarModelView().getVin());
        assertEquals(List.of(screen.getString(R.string.warranty_label_p1, "01/03/2021")), management.getViewModel().getOwnedCarModelView().getWarrantyList()); // the warranty's end date
        assertEquals(45000, management.getViewModel().getOwnedCarModelView().getNextMaintenanceKm());
        // With no configuration for this car, the configuration card is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.bot_management_active_configuration_view).getVisibility()); // no configuration card
        ViewGroup ownedCar = screen.findViewById(R.id.bot_management_with_owned_car); // the warranty's title above its value
        assertTrue(ownedCar.indexOfChild(screen.findViewById(R.id.bot_management_owned_car_warranty_label)) < ownedCar.indexOfChild(screen.findViewById(R.id.bot_management_owned_car_warranty_container)));

        // Both photo options need storage and camera permissions. Granting them up front keeps a
        // permission request out of the flow.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public pictures' folders lie in the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // a camera app on the device
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registering an activity with an image-capture filter makes the capture intent
        // resolvable, so the shoot option can start it.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // The loop runs the upload option first and the shoot option second. Both go through the
        // same dialog, the crop screen and the result handling.
        for (int choice : new int[]{R.string.bot_management_owned_car_upload_photo, R.string.bot_management_owned_car_shoot_photo}) {
            screen.findViewById(R.id.bot_management_owned_car_photo_container).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The option is chosen by its text in the action dialog opened from the photo
            // container.
            StartPathTest.tap(GarageJobsTest.dialogView(screen, MultipleActionDialogFragment.TAG), screen.getString(choice));
            // This is the intent the chosen option started. It is also the request that the result
            // below is delivered against.
            Intent started = shadowOf(screen).getNextStartedActivity();
            // A 40 by 30 RGB image is enough to write as a decodable PNG.
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            // Only one of the two intents carries an output URI, and the branch below tells the
            // options apart by it.
            Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Intent result = null;
            if (output != null) { // the camera writes its photo where the capture tells it
                try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
                    ImageIO.write(image, "png", out);
                }
            } else { // the gallery hands its pick back
                File photo = File.createTempFile("car", ".png");
                ImageIO.write(image, "png", photo);
                // The pick is handed back as a file URI in the result's data.
                result = new Intent().setData(Uri.fromFile(photo));
            }
            // The URLs are copied before the photo is handed over, so the new one can be found by
            // difference afterwards.
            List<String> before = List.copyOf(management.getViewModel().getOwnedCarModelView().getCarImageUrls());
            // For the capture, the result stays null, because the photo is already at the output
            // URI.
            shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);

            // Delivering the result starts the crop screen, and its intent is taken to build that
            // screen.
            Intent crop = shadowOf(screen).getNextStartedActivity();
            BotManagementCropActivity cropScreen = Robolectric.buildActivity(BotManagementCropActivity.class, crop).setup().get();
            assertNotNull(((ImageView) cropScreen.findViewById(R.id.crop_image_circle)).getDrawable()); // the ring over the round cut
            // Pending main-thread work runs before save is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            StartPathTest.tap(cropScreen.getWindow().getDecorView(), cropScreen.getString(R.string.settings_toolbar_save));
            // The crop screen finishes once saving is done, and only then are its result code and
            // data available.
            ChatBotTest.waitFor(cropScreen::isFinishing);
            // The crop screen's result is forwarded to the management screen by hand, matched to
            // the crop request.
            shadowOf(screen).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
            // The list grows once the new photo is stored. The new URL is the one that is missing
            // from the earlier copy.
            ChatBotTest.waitFor(() -> management.getViewModel().getOwnedCarModelView().getCarImageUrls().size() > before.size());
            String shown = management.getViewModel().getOwnedCarModelView().getCarImageUrls().stream().filter(u -> !before.contains(u)).findFirst().get();
            // and the car's media (its gallery) hold it
            ChatBotTest.waitFor(() -> management.getViewModel().getMediaItems().stream().anyMatch(m -> shown.equals(m.getImageUrl())));
            // the stand-in serves the stored photo over HTTP
            try (InputStream served = new URL(shown).openStream()) {
                // A non-empty body from the URL shows that the photo was stored, not only listed.
                assertTrue(served.readAllBytes().length > 0);
            }
        }
        // closed, so that what it still loads reaches no screen of the next test
        controller.pause().stop().destroy();
    }

    @Test
    public void theActiveConfigurationsDetailOffersDeleteWithoutACrash() throws Exception {
        // A configuration is loaded for the 500 code first, so the management screen has an active
        // configuration to show.
        ActivityController<MainActivity> home = GarageJobsTest.bottomBarEntry(R.string.bottombar_secondary_cta_label_configurations);
        GarageJobsTest.loadConfiguration(home.get(), "CFG500AA");
        GarageJobsTest.closeOnceItsChatShowsTheConfiguration(home);
        BotManagementActivity screen = Robolectric.buildActivity(BotManagementActivity.class, avatarOf("500")).setup().get();
        ChatBotTest.waitFor(() -> management(screen).getViewModel().getCurrentCarConfigurationModelView() != null);
        // Idling lets the configuration card bind before its see-more button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.bot_management_active_configuration_view).findViewById(R.id.bot_management_configuration_see_more_button).performClick();
        GarageJobsTest.dialogView(screen, ActiveConfigDetailDialogFragment.TAG).findViewById(R.id.car_configuration_detail_button_settings).performClick();
        // Delete is tapped in the action dialog opened from the active configuration's detail.
        StartPathTest.tap(GarageJobsTest.dialogView(screen, MultipleActionDialogFragment.TAG), screen.getString(R.string.multiple_action_delete_configuration_btn));
        shadowOf(Looper.getMainLooper()).idle();
        // After the delete, the detail dialog must be gone and the screen must still be running
        // rather than finishing.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(ActiveConfigDetailDialogFragment.TAG));
        assertFalse(screen.isFinishing());
    }
}
