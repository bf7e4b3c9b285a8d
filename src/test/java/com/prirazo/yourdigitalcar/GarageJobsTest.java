package com.prirazo.yourdigitalcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.PostAddWishListItemToConfigurationRequestDto;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.model.repository.ConfigurationsRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.converter.mopar.MoparConverter;
import com.prirazo.yourdigitalcar.presenter.managecars.converter.VehicleConverter;
import com.prirazo.yourdigitalcar.view.configurations.ConfigurationsFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.financialdata.FinancialPlanActivity;
import com.prirazo.yourdigitalcar.view.loadconfiguration.LoadConfigActivity;
import com.prirazo.yourdigitalcar.view.loadconfiguration.camera.CameraSourcePreview;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.managecars.ManageCarsCarProfileFragment;
import com.prirazo.yourdigitalcar.view.managecars.ManageCarsUpdateKmContainerActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemModelView;
import com.prirazo.yourdigitalcar.view.mopar.MoparAskInfoActivity;
import com.prirazo.yourdigitalcar.view.mopar.MoparContainerActivity;
import com.prirazo.yourdigitalcar.view.mopar.MoparProtectionDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.mopar.MoparProtectionFragment;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The garage jobs against the backend stand-in (stubs/backend), signed in as its owner Mario:
 * configurations, loading one, wishlist, finance plan, the garage, mileage and warranty plans.
 */
@RunWith(RobolectricTestRunner.class)
public class GarageJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.startHere();
    }

    /** Runs the main looper (its clock too), while background requests answer, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static <T> T await(Observable<T> call) {
        TestObserver<T> observer = call.test();
        waitFor(observer::isTerminated);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    @Before
    public void logIn() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "garage-test");
        await(AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!"));
    }

    private static OwnedVehicleModelView firstOwnedCar() {
        return VehicleConverter.toOwnedVehicleModelViews(await(UserProfileRepository.getInstance().getOwnedVehicles(true)).getData().getOwnedVehicle()).get(0);
    }

    @Test
    public void currentConfigurationIsListedThenDeleted() {
        await(VehicleRepository.getInstance().importConfiguration("CFG500A"));
        // only models with a current configuration are listed
        await(ConfigurationsRepository.getInstance().setCurrentConfiguration("CFG500A", "500"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openRemoteCommands("configurations");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recycler_configurations);
        waitFor(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        CarConfigurationModelView configuration = new CarConfigurationModelView();
        configuration.setConfigurationId("CFG500A");
        ((ConfigurationsFragment) main.getSupportFragmentManager().findFragmentByTag(ConfigurationsFragment.TAG)).onConfigurationDeleted(configuration);
        View none = main.findViewById(R.id.no_configurations);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void scannedConfigurationCodeIsHandedBack() {
        System.setProperty("camera.qr", "https://www.acme.example/configurator/confID/CFG500A");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoadConfigActivity activity = Robolectric.buildActivity(LoadConfigActivity.class, new Intent()).setup().get();
        CameraSourcePreview preview = activity.findViewById(R.id.load_configuration_camera_source_preview);
        waitFor(() -> preview.getCameraSource() != null);
        SurfaceView surface = (SurfaceView) preview.getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        waitFor(activity::isFinishing);
        assertEquals("CFG500A", LoadConfigActivity.getResultChatCommand(shadowOf(activity).getResultIntent()));
    }

    @Test
    public void configurationCodeOfOtherThanEightCharactersIsRefused() {
        LoadConfigActivity activity = Robolectric.buildActivity(LoadConfigActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.load_configuration_input_text)).setText("CFG500A");
        activity.findViewById(R.id.load_configuration_input_text_btn_import).performClick();
        TextView error = activity.findViewById(R.id.load_config_input_err_label);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.err_config_number_min_length_field), error.getText().toString());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void financePlanLoadsTheProductsOfTheVersion() {
        FinancialPlanActivity plan = Robolectric.buildActivity(FinancialPlanActivity.class,
                new Intent().putExtra("CAR_NAME", "500").putExtra("CAR_PRICE", "16500").putExtra("VERSION_CODE", "500-1")).setup().get();
        ViewPager pages = plan.findViewById(R.id.financial_plan_view_pager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
    }

    @Test
    public void garageListsTheOwnedCarAndOpensItsProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openSupport("car_management");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cars = main.findViewById(R.id.manage_cars_list);
        waitFor(() -> cars != null && cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2);
        cars.measure(0, 0);
        cars.layout(0, 0, 1000, 2000);
        cars.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ManageCarsCarProfileFragment.TAG));
    }

    @Test
    public void newMileageIsSaved() {
        FragmentActivity update = Robolectric.buildActivity(ManageCarsUpdateKmContainerActivity.class,
                new Intent().putExtra("car_model_view", firstOwnedCar())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ValidatedFieldView) update.findViewById(R.id.update_km_insert_mileage)).setTextValue("45000");
        ((android.view.ViewGroup) update.findViewById(R.id.toolbar_custom_content_right)).getChildAt(0).performClick();
        waitFor(update::isFinishing);
        assertEquals("45000", firstOwnedCar().getMileage());
    }

    @Test
    public void warrantyPlansListTheirSectionsAndLeadToAnInformationRequest() {
        MoparContainerActivity plans = Robolectric.buildActivity(MoparContainerActivity.class).setup().get();
        ViewPager pages = plans.findViewById(R.id.mopar_view_pager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);

        MoparProtectionFragment fragment = (MoparProtectionFragment) plans.getSupportFragmentManager().findFragmentByTag(MoparProtectionFragment.TAG);
        MoparProtectionItemModelView item = fragment.getViewModel().getMoparProtectionModelView().getMoparItemMap().values().iterator().next().get(0);
        fragment.onItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(plans.getSupportFragmentManager().findFragmentByTag(MoparProtectionDetailDialogFragment.TAG));

        // the detail's ask-a-dealer choice "ask for information" opens that lead
        fragment.onActionSelected(new MultipleActionDialogFragment.DialogAction("", 101, MoparConverter.toProtectionItemDetail(item)), 0);
        assertEquals(MoparAskInfoActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
    }
}
