/*
 * Receives a deep link, picks the screen that should handle it from the activity class
 * AppStateHandler reports as current, forwards the link data there and finishes at once. An
 * activation link that arrives while the welcome screen is current, or the login screen with an
 * active session, goes back to that screen. Any other link goes to the splash screen during
 * onboarding and to the main screen otherwise. For push notifications, the URI carried in extras
 * replaces the intent data and gains the notification id and title. The resulting route is handed
 * to NotificationRepository before the target starts.
 */
package com.prirazo.yourdigitalcar.view.routing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.prirazo.yourdigitalcar.model.GenericSessionManager;
import com.prirazo.yourdigitalcar.model.repository.NotificationRepository;
import com.prirazo.yourdigitalcar.view.firstaccess.FirstAccessActivity;
import com.prirazo.yourdigitalcar.view.generic.AppStateHandler;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.splash.SplashActivity;
import com.prirazo.yourdigitalcar.view.tutorial.TutorialNewActivity;
import com.prirazo.yourdigitalcar.view.welcome.WelcomeActivity;
import com.orhanobut.logger.Logger;

/**
 * Deep linking activity
 */

public class RoutingActivity extends FragmentActivity
{
    /**
     * @return the intent used for deep linking purpose
     */
    public static Intent createIntent(Context context, Uri data)
    {
        final Intent intent = new Intent(context, RoutingActivity.class);
        // If a RoutingActivity instance is already in the task, CLEAR_TOP closes the activities
        // above it and that instance receives the link.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.d("internal routing - lastActivityClazz: %s", AppStateHandler.getCurrentActivity());
        if (isActivationRoute(this))
        {
            launchLoginOrWelcome();

        }
        else
        {
            launchMainOrSplash();
        }
        // Called on both branches, so this activity never stays in the back stack after
        // forwarding.
        finish();
    }

    private static boolean isActivationRoute(final Activity activity)
    {
        final Class currentActivity = AppStateHandler.getCurrentActivity();

        // Only these two states are checked. From any other current screen the link goes through
        // launchMainOrSplash, even when it is an activation link.
        final boolean consideredActivityCheck =
                currentActivity == WelcomeActivity.class || (currentActivity == LoginActivity.class && GenericSessionManager.getInstance().isActive());
        if (consideredActivityCheck)
        {
            final RouteInternal route = RoutingManager.parseRoute(activity.getIntent().getData());
            final String actionRoute = RoutingManager.resolveAction(route.uri);
            // E.g. a link whose host is "openLogin" resolves to "activation", so this returns
            // true.
            return "activation".equalsIgnoreCase(actionRoute);
        }
        return false;
    }

    private static boolean isOnboardingActivity()
    {
        final Class currentActivity = AppStateHandler.getCurrentActivity();
        return currentActivity == SplashActivity.class ||
                currentActivity == FirstAccessActivity.class ||
                currentActivity == TutorialNewActivity.class;
    }

    private void launchLoginOrWelcome()
    {
        // Reopens whichever of the two screens is current. REORDER_TO_FRONT brings an existing
        // instance forward instead of stacking a new one.
        final Intent intent = new Intent(this, AppStateHandler.getCurrentActivity() == LoginActivity.class ?
                LoginActivity.class : WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        RoutingManager.copyDataToIntent(this, intent);
        startActivity(intent);
    }

    private void launchMainOrSplash()
    {
        // While the splash, first access or tutorial screen is current, the link is handed to the
        // splash screen rather than the main screen.
        final Intent intent = new Intent(this, isOnboardingActivity() ? SplashActivity.class : MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance, which then receives this
        // intent through onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Push extras take precedence; the plain intent data is copied only when no usable push
        // URI was found.
        if (!applyNotificationExtras(intent))
        {
            RoutingManager.copyDataToIntent(this, intent);
        }
        // This runs after the data is set, so the repository sees the enriched push URI. The route
        // passed on may be null when the data is not a supported link.
        dispatchRoute(intent);
        startActivity(intent);
    }

    private void dispatchRoute(Intent intent)
    {
        final RouteInternal routeInternal = RoutingManager.getRouteFromIntent(intent);
        NotificationRepository.getInstance().handlePushRedirect(routeInternal);
    }


    private boolean applyNotificationExtras(Intent intent)
    {
        if (getIntent().getExtras() == null)
        {
            return false;
        }

        String uriRaw = getIntent().getExtras().getString(RoutingManager.PUSH_PROPERTY.URI);
        String pushId = getIntent().getExtras().getString(RoutingManager.PUSH_PROPERTY.ID);
        String pushTitle = getIntent().getExtras().getString(RoutingManager.PUSH_PROPERTY.TITLE);

        if (!TextUtils.isEmpty(uriRaw))
        {
            try
            {
                Uri uri = Uri.parse(uriRaw);
                // Parameters already in the pushed URI are kept; id and title are appended only
                // when they are missing or empty.
                if (TextUtils.isEmpty(uri.getQueryParameter(RoutingManager.PARAMS_PUSH.notificationId)))
                {
                    uri = uri.buildUpon().appendQueryParameter(RoutingManager.PARAMS_PUSH.notificationId, pushId).build();
                }
                if (TextUtils.isEmpty(uri.getQueryParameter(RoutingManager.PARAMS_PUSH.notificationTitle)))
                {
                    uri = uri.buildUpon().appendQueryParameter(RoutingManager.PARAMS_PUSH.notificationTitle, pushTitle).build();
                }
                intent.setData(uri);
            }
            catch (Exception e)
            {
                Logger.d(e);
                return false;
            }

            return true;
        }
        return false;
    }
}
