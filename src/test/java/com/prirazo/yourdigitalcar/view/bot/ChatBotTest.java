package com.prirazo.yourdigitalcar.view.bot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;
import com.prirazo.yourdigitalcar.view.routing.RoutingActivity;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat with the car assistant, opened by its deep link, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.startHere();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Follows a deep link through RoutingActivity to the chat that MainActivity opens. */
    static ChatBotFragment openChat(String link) throws InterruptedException {
        // the device id that a phone has and Robolectric lacks
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c0ffee");
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        KeyValuePrefs.putBoolean("tutorial_enabled", false);
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(routing).getNextStartedActivity()).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG) != null);
        return (ChatBotFragment) main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG);
    }

    static boolean shows(ChatBotFragment chat, String text) {
        for (ABotMessageModelView msg : chat.getViewModel().getChatMsgList()) {
            if (msg instanceof ATextMsgModelView && text.equals(((ATextMsgModelView) msg).getLabel())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theFirstMessageOfTheLinkGetsTheAssistantsAnswer() throws Exception {
        ChatBotFragment chat = openChat("ydcalfaromeo://internalRedirect/bot?carCode=500&botInitMsg=hello&vars=%7B%7D");
        waitFor(() -> shows(chat, "Hello! How can I help you with your car?"));
    }
}
