/*
 * Hosts a social-provider sign-in page in a WebView and turns its final redirect into presenter
 * calls. Once the activity exists, either a disclaimer must be confirmed or the presenter is
 * called straight away; the page address arrives through loadLoginUrl. The custom web client
 * checks each finished page for AuthResult, RelayState and SAMLRequest query parameters and hands
 * them once to a login or an account-link call, chosen by the login type read from the arguments.
 * Presenter callbacks then route on to signup, the host activity or back navigation, and error
 * dialogs call back here through the two listener interfaces.
 */
package com.prirazo.yourdigitalcar.view.login;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.DecodeSAMLResponseUserDto;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.interfaces.ILoginSocialPresenter;
import com.prirazo.yourdigitalcar.presenter.login.LoginSocialPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.ILoginSocialView;
import com.prirazo.yourdigitalcar.view.modelview.login.LoginResultInfoModelView;
import com.prirazo.yourdigitalcar.view.modelview.signup.SignupBundle;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.signup.SignupActivity;
import com.prirazo.yourdigitalcar.view.signup.SignupStep1Fragment;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseCommand;
import com.prirazo.yourdigitalcar.view.ui.web.CustomWebViewClient;
import com.prirazo.yourdigitalcar.view.ui.web.WebViewHelper;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.LinkUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.LoginSocialViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

@SuppressWarnings("FieldCanBeLocal")
@MVPPresenterBinder(lifecycle = 0, presenter = LoginSocialPresenter.class)
public class LoginSocialFragment extends AMVPPresenterFragment<LoginSocialViewModel, ILoginSocialPresenter>
        implements ILoginSocialView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    public static final String TAG = LoginFragment.class.getSimpleName();
    /**
     * Read back from the target fragment in onCreate, so it is null when the one-argument factory
     * was used; handleSocialError checks for that.
     */
    private ILoginSocialFragmentListener listener;

    private LinearLayout errorLayout;
    private View retryButton;
    private TextView errorText;

    private View progressView;
    private WebView webView;
    private CustomWebViewClient webViewClient;

    private View disclaimerContainer;
    private TextView disclaimerLabel;
    private View confirmButton;
    private View denyButton;

    private LoginTypeBundle loginInfo;

    /**
     * Set the first time a redirect carrying all three SAML parameters is seen, so later page
     * loads, including a reload from the retry button, never trigger a second login or link call.
     */
    private boolean resultHandled;

    /**
     * The listener is stored as the target fragment rather than a field so that it can be
     * recovered in onCreate after the fragment is recreated; a non-null listener must therefore be
     * a Fragment, or the cast throws.
     */
    public static LoginSocialFragment newInstance(final LoginTypeBundle loginInfo, final ILoginSocialFragmentListener listener) {
        final Bundle args = new Bundle();
        args.putParcelable("login_info", loginInfo);

        LoginSocialFragment fragment = new LoginSocialFragment();
        fragment.setTargetFragment((Fragment) listener, 0);
        fragment.setArguments(args);
        return fragment;
    }

    public static LoginSocialFragment newInstance(final LoginTypeBundle loginInfo) {
        return newInstance(loginInfo, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments are only set by newInstance, so creating the fragment any other way leaves
        // getArguments null and fails here.
        loginInfo = getArguments().getParcelable("login_info");
        listener = (ILoginSocialFragmentListener) getTargetFragment();
        // The view model receives the provider before any view exists, so it is available to the
        // presenter from the start.
        getViewModel().setSocialProvider(loginInfo.getSocialProvider());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_social, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.errorLayout = (LinearLayout) view.findViewById(R.id.error_layout);
        this.retryButton = view.findViewById(R.id.webview_btn_retry);
        this.errorText = (TextView) view.findViewById(R.id.dialog_single_button_error_content);
        this.webView = (WebView) view.findViewById(R.id.webview_generic);
        // Retry only reloads the current page; it does not reset resultHandled.
        this.retryButton.setOnClickListener(v -> webView.reload());
        // Clearing the cache, including disk files, on each view creation means the provider page
        // is fetched fresh rather than served from an earlier session.
        this.webView.clearCache(true);
        this.progressView = view.findViewById(R.id.progress_generic);
        this.disclaimerContainer = view.findViewById(R.id.login_social_disclaimer_DE_container);
        this.disclaimerLabel = (TextView) view.findViewById(R.id.login_social_disclaimer_DE_label);
        this.confirmButton = view.findViewById(R.id.btn_login_social_disclaimer_DE_confirm);
        this.denyButton = view.findViewById(R.id.btn_login_social_disclaimer_DE_deny);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WebViewHelper.configure(webView, false);

        // The client is built here rather than in onViewCreated because it needs the progress and
        // error views already found there.
        webViewClient = new CustomWebViewClient(this, progressView, errorLayout, true) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Callbacks can arrive after the fragment is detached, when getString,
                // getPresenter and the arguments-based state are no longer usable.
                if (!isAdded()) {
                    return;
                }

                // the query carries authentication data, so it is left out of the log
                Logger.d("Login Social redirect: " + Uri.parse(url).buildUpon().clearQuery().build());

                Uri uri = Uri.parse(url);
                String result = uri.getQueryParameter("AuthResult");
                String relayState = uri.getQueryParameter("RelayState");
                String samlRequest = uri.getQueryParameter("SAMLRequest");

                // All three parameters must be present; a redirect missing any of them is ignored
                // and the WebView simply stays on that page.
                if (result != null && relayState != null && samlRequest != null && !resultHandled) {
                    resultHandled = true;
                    // Only the ask_for_return_social_user type logs in with the provider; every
                    // other type, including the normal and section flows, links the social account
                    // to an existing user instead.
                    if ("ask_for_return_social_user".equals(loginInfo.getType())) {
                        getPresenter().loginWithProvider(result, relayState, samlRequest);
                    } else {
                        getPresenter().linkSocialAccount(result, relayState, samlRequest);
                    }
                }
            }

            @Override
            public void onPhoneLinkOpened(String url) {
                // intentionally empty
            }

            @Override
            public void onReceivedError(WebView view, final int errorCode, String description, String failingUrl) {
                if (LoginSocialFragment.this.isAdded()) {
                    String errorMessage;
                    // Connection and DNS failures get a no-connection text; any other
                    // WebViewClient error code, for example a timeout, falls to the generic
                    // message.
                    switch (errorCode) {
                        case WebViewClient.ERROR_CONNECT:
                        case WebViewClient.ERROR_HOST_LOOKUP:
                            errorMessage = getString(R.string.web_view_no_connection_error);
                            break;
                        default:
                            errorMessage = getString(R.string.web_view_generic_error_message);
                            break;
                    }
                    // The text is set before delegating to the base client, so the message is
                    // already in place by the time the base handling runs.
                    errorText.setText(errorMessage);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        };
        this.webView.setWebViewClient(webViewClient);

        // With the disclaimer required, nothing loads until the user taps confirm; otherwise
        // progress is shown and the presenter is called at once, the same two steps the confirm
        // button performs.
        if (SettingsRepository.getInstance().isSocialDisclaimerRequired()) {
            setupDisclaimer();
        } else {
            webViewClient.setProgressVisible(true);
            getPresenter().onLoginCancelled();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Login types not listed here leave the toolbar unchanged.
        switch (loginInfo.getType()) {
            case "ask_for_return_normal":
            case "ask_for_return_social":
            case "ask_for_return_section":
            case "ask_for_return_social_user":
                ToolbarHelper.getFacade(getActivity()).show(TAG, new CloseCommand());
                break;
            case "type_normal":
            case "type_social":
                ToolbarHelper.getFacade(getActivity()).show(TAG, new BackCommand());
                break;
        }
    }

    @Override
    public void loadLoginUrl(String url) {
        // Progress shown before the presenter call is hidden here, once the URL is known.
        this.webViewClient.setProgressVisible(false);
        // custom user agent for Google+
        if ("Googleplus".equalsIgnoreCase(loginInfo.getSocialProvider())) {
            String ua = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.13; rv:61.0) Gecko/20100101 Firefox/61.0";
            this.webView.getSettings().setUserAgentString(ua);
        }
        this.webView.loadUrl(url);
    }

    @Override
    public void showNetworkError(String errorMessage, Throwable error) {
        this.webViewClient.setProgressVisible(false);
        // The fragment passes itself as the dialog listener, so the dialog's button ends up in
        // onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, error, this);
    }

    @Override
    public void onErrorAuthButtonClick(int clickControlId) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void showFailure(String message, Throwable error) {
        this.webViewClient.setProgressVisible(false);
        ErrorRetryUtils.showRetryError(this, message, error, this);
    }

    @Override
    public void onErrorRetryButtonClick(String type, int ctrlID) {
        // The dialog type decides whether the spinner comes back during the retried call; the
        // retry itself always runs.
        if (ErrorRetryUtils.shouldShowLoading(type)) {
            this.webViewClient.setProgressVisible(true);
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onSamlReceived(String email, String message, String samlRequest) {
        // The WebView is hidden but still keeps its layout space while registration with the
        // provider continues.
        webView.setVisibility(View.INVISIBLE);
        getPresenter().registerWithProvider(email, message, samlRequest);
    }

    @Override
    public void onSamlDecoded(DecodeSAMLResponseUserDto user) {
        // The decoded user is passed on only when hosted by LoginActivity; under any other
        // activity it is dropped.
        if (getActivity() instanceof LoginActivity) {
            ((ILoginActivityResultListener) getActivity()).onSamlResponse(user);
        }
    }

    @Override
    public void onSocialSignupRequired(String firstName, String lastName, String gender, String email, String mobile,
                                       String faxTelephone, String socialId, String socialProvider, String accessToken,
                                       String relayState, String saml) {
        // The market-formatted section string is tracked before the WebView is hidden and signup
        // starts.
        TrackingUtils.trackSocialLoginSuccess(TrackingSections.formatWithMarket("motorco:%s:user:login"));
        webView.setVisibility(View.INVISIBLE);

        openSignupStep(loginInfo, firstName, lastName, gender, email, mobile, faxTelephone, socialId, socialProvider,
                accessToken, relayState, saml);

    }

    @Override
    public void onUserProfileResult(boolean profileExists, UserProfileModelView user) {
        // An existing profile goes to SignupActivity and skips the tracking and routing below.
        if (profileExists) {
            SignupActivity.startForResult(this.getActivity(), user, true);
            return;
        }
        TrackingUtils
                .trackSocialLoginSuccess(TrackingSections.formatWithMarket("motorco:%s:user:login"));
        webView.setVisibility(View.INVISIBLE);
        // Return-style types send the login info back to LoginActivity; normal and social types
        // ask LoginActivity to move to its next screen. Under any other activity both just pop the
        // back stack, and unlisted types do nothing beyond hiding the WebView.
        switch (loginInfo.getType()) {
            case "ask_for_return_normal":
            case "ask_for_return_social":
            case "ask_for_return_section":
                if (getActivity() instanceof LoginActivity) {
                    LoginResultInfoModelView result = new LoginResultInfoModelView();
                    result.setLoginInfo(loginInfo);
                    ((ILoginActivityResultListener) getActivity()).onLoginResult(result);
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            case "type_normal":
            case "type_social":
                if (getActivity() instanceof LoginActivity) {
                    ((ILoginActivityRouteController) getActivity()).navigateToNextScreen();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void setupDisclaimer() {
        this.disclaimerContainer.setVisibility(View.VISIBLE);
        // The disclaimer text is formatted with the brand name before the link span is applied, so
        // the span can find the policy phrase in the final text.
        SymbolUiUtils.setFormattedText(this.disclaimerLabel, getString(R.string.login_social_DE_disclaimer, "Motorco"));

        // Tapping the policy phrase adds the terms screen over this one in the same container and
        // puts it on the back stack, so back returns to the disclaimer.
        LinkUtils.applyClickableSpan(this.disclaimerLabel, getString(R.string.login_social_DE_disclaimer_linkable_policy),
                null, false, () -> getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.anim_in_dialog, R.anim.anim_out_dialog, R.anim.anim_in_dialog, R.anim.anim_out_dialog)
                        .add(getId(), TermsAndConditionsFragment.newInstance(getString(R.string.settings_main_privacy_item),
                                getString(R.string.privacy_policy_title), getString(R.string.privacy_policy_description)),
                                TermsAndConditionsFragment.TAG)
                        .addToBackStack(TermsAndConditionsFragment.TAG).commit());

        this.confirmButton.setOnClickListener(v -> {
            this.disclaimerContainer.setVisibility(View.GONE);
            webViewClient.setProgressVisible(true);
            getPresenter().onLoginCancelled();
        });

        // Denying behaves like pressing back, so the sign-in page is never loaded.
        this.denyButton.setOnClickListener(v -> getActivity().onBackPressed());
    }

    private void openSignupStep(LoginTypeBundle type, String firstName, String lastName, String gender, String email,
                                String mobile, String faxTelephone, String socialId, String socialProvider,
                                String accessToken, String relayState, String saml) {
        SignupBundle signupModel = new SignupBundle();
        signupModel.setFirstName(firstName);
        signupModel.setLastName(lastName);
        signupModel.setGender(gender);
        signupModel.setEmail(email);
        signupModel.setMobile(mobile);
        signupModel.setFaxTelephone(faxTelephone);
        signupModel.setSocialId(socialId);
        signupModel.setSocialProvider(socialProvider);
        signupModel.setAccessToken(accessToken);
        signupModel.setmRelayState(relayState);
        signupModel.setSaml(saml);

        // This writes the provider reported by the signup callback into the LoginTypeBundle passed
        // in, which here is the fragment's own loginInfo, before it is given to the signup screen.
        type.setSocialProvider(socialProvider);

        // Popping first removes this fragment's back-stack entry, so back from the signup step
        // does not return to the WebView; the replace then uses this fragment's container id.
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(getId(), SignupStep1Fragment.newInstance(type, signupModel), SignupStep1Fragment.TAG)
                .addToBackStack(SignupStep1Fragment.TAG).commit();
    }

    @Override
    public void handleSocialError(String errorCode) {
        // Navigation back happens for every error code; only the already-in-moc code, compared
        // ignoring case, also notifies the listener, and only when one was supplied.
        getActivity().onBackPressed();
        if (listener != null && "social_err_already_in_moc".equalsIgnoreCase(errorCode)) {
            listener.showSocialNotAssociatedError(loginInfo.getSocialProvider());
        }
    }

    /**
     * Implemented by the fragment passed to newInstance, which shows an error naming the provider
     * when it is not associated.
     */
    interface ILoginSocialFragmentListener {
        void showSocialNotAssociatedError(String socialProviderName);
    }
}
