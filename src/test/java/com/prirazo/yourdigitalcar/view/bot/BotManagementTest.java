package com.prirazo.yourdigitalcar.view.bot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementActivity;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The car avatar's management screen, reached from the chat. */
@RunWith(RobolectricTestRunner.class)
public class BotManagementTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.startHere();
    }

    @Test
    public void theChatAvatarOpensTheOwnedCar() throws Exception {
        AtomicBoolean loggedIn = new AtomicBoolean();
        AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!").subscribe(response -> loggedIn.set(true));
        ChatBotTest.waitFor(loggedIn::get);
        ChatBotFragment chat = ChatBotTest.openChat("ydcalfaromeo://internalRedirect/bot?carCode=PANDA&vars=%7B%7D");
        chat.getActivity().findViewById(R.id.btn_redirect_chat_bot_management).performClick();

        Intent intent = shadowOf(chat.getActivity()).getNextStartedActivity();
        ActivityController<BotManagementActivity> controller = Robolectric.buildActivity(BotManagementActivity.class, intent).setup();
        BotManagementActivity screen = controller.get();
        BotManagementFragment management = (BotManagementFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        ChatBotTest.waitFor(() -> management.getViewModel().getOwnedCarModelView() != null);
        assertEquals("ZFA31200000123456", management.getViewModel().getOwnedCarModelView().getVin());
        // closed, so that the configurations it still loads reach no screen of the next test
        controller.pause().stop().destroy();
    }
}
