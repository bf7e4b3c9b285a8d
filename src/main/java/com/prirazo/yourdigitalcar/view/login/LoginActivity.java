/*
 * Shows the login screen and returns its outcome to whoever started it. Static helpers build an
 * intent with the routing data copied from the caller and a LoginTypeBundle under "info", then
 * start this activity, either plainly or for a result, depending on the bundle type. onCreate
 * reads that bundle and puts the normal or social login fragment into the container. Those
 * fragments reach back through the listener and route-controller interfaces. They either finish
 * the activity, hand the result to the caller with the stored route attached, or go on to a
 * "pushRedirect" route. Static getters read the result extras back out of the returned intent.
 */
package com.prirazo.yourdigitalcar.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.DecodeSAMLResponseUserDto;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.modelview.login.LoginResultInfoModelView;
import com.prirazo.yourdigitalcar.view.routing.RouteInternal;
import com.prirazo.yourdigitalcar.view.routing.RoutingActivityHelper;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.ActivityUtils;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

/**
 * Fragments reach this activity by casting getActivity() to the toolbar, loading, result and route
 * interfaces it implements.
 */
public class LoginActivity extends AppCompatActivity
        implements ToolbarHelper.IToolbarController, RoutingManager.RoutingFacade,
        LoadingHelper.ILoadingController, ILoginActivityResultListener, ILoginActivityRouteController
{

    /**
     * Used when launching "ask_for_return_*" types, and the only request code onActivityResult
     * reacts to.
     */
    private static final int API_FLOW_1_REQUEST_CODE = 226;

    private LoginTypeBundle loginInfo;

    private RoutingActivityHelper routingHelper;
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    /**
     * Reads the extra that onLoginResult puts into the result intent.
     */
    public static LoginResultInfoModelView getLoginResultInfo( Intent intent )
    {
        return intent.getParcelableExtra( "result_login_info" );
    }

    /**
     * Copies the caller's routing data first, then stores the bundle under "info", the key
     * onCreate reads back.
     */
    private static Intent createIntent( Activity activity, LoginTypeBundle loginInfo )
    {
        Intent intent = new Intent( activity, LoginActivity.class );
        RoutingManager.copyDataToIntent( activity, intent );
        intent.putExtra( "info", loginInfo );
        return intent;
    }

    public static DecodeSAMLResponseUserDto getSocialUser( Intent intent )
    {
        return intent.getParcelableExtra( "social_user" );
    }

    /**
     * "type_normal" is started without a result, so the caller learns nothing from it.
     */
    public static void startLogin( Activity activity )
    {
        startLogin( activity, new LoginTypeBundle( "type_normal" ) );
    }

    public static void startLogin( Activity activity, LoginTypeBundle loginInfo )
    {
        Intent intent = createIntent( activity, loginInfo );
        launch( activity, intent, loginInfo );
    }

    public static void startLoginForSection( Activity activity, String section )
    {
        // With this type the login ends through onLoginResult, which sends the section route,
        // stored below as intent data, back to the caller.
        LoginTypeBundle loginInfo = new LoginTypeBundle( "ask_for_return_section" );

        Intent intent = createIntent( activity, loginInfo );
        RoutingManager.setDataFromString( intent, section );

        launch( activity, intent, loginInfo );
    }

    public static void startLoginFromFragment( Fragment fragment, String provider )
    {
        // launchFromFragment starts this type with request code 227, so the result reaches the
        // fragment. showLoginScreen opens the social fragment for it, and onSamlResponse returns
        // the user under "social_user".
        LoginTypeBundle loginInfo = new LoginTypeBundle( "ask_for_return_social_user" );
        loginInfo.setSocialProvider( provider );

        startLoginFromFragment( fragment, loginInfo );
    }

    public static void startLoginFromFragment( Fragment fragment, LoginTypeBundle loginInfo )
    {
        Intent intent = createIntent( fragment.getActivity(), loginInfo );
        launchFromFragment( fragment, intent, loginInfo );
    }

    public static RouteInternal getRouteFromIntent( Intent intent )
    {
        return intent.getParcelableExtra( "result_route_propagation" );
    }

    /**
     * "type_*" bundles start plainly and "ask_for_return_*" bundles start for a result with code
     * 226. The start animation runs after the switch in every case.
     */
    private static void launch( Activity activity, Intent intent, LoginTypeBundle loginInfo )
    {
        switch ( loginInfo.getType() )
        {
        case "type_normal":
        case "type_social":
            activity.startActivity( intent );
            break;
        case "ask_for_return_normal":
        case "ask_for_return_section":
        case "ask_for_return_social":
            activity.startActivityForResult( intent, API_FLOW_1_REQUEST_CODE );
            break;
        }

        ActivityUtils.animateStart( activity );
    }

    private static void launchFromFragment( Fragment fragment, Intent intent, LoginTypeBundle loginInfo )
    {
        switch ( loginInfo.getType() )
        {
        case "type_normal":
        case "type_social":
            fragment.startActivity( intent );
            break;
        case "ask_for_return_normal":
        case "ask_for_return_section":
        case "ask_for_return_social":
            fragment.startActivityForResult( intent, API_FLOW_1_REQUEST_CODE );
            break;
        case "ask_for_return_social_user":
            // request code for returning the social user to the caller
            fragment.startActivityForResult( intent, 227 );
            break;
        }

        ActivityUtils.animateStart( fragment.getActivity() );
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so the screen
     * replaced next becomes the only one.
     */
    private void clearBackStack()
    {
        getSupportFragmentManager().popBackStack( null, FragmentManager.POP_BACK_STACK_INCLUSIVE );
    }

    @Override
    public ToolbarFacade getToolbarFacade()
    {
        return toolbarHelper;
    }

    @Override
    public void navigateToNextScreen()
    {
        // Only a route whose URI host is "pushRedirect" opens the routing activity. Any other
        // route, or none, just finishes.
        RouteInternal routeInternal = RoutingManager.getRouteFromIntent( getIntent() );
        if ( routeInternal != null )
        {
            Uri uri = routeInternal.uri;
            if ( "pushRedirect".equals( uri.getHost() ) )
            {
                RoutingManager.startRoutingActivity( this, routeInternal );
            }
        }

        finish();
    }

    @Override
    public boolean isRouteAllowed()
    {
        // Fragments use this to pick a close or back toolbar icon, depending on whether a route
        // came with the intent.
        return RoutingManager.getRouteFromIntent( getIntent() ) != null;
    }

    @Override
    protected void attachBaseContext( Context newBase )
    {
        // Wraps the base context so resources load in the locale chosen by LocaleManager.
        super.attachBaseContext( LocaleManager.localizeContext( newBase ) );
    }

    @Override
    public void finish()
    {
        super.finish();
        // Runs after super.finish() so the exit animation replaces the default transition.
        ActivityUtils.animateFinish( this );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );

        // A successful result with code 226 counts as a login. For "ask_for_return_*" types the
        // result is forwarded to the caller, for "type_*" types navigation continues, and any
        // other type just closes.
        if ( requestCode == API_FLOW_1_REQUEST_CODE )
        {
            if ( resultCode == Activity.RESULT_OK )
            {
                TrackingUtils
                        .trackLocalLoginSuccess( TrackingSections.formatWithMarket( "acme:%s:user:login" ) );

                LoadingHelper.getFacade( this ).hide();

                switch ( loginInfo.getType() )
                {
                case "ask_for_return_section":
                case "ask_for_return_normal":
                    LoginResultInfoModelView loginResultInfo = new LoginResultInfoModelView();
                    loginResultInfo.setLoginInfo( loginInfo );
                    onLoginResult( loginResultInfo );
                    break;
                case "type_normal":
                case "type_social":
                    navigateToNextScreen();
                    break;
                default:
                    finish();
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_login );

        // getExtras() must be non-null, which holds for intents built by createIntent because they
        // always carry "info". The bundle is read again from the intent after recreation and is
        // not saved in state.
        loginInfo = getIntent().getExtras().getParcelable( "info" );

        routingHelper = new RoutingActivityHelper( this );
        routingHelper.restoreState( savedInstanceState );

        toolbarHelper = new ToolbarHelper( this, ToolbarStyles.defaultStyle );
        toolbarHelper.restoreState( savedInstanceState );
        toolbarHelper.bindView( findViewById( R.id.toolbar_custom ) );

        loadingHelper = new LoadingHelper( findViewById( R.id.view_progress_custom ) );

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if ( savedInstanceState == null )
        {
            showLoginScreen( loginInfo );
        }

        TrackingUtils.trackPage( TrackingSections.formatWithMarket( "acme:%s:user:login" ) );
    }

    @Override
    protected void onNewIntent( Intent intent )
    {
        super.onNewIntent( intent );
        routingHelper.handleNewIntent( intent );
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        TrackingUtils.startAnalytics();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        TrackingUtils.configureAnalytics( this );
    }

    @Override
    protected void onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState( outState );
        // Only the toolbar state is written here.
        toolbarHelper.saveState( outState );
    }

    @Override
    public void handleRoute( RouteInternal routeInternal )
    {
        switch ( RoutingManager.resolveAction( routeInternal.uri ) )
        {
        case "activation":
            // Works on a copy so the activity's own loginInfo keeps its type. As
            // "ask_for_return_normal" a successful login goes through onLoginResult and hands a
            // result back.
            LoginTypeBundle bundle = LoginTypeBundle.copy( loginInfo );
            bundle.setType( "ask_for_return_normal" );
            showLoginScreen( bundle );
            break;
        default:
            break;
        }
    }

    @Override
    public LoadingFacade getLoadingFacade()
    {
        return loadingHelper;
    }

    /**
     * "normal" and "section" types get the email/password fragment and social types get the social
     * fragment. The back stack is cleared first so no earlier screen stays beneath it.
     */
    public void showLoginScreen( final LoginTypeBundle loginInfo )
    {
        clearBackStack();

        switch ( loginInfo.getType() )
        {
        case "type_normal":
        case "ask_for_return_normal":
        case "ask_for_return_section":
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.fragment_container, LoginFragment.newInstance( loginInfo ),
                            LoginFragment.TAG ).commit();
            break;
        case "type_social":
        case "ask_for_return_social":
        case "ask_for_return_social_user":
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.fragment_container, LoginSocialFragment.newInstance( loginInfo ),
                            LoginSocialFragment.TAG ).commit();
            break;
        }
    }

    @Override
    public void onLoginResult( LoginResultInfoModelView loginResultInfo )
    {
        // The caller reads this with getLoginResultInfo, and the route with getRouteFromIntent,
        // which is present only when this activity was started with one.
        Intent data = new Intent();
        data.putExtra( "result_login_info", loginResultInfo );

        RouteInternal routeInternal = RoutingManager.getRouteFromIntent( getIntent() );
        if ( routeInternal != null )
        {
            data.putExtra( "result_route_propagation", routeInternal );
        }

        setResult( Activity.RESULT_OK, data );
        finish();
    }

    @Override
    public void onSamlResponse( DecodeSAMLResponseUserDto user )
    {
        // The caller reads this with getSocialUser.
        Intent data = new Intent();
        data.putExtra( "social_user", user );

        setResult( Activity.RESULT_OK, data );
        finish();
    }
}
