package com.prirazo.yourdigitalcar.view.bot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.GarageJobsTest;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementActivity;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementFragment;
import com.prirazo.yourdigitalcar.view.bot.management.CarConfigurationListFragment;
import com.prirazo.yourdigitalcar.view.bot.management.OldConfigDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The car avatar's management screen, reached from the chat. */
@RunWith(RobolectricTestRunner.class)
public class BotManagementTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.startHere();
    }

    @Before
    public void logIn() throws Exception {
        AtomicBoolean loggedIn = new AtomicBoolean();
        AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!").subscribe(response -> loggedIn.set(true));
        ChatBotTest.waitFor(loggedIn::get);
    }

    private static void await(Observable<?> call) throws Exception {
        TestObserver<?> observer = call.test();
        ChatBotTest.waitFor(observer::isTerminated);
        observer.assertNoErrors();
    }

    /** The chat of the car, then its avatar: the intent of the management screen that it starts. */
    private static Intent avatarOf(String carCode) throws Exception {
        ChatBotFragment chat = ChatBotTest.openChat("ydcalfaromeo://internalRedirect/bot?carCode=" + carCode + "&vars=%7B%7D");
        chat.getActivity().findViewById(R.id.btn_redirect_chat_bot_management).performClick();
        return shadowOf(chat.getActivity()).getNextStartedActivity();
    }

    private static BotManagementFragment management(BotManagementActivity screen) {
        return (BotManagementFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The management screen, once it shows the given current configuration and count of previous ones. */
    private static BotManagementActivity configurations(Intent avatar, String current, int previous) throws Exception {
        BotManagementActivity screen = Robolectric.buildActivity(BotManagementActivity.class, avatar).setup().get();
        ChatBotTest.waitFor(() -> {
            CarConfigurationModelView shown = management(screen).getViewModel().getCurrentCarConfigurationModelView();
            List<CarConfigurationModelView> old = management(screen).getViewModel().getPreviousCarConfigurationModelView();
            return shown != null && current.equals(shown.getConfigurationId()) && old != null && old.size() == previous;
        });
        return screen;
    }

    /** The first configuration of the previous-configurations list, laid out. */
    private static View firstPrevious(BotManagementActivity screen) {
        screen.findViewById(R.id.bot_management_conf_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag(CarConfigurationListFragment.TAG).requireView().findViewById(R.id.car_configuration_list_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(0);
    }

    @Test
    public void theAvatarListsTheConfigurationsSetsOneCurrentAndDeletesOne() throws Exception {
        await(VehicleRepository.getInstance().importConfiguration("CFG500AA"));
        await(VehicleRepository.getInstance().importConfiguration("CFG500BB"));
        Intent avatar = avatarOf("500");
        BotManagementActivity screen = configurations(avatar, "CFG500BB", 1);
        firstPrevious(screen).findViewById(R.id.bot_management_configuration_restore_button).performClick();
        ChatBotTest.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(CarConfigurationListFragment.TAG) == null);

        BotManagementActivity again = configurations(avatar, "CFG500AA", 1);
        firstPrevious(again).findViewById(R.id.bot_management_configuration_see_more_button).performClick();
        GarageJobsTest.dialogView(again, OldConfigDetailDialogFragment.TAG).findViewById(R.id.car_configuration_detail_button_settings).performClick();
        GarageJobsTest.tap(GarageJobsTest.dialogView(again, MultipleActionDialogFragment.TAG), again.getString(R.string.multiple_action_delete_configuration_btn));
        ChatBotTest.waitFor(() -> NetworkProvider.getInstance().getListOwnedConfigurations("500").blockingGet().getData().size() == 1);
        configurations(avatar, "CFG500AA", 0);
    }

    @Test
    public void theChatAvatarOpensTheOwnedCar() throws Exception {
        BotManagementActivity screen = Robolectric.buildActivity(BotManagementActivity.class, avatarOf("PANDA")).setup().get();
        BotManagementFragment management = management(screen);
        ChatBotTest.waitFor(() -> management.getViewModel().getOwnedCarModelView() != null);
        assertEquals("ZFA31200000123456", management.getViewModel().getOwnedCarModelView().getVin());
    }
}
