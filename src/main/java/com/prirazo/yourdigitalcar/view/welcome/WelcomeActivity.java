/*
 * Welcome screen opened for a result: the caller passes a welcome type, a car avatar and a car
 * configuration, and the activity hosts WelcomeFragment to display them. Starting login from the
 * fragment or from a routed "activation" link leads back into onActivityResult, where a recognised
 * login type finishes the activity. The finish hands the avatar and configuration received at
 * start back to the caller, which reads them through the two static result getters. Routing state
 * is restored in onCreate and also consulted in onNewIntent, so both depend on the helpers built
 * there.
 */
package com.prirazo.yourdigitalcar.view.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.GenericSessionManager;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.routing.RouteInternal;
import com.prirazo.yourdigitalcar.view.routing.RoutingActivityHelper;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;
import com.orhanobut.logger.Logger;

import org.apache.commons.lang3.StringUtils;

public class WelcomeActivity extends AppCompatActivity implements RoutingManager.RoutingFacade, LoadingHelper.ILoadingController {

    /**
     * Extra keys are shared by startForResult and onCreate, and the result keys by
     * finishWithResult and the static getters, so each pair must stay equal.
     */
    private static final String EXTRA_WELCOME_TYPE = "extra_welcome_type";
    private static final String EXTRA_WELCOME_CONFIG_MODEL_VIEW = "extra_welcome_config_model_view";
    private static final String EXTRA_WELCOME_CAR_AVATAR_MODEL_VIEW = "extra_welcome_car_avatar_model_view";

    private static final String RESULT_CONFIG_MODEL_VIEW = "result_config_model_view";
    private static final String RESULT_CAR_AVATAR_MODEL_VIEW = "result_car_avatar_model_view";

    private static final int REQUEST_WELCOME = 234;


    private LoadingHelper loadingHelper;
    private RoutingActivityHelper routingHelper;
    private String welcomeType;
    private CarConfigurationModelView configModelView;
    private CarAvatarModelView carAvatarModelView;

    /**
     * Returns the same avatar and configuration objects this activity received, unchanged, with
     * RESULT_OK; the caller reads them with getResultConfigModelView and
     * getResultCarAvatarModelView.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_CONFIG_MODEL_VIEW, configModelView);
        intent.putExtra(RESULT_CAR_AVATAR_MODEL_VIEW, carAvatarModelView);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The caller receives this screen's result in its own onActivityResult under REQUEST_WELCOME.
     */
    public static void startForResult(Activity activity, String welcomeType, CarAvatarModelView carAvatarModelView, CarConfigurationModelView configModelView) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.putExtra(EXTRA_WELCOME_TYPE, welcomeType);
        intent.putExtra(EXTRA_WELCOME_CAR_AVATAR_MODEL_VIEW, carAvatarModelView);
        intent.putExtra(EXTRA_WELCOME_CONFIG_MODEL_VIEW, configModelView);
        activity.startActivityForResult(intent, REQUEST_WELCOME);
    }

    public static CarConfigurationModelView getResultConfigModelView(Intent intent) {
        // Returns null when the intent carries no configuration under the result key.
        return intent.getParcelableExtra(RESULT_CONFIG_MODEL_VIEW);
    }

    public static CarAvatarModelView getResultCarAvatarModelView(Intent intent) {
        return intent.getParcelableExtra(RESULT_CAR_AVATAR_MODEL_VIEW);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's locale before any resources are loaded, so strings
        // and layouts come from the chosen locale.
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // routingHelper is assigned in onCreate, which the Android lifecycle runs before any
        // onNewIntent call on this instance.
        routingHelper.handleNewIntent(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the session active before the layout is inflated or routing is handled.
        GenericSessionManager.getInstance().setActive(true);

        setContentView(R.layout.activity_welcome);

        routingHelper = new RoutingActivityHelper(this);
        // State is restored before isRedirectPending is checked below, so a pending redirect
        // survives a recreation.
        routingHelper.restoreState(savedInstanceState);

        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        // A null or empty welcome type falls back to "type_back".
        welcomeType = StringUtils.defaultIfEmpty(getIntent().getStringExtra(EXTRA_WELCOME_TYPE), "type_back");
        configModelView = getIntent().getParcelableExtra(EXTRA_WELCOME_CONFIG_MODEL_VIEW);
        carAvatarModelView = getIntent().getParcelableExtra(EXTRA_WELCOME_CAR_AVATAR_MODEL_VIEW);

        // Only the first creation adds the fragment; after a recreation the fragment manager
        // restores it, and replacing it again would rebuild it from the starting intent.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, WelcomeFragment.newInstance(welcomeType, configModelView), WelcomeFragment.TAG).commit();
        }

        // Runs after the fragment transaction is committed; the only route acted on is
        // "activation", which starts login.
        if (routingHelper.isRedirectPending()) {
            handleRoute(routingHelper.getRoute());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult -> requestCode: %s, resultCode: %s", requestCode, resultCode);
        // Any non-OK result, such as a cancelled login, is only logged, and the activity stays
        // open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // login request
                case 226:
                    // The login type strings matched here are the ones this activity and
                    // WelcomeFragment pass in LoginTypeBundle; a type not listed leaves the switch
                    // without finishing.
                    String loginType = LoginActivity.getLoginResultInfo(data).getLoginInfo().getType();
                    switch (loginType) {
                        case "ask_for_return_normal":
                        case "ask_for_return_section":
                            Logger.d("login return normal");
                            finishWithResult();
                            break;
                        case "ask_for_return_social":
                            Logger.d("login return social");
                            finishWithResult();
                            break;
                    }
                    break;
            }
        } else {
            Logger.d("Activity result code is not OK: requestCode->%s, resultCode->%s", requestCode, resultCode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackingUtils.startAnalytics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingUtils.configureAnalytics(this);
    }

    /**
     * Exposes the loading helper built in onCreate over the view_progress_custom view.
     */
    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    @Override
    public void handleRoute(RouteInternal route) {
        // The route's action name is resolved from its URI, and actions other than "activation"
        // are ignored.
        switch (RoutingManager.resolveAction(route.uri)) {
            case "activation":
                LoginActivity.startLogin(this, new LoginTypeBundle("ask_for_return_normal"));
                break;
        }
    }
}
