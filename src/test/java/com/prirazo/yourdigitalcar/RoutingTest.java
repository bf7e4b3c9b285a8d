package com.prirazo.yourdigitalcar;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.service.firebase.FCAFirebaseMessagingService;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.routing.RoutingActivity;
import com.prirazo.yourdigitalcar.view.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Deep links and push messages reach home through RoutingActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    @Test
    public void configurationLinkOpensHomeWithTheConfiguredCar() {
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        KeyValuePrefs.putBoolean("tutorial_enabled", false);
        Uri link = Uri.parse("https://www.acme.example/config?configurationID=CFGPAN01");
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent home = StartPathTest.nextStarted(routing);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(link, home.getData());

        // The seed's PANDA is a digital car: its configuration opens in the chat
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        StartPathTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG) != null);
    }

    @Test
    public void sharedLinkToANonDigitalCarsConfigurationLeadsAGuestToTheWelcomeGate() {
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        KeyValuePrefs.putBoolean("tutorial_enabled", false);
        Uri link = Uri.parse("https://www.acme.example/config?configurationID=CFGTIPO1");
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StartPathTest.nextStarted(routing)).setup().get();
        // the Tipo is not a digital car, and no one is signed in
        Intent gate = StartPathTest.nextStarted(main);
        assertEquals(WelcomeActivity.class.getName(), gate.getComponent().getClassName());
        Robolectric.buildActivity(WelcomeActivity.class, gate).setup();
    }

    @Test
    public void pushMessageBecomesANotificationThatRoutesItsUri() {
        Intent push = new Intent().putExtra("from", "sender").putExtra("id", "42")
                .putExtra("uri", "ydcalfaromeo://internalRedirect/home")
                .putExtra("notification.title", "News").putExtra("notification.body", "A new message");
        Robolectric.buildService(FCAFirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RoutingActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("42", tap.getData().getQueryParameter("notificationId"));

        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, tap).setup().get();
        Intent home = StartPathTest.nextStarted(routing);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getData().toString().startsWith("ydcalfaromeo://internalRedirect/home"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
