/*
 * Checks how the app reaches a screen from outside. A view intent or a notification's tap intent
 * goes to RoutingActivity. The intent it starts is taken with StartPathTest.nextStarted and then
 * used to build the next activity, so that activity sees the same data. The messaging service is
 * driven directly with buildService, and the test then reads its result from the notification
 * manager's shadow or from a preference flag. The helper routed sets the flags of a device that is
 * already set up, so routing does not stop at first access or the tutorial.
 */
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

    /** A configuration's shared link opened on a set-up device: the screen that RoutingActivity starts. */
    private static Intent routed(Uri link) {
        // With both flags false the splash test shows that the app goes home, so these two puts
        // make routing act as it would on a device that has been set up.
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        KeyValuePrefs.putBoolean("tutorial_enabled", false);
        // An ACTION_VIEW intent carries the link as its data, which is how a link tapped outside
        // the app arrives.
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        return StartPathTest.nextStarted(routing);
    }

    @Test
    public void configurationLinkOpensHomeWithTheConfiguredCar() {
        Uri link = Uri.parse("https://www.acme.example/config?configurationID=CFGPAN01");
        Intent home = routed(link);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home gets the link unchanged, so the configuration id is still there when MainActivity
        // reads it.
        assertEquals(link, home.getData());

        // The seed's PANDA is a digital car: its configuration opens in the chat
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The chat screen is added asynchronously, so the test waits for its tag and does not
        // check it once.
        StartPathTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG) != null);
    }

    @Test
    public void sharedLinkToANonDigitalCarsConfigurationLeadsAGuestToTheWelcomeGate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, routed(Uri.parse("https://www.acme.example/config?configurationID=CFGTIPO1"))).setup().get();
        // the Tipo is not a digital car, and no one is signed in
        Intent gate = StartPathTest.nextStarted(main);
        // The test only reaches this gate because the link is for a car that is not digital and no
        // user is signed in.
        assertEquals(WelcomeActivity.class.getName(), gate.getComponent().getClassName());
        // Building the gate from the very intent it was started with checks that it sets up with
        // those extras and does not throw.
        Robolectric.buildActivity(WelcomeActivity.class, gate).setup();
    }

    @Test
    public void pushMessageBecomesANotificationThatRoutesItsUri() {
        // The extras form a data message: the id, the uri to open, and the notification's title
        // and body. startCommand(0, 1) passes it with no flags and start id 1.
        Intent push = new Intent().putExtra("from", "sender").putExtra("id", "42")
                .putExtra("uri", "ydcalfaromeo://internalRedirect/home")
                .putExtra("notification.title", "News").putExtra("notification.body", "A new message");
        Robolectric.buildService(FCAFirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) is the first notification posted, and it throws if none was posted.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RoutingActivity.class.getName(), tap.getComponent().getClassName());
        // The message's id extra comes back as the notificationId query parameter of the tap
        // intent's data.
        assertEquals("42", tap.getData().getQueryParameter("notificationId"));

        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, tap).setup().get();
        Intent home = StartPathTest.nextStarted(routing);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // A prefix check, so that query parameters added after the redirect uri do not break the
        // comparison.
        assertTrue(home.getData().toString().startsWith("ydcalfaromeo://internalRedirect/home"));
        // Runs whatever home posted while it was being created, so the test does not end with work
        // still queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshedTokenReachesTheServerThoughTheServiceStopsAtOnce() {
        // An empty intent is enough here. The service is created, started and destroyed at once,
        // yet the flag must still be set, so the token upload does not depend on the service
        // staying alive.
        Robolectric.buildService(FCAFirebaseMessagingService.class, new Intent()).create().startCommand(0, 1).destroy();
        // The default is false, so the wait ends only after the flag has really been stored as
        // true.
        StartPathTest.waitFor(() -> KeyValuePrefs.getBoolean("firebase_token_received_from_server", false));
    }

    @Test
    public void botLinkWithoutVarsOpensTheCarsChat() {
        // The bot link has a car code and an opening message but no other parameters, and home
        // still has to open the chat.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, routed(Uri.parse("ydcalfaromeo://internalRedirect/bot?carCode=PANDA&botInitMsg=hello"))).setup().get();
        StartPathTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG) != null);
    }
}
