/*
 * Runs the email and password login form and, where the bundle type allows it, a row of social
 * login buttons. onCreate reads the bundle and prepares per-provider tracking actions, and
 * onViewCreated binds the views and a fresh disposable container. onActivityCreated then wires the
 * clicks, focus tracking and validation. Confirming a valid form shows the loading indicator and
 * calls the presenter. The presenter answers through onLoginResult, showFailure or
 * showNetworkError, which hide the loading indicator. A successful answer then finishes, routes or
 * returns a result through the hosting activity's interfaces, depending on the bundle type.
 * Sign-up, password recovery and social login replace this fragment in its own container and are
 * added to the back stack.
 */
package com.prirazo.yourdigitalcar.view.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.presenter.interfaces.ILoginPresenter;
import com.prirazo.yourdigitalcar.presenter.login.LoginPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericErrorDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.ILoginView;
import com.prirazo.yourdigitalcar.view.modelview.login.LoginResultInfoModelView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.passwordrecovery.PasswordRecoveryRequestFragment;
import com.prirazo.yourdigitalcar.view.signup.SignupActivity;
import com.prirazo.yourdigitalcar.view.signup.SignupStep1Fragment;
import com.prirazo.yourdigitalcar.view.ui.ErrSnackbar;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.inputcondition.EmailComplexCondition;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.EmailComplexStatusRenderer;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.MandatoryStatusRenderer;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.LoginViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.ValidatorHelper;
import io.telvilix.inputcomponents.validator.decorator.StatusOnFocusManager;
import io.telvilix.inputcomponents.validator.decorator.WrappedEditTextValidator;
import io.telvilix.inputcomponents.validator.decorator.condition.MandatoryCondition;
import io.telvilix.inputcomponents.validator.utils.OnFocusObservableComposite;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * The annotation binds LoginPresenter as the presenter that getPresenter() returns.
 */
@MVPPresenterBinder( lifecycle = 0, presenter = LoginPresenter.class )
public class LoginFragment extends AMVPPresenterFragment<LoginViewModel, ILoginPresenter> implements ILoginView,
        ErrorRetrySingleButtonListener, LoginSocialFragment.ILoginSocialFragmentListener
{

    /**
     * Serves both as the fragment transaction tag and as the owner key for the toolbar
     * configuration.
     */
    public static final String TAG = LoginFragment.class.getSimpleName();

    private static final String BUNDLE_KEY_LOGIN_INFO = "login_info";

    /**
     * Read from the arguments in onCreate. Its open-change-password flag is cleared once the
     * recovery screen has opened.
     */
    private LoginTypeBundle loginBundle;

    /**
     * Created in onViewCreated and disposed in onDestroyView, so every subscription lives only as
     * long as the current view.
     */
    private CompositeDisposable disposables;

    private TextView headerTitle;
    private WrappedEditText emailInput;
    private WrappedEditText passwordInput;
    private TextView policyLabel;
    private View confirmButton;
    private View registrationButton;
    private View socialLabel;
    private View socialContainer;
    private View facebookButton;
    private View googleButton;
    private View linkedinButton;
    private View twitterButton;
    private View yahooButton;
    private View forgotPasswordButton;

    /**
     * Filled in onViewCreated and keyed by the same provider strings as socialClickActions.
     */
    private HashMap<String, View> socialButtons;
    /**
     * Filled in onCreate. A button whose key has no action still opens the social screen, just
     * without tracking.
     */
    private HashMap<String, Runnable> socialClickActions;
    /**
     * Created once per fragment instance, unlike the view-bound fields.
     */
    private OnFocusObservableComposite focusObservables = new OnFocusObservableComposite();

    private ValidatorHelper validatorHelper;

    /**
     * Stored in the arguments so the bundle survives fragment recreation.
     */
    public static LoginFragment newInstance( LoginTypeBundle loginBundle )
    {
        Bundle args = new Bundle();
        args.putParcelable( BUNDLE_KEY_LOGIN_INFO, loginBundle );

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments( args );
        return fragment;
    }

    /**
     * Opens recovery at most once: the flag is cleared before opening. For example, called with
     * true and a set flag, the flag becomes false and recovery opens. Called with false after
     * recreation, nothing happens.
     */
    private void handlePasswordRecoveryRequest( boolean needsToCheckPasswordIntention )
    {
        if ( !needsToCheckPasswordIntention || !loginBundle.isOpenChangePassword() )
        {
            return;
        }

        loginBundle.setOpenChangePassword( false );
        openPasswordRecovery();
    }

    /**
     * The filter passes only focus gains (true), so leaving a field is not tracked.
     */
    private void observeFocusTracking()
    {
        disposables.add( emailInput.getFocusObservable().filter( aBoolean -> aBoolean )
                .subscribe( aBoolean -> TrackingUtils.trackFormFieldInteraction(
                        TrackingSections.formatWithMarket( "acme:%s:user:login" ), "", "email", 0, "" ) ) );

        disposables.add( passwordInput.getFocusObservable().filter( aBoolean -> aBoolean ).subscribe(
                aBoolean -> TrackingUtils.trackFormFieldInteraction(
                        TrackingSections.formatWithMarket( "acme:%s:user:login" ), "", "password", 0, "" ) ) );

    }

    private void openPasswordRecovery()
    {
        // Replaces the container this fragment sits in, found with getId(), and adds to the back
        // stack so Back returns to the login form.
        getActivity().getSupportFragmentManager().beginTransaction().replace( getId(),
                PasswordRecoveryRequestFragment.newInstance(), PasswordRecoveryRequestFragment.TAG )
                .addToBackStack( PasswordRecoveryRequestFragment.TAG ).commit();
    }

    /**
     * Email uses the complex email condition and password only the mandatory one. Each shows its
     * status on focus changes, and validatorHelper holds both for the confirm check.
     */
    private void setupValidation()
    {
        validatorHelper = new ValidatorHelper();

        WrappedEditTextValidator emailValidator = new WrappedEditTextValidator( emailInput,
                new EmailComplexCondition( emailInput ) );

        disposables.add( StatusOnFocusManager.INSTANCE.apply( emailInput, emailValidator,
                new EmailComplexStatusRenderer( emailInput ), null ) );

        focusObservables.addElement( emailInput );

        WrappedEditTextValidator passwordValidator = new WrappedEditTextValidator( passwordInput,
                new MandatoryCondition( passwordInput ) );
        disposables.add( StatusOnFocusManager.INSTANCE.apply( passwordInput, passwordValidator,
                new MandatoryStatusRenderer( passwordInput ), null ) );
        focusObservables.addElement( passwordInput );

        validatorHelper.replaceValidators( emailValidator, passwordValidator );

        // re-enable the confirm button as soon as an input gains focus again
        disposables.add( focusObservables.getFocusObservable().filter( aBoolean -> aBoolean )
                .subscribe( aBoolean -> confirmButton.setEnabled( true ) ) );
    }

    /**
     * The comparison ignores case, and only "ask_for_return_normal" hides the social options. For
     * example, "type_social" and "ask_for_return_section" both show them.
     */
    private boolean shouldShowSocialLogin()
    {
        return !"ask_for_return_normal".equalsIgnoreCase( loginBundle.getType() );
    }

    @Override
    public void showSocialNotAssociatedError( String provider )
    {
        // Needs a coordinatorContainerView in the hosting activity's layout.
        ErrSnackbar.createErrSnackbar( (ViewGroup) this.getActivity()
                .findViewById( R.id.coordinatorContainerView ), 2500 )
                .setMessage( getString( R.string.err_social_not_associated, provider ) )
                .show();
    }

    @Override
    public void trackLoginError( String message )
    {
        // Null messages are not tracked.
        if ( message != null )
        {
            TrackingUtils.trackLoginFailure(
                    TrackingSections.formatWithMarket( "acme:%s:user:login" ), message );
        }
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated( savedInstanceState );

        SymbolUiUtils.setFormattedText( headerTitle, getString( R.string.v3_login_subtitle_label_1, "Acme" ) );

        socialLabel.setVisibility( shouldShowSocialLogin() ? View.VISIBLE : View.GONE );
        socialContainer.setVisibility( shouldShowSocialLogin() ? View.VISIBLE : View.GONE );

        // An invalid form disables the button and stops there. The focus subscription in
        // setupValidation enables it again when an input regains focus. The loading indicator
        // shown here is hidden by the presenter's callbacks.
        confirmButton.setOnClickListener( view ->
        {
            KeyboardUtils.hideKeyboard( getActivity() );

            if ( !validatorHelper.isValid() )
            {
                view.setEnabled( false );
                return;
            }

            final LoadingFacade loadingFacade = LoadingHelper.getFacade( getActivity() );
            loadingFacade.show();

            getPresenter().login( emailInput.getText(), passwordInput.getText() );
        } );

        registrationButton.setOnClickListener( view ->
        {
            TrackingUtils.trackLinkClick( TrackingSections.formatWithMarket( "acme:%s:user:login" ),
                    "cta:sign-up", "sign-up" );

            // Hands the current bundle to sign-up, so it can finish according to the same login
            // type.
            getActivity().getSupportFragmentManager().beginTransaction().replace( getId(),
                    SignupStep1Fragment.newInstanceForLogin( loginBundle ), SignupStep1Fragment.TAG )
                    .addToBackStack( SignupStep1Fragment.TAG ).commit();
        } );

        if ( shouldShowSocialLogin() )
        {
            // Works on a copy so this fragment's own type stays unchanged. The one copy is shared
            // by every button, and each click sets its provider just before the social fragment is
            // created.
            final LoginTypeBundle socialLoginBundle = LoginTypeBundle.copy( loginBundle );
            socialLoginBundle.setType( "type_social" );

            for ( Map.Entry<String, View> entry : socialButtons.entrySet() )
            {
                entry.getValue().setOnClickListener( view ->
                {
                    if ( socialClickActions.containsKey( entry.getKey() ) )
                    {
                        // Runs the tracking action for the provider, if one exists, before
                        // switching screens.
                        socialClickActions.get( entry.getKey() ).run();
                    }

                    socialLoginBundle.setSocialProvider( entry.getKey() );
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace( getId(),
                                    LoginSocialFragment.newInstance( socialLoginBundle, this ),
                                    LoginSocialFragment.TAG )
                            .addToBackStack( LoginSocialFragment.TAG )
                            .commit();
                } );
            }
        }

        forgotPasswordButton.setOnClickListener( view -> openPasswordRecovery() );

        // These need the views and the disposable container from onViewCreated, which runs before
        // onActivityCreated.
        observeFocusTracking();

        setupValidation();

        // True only on first creation, so recovery is not reopened after recreation.
        handlePasswordRecoveryRequest( savedInstanceState == null );
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Assumes the fragment was built by newInstance, which always sets this argument.
        loginBundle = getArguments().getParcelable( BUNDLE_KEY_LOGIN_INFO );
        setHasOptionsMenu( true );

        socialClickActions = new HashMap<>();

        // The keys must match the ones used for socialButtons in onViewCreated, or the click goes
        // untracked.
        socialClickActions.put( "Facebook", () ->
                TrackingUtils.trackLinkClick( TrackingSections.formatWithMarket( "acme:%s:user:login" ),
                        "cta:facebook-login", "facebook-login" ) );

        socialClickActions.put( "Googleplus", () ->
                TrackingUtils.trackLinkClick( TrackingSections.formatWithMarket( "acme:%s:user:login" ),
                        "cta:google-login", "goolge-login" ) );

        socialClickActions.put( "LinkedIn", () ->
                TrackingUtils.trackLinkClick( TrackingSections.formatWithMarket( "acme:%s:user:login" ),
                        "cta:linkedin-login", "linkedin-login" ) );

        socialClickActions.put( "Twitter", () ->
                TrackingUtils.trackLinkClick( TrackingSections.formatWithMarket( "acme:%s:user:login" ),
                        "cta:twitter-login", "twitter-login" ) );

        socialClickActions.put( "Yahoo", () ->
                TrackingUtils.trackLinkClick( TrackingSections.formatWithMarket( "acme:%s:user:login" ),
                        "cta:yahoo-login", "yahoo-login" ) );
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater )
    {
        super.onCreateOptionsMenu( menu, inflater );

        String title = getString( R.string.section_title_login );
        // For "type_*" the icon is close only when the activity is a route controller with a
        // route, and back otherwise. "ask_for_return_*" types always get close. Any other type
        // leaves the toolbar untouched.
        switch ( loginBundle.getType() )
        {
        case "type_normal":
        case "type_social":
            if ( getActivity() instanceof ILoginActivityRouteController
                    && ILoginActivityRouteController.class.cast( getActivity() )
                    .isRouteAllowed() )
            {
                ToolbarHelper.getFacade( getActivity() ).show( TAG, new CloseTitleCommand( title ) );
            }
            else
            {
                ToolbarHelper.getFacade( getActivity() ).show( TAG, new BackTitleCommand( title ) );
            }
            break;
        case "ask_for_return_normal":
        case "ask_for_return_social":
        case "ask_for_return_section":
            ToolbarHelper.getFacade( getActivity() ).show( TAG, new CloseTitleCommand( title ) );
            break;
        }
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState )
    {
        return inflater.inflate( R.layout.fragment_login, container, false );
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Keeps the loading indicator from staying visible after the fragment is gone.
        LoadingHelper.hideLoading( getActivity() );
    }

    @Override
    public void onDestroyView()
    {
        // Ends the focus, validation and tracking subscriptions that are bound to the view being
        // destroyed.
        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // A new container is needed for each view, because a disposed CompositeDisposable disposes
        // anything added to it straight away.
        disposables = new CompositeDisposable();

        headerTitle = view.findViewById( R.id.login_header_title );
        emailInput = view.findViewById( R.id.login_input_email );
        passwordInput = view.findViewById( R.id.login_input_password );
        policyLabel = view.findViewById( R.id.login_policy_label );
        confirmButton = view.findViewById( R.id.login_btn_confirm );
        this.registrationButton = view.findViewById( R.id.login_btn_registration );
        this.socialLabel = view.findViewById( R.id.socialLabelView );
        this.socialContainer = view.findViewById( R.id.socialContainerView );
        this.facebookButton = view.findViewById( R.id.welcome_btn_login_social_facebook );
        this.googleButton = view.findViewById( R.id.welcome_btn_login_social_google );
        this.linkedinButton = view.findViewById( R.id.welcome_btn_login_social_linkedin );
        this.twitterButton = view.findViewById( R.id.welcome_btn_login_social_tweet );
        this.yahooButton = view.findViewById( R.id.welcome_btn_login_social_yahoo );
        this.forgotPasswordButton = view.findViewById( R.id.login_btn_forgot_password );

        // The keys match socialClickActions. The loop in onActivityCreated uses them as the
        // provider name passed on to the social screen.
        socialButtons = new HashMap<>();
        socialButtons.put( "Facebook", facebookButton );
        socialButtons.put( "Googleplus", googleButton );
        socialButtons.put( "LinkedIn", linkedinButton );
        socialButtons.put( "Twitter", twitterButton );
        socialButtons.put( "Yahoo", yahooButton );
    }

    @Override
    public void showPasswordError( String message )
    {
        // TextUtils.isEmpty treats null as empty, so both null and "" are ignored.
        if ( !TextUtils.isEmpty( message ) )
        {
            emailInput.setText( message );
        }
    }

    @Override
    public void showFailure( String message, Throwable throwable )
    {
        LoadingFacade loadingFacade = LoadingHelper.getFacade( getActivity() );
        loadingFacade.hide();

        // This fragment is passed as the listener, so the retry button comes back to
        // onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError( this, message, throwable, this );
    }

    @Override
    public void onLoginResult( boolean isProfileIncomplete, UserProfileModelView userProfile )
    {
        // An incomplete profile leaves for sign-up and returns early, so no success is tracked and
        // the loading indicator is not hidden here.
        if ( isProfileIncomplete )
        {
            SignupActivity.startForResult( getActivity(), userProfile, true );
            return;
        }

        TrackingUtils
                .trackLocalLoginSuccess( TrackingSections.formatWithMarket( "acme:%s:user:login" ) );

        LoadingFacade loadingFacade = LoadingHelper.getFacade( getActivity() );
        loadingFacade.hide();

        // "type_normal" continues through the activity's routing, and the "ask_for_return" normal
        // and section types return a result to the caller. Every other type, "type_social"
        // included, just finishes the activity.
        switch ( loginBundle.getType() )
        {
        case "type_normal":
            ILoginActivityRouteController.class.cast( getActivity() )
                    .navigateToNextScreen();
            break;
        case "ask_for_return_normal":
        case "ask_for_return_section":
            LoginResultInfoModelView loginResultInfo = new LoginResultInfoModelView();
            loginResultInfo.setLoginInfo( loginBundle );
            ILoginActivityResultListener.class.cast( getActivity() )
                    .onLoginResult( loginResultInfo );
            break;
        default:
            getActivity().finish();
        }
    }

    @Override
    public void showNetworkError( String message, Throwable throwable )
    {
        final LoadingFacade loadingFacade = LoadingHelper.getFacade( getActivity() );
        loadingFacade.hide();

        // Shows fixed generic texts; the message and throwable passed in are not displayed.
        GenericSingleBtnDialogFragment
                .newInstance( getString( R.string.generic_error ),
                        getString( R.string.error_login_content ),
                        getString( android.R.string.ok ) )
                .show( getFragmentManager(), GenericErrorDialogFragment.TAG );
    }

    @Override
    public void showMessage( String message )
    {
        ErrorRetryUtils.showMessage( this, message );
    }

    @Override
    public void onErrorRetryButtonClick( String buttonTitle, int resultCode )
    {
        // The loading indicator depends on the button title, but the network call is always
        // retried.
        if ( ErrorRetryUtils.shouldShowLoading( buttonTitle ) )
        {
            final LoadingFacade loadingFacade = LoadingHelper.getFacade( getActivity() );
            loadingFacade.show();
        }

        getPresenter().retryNetworkCall();
    }
}
