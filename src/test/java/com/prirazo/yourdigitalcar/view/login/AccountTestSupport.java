package com.prirazo.yourdigitalcar.view.login;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupRequestDto;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import io.telvilix.inputcomponents.WrappedEditText;

/**
 * Shared steps of the account tests: waiting for the app's requests, typing
 * and logging in through the login screen.
 */
public final class AccountTestSupport {

    public static final String EMAIL = "mario.rossi@mail.example";
    public static final String PASSWORD = "Secret123!";

    private AccountTestSupport() {
    }

    /** A new account on the backend stand-in, for tests that change its password. */
    public static void newAccount(String email, String password) {
        SignupRequestDto signup = new SignupRequestDto();
        signup.setEmail(email);
        signup.setPassword(password);
        signup.setFirstName("Test");
        signup.setLastName("User");
        NetworkProvider.getInstance().signup(signup).blockingGet();
    }

    /** The provider's page, once the login's web view loads it, signs the user in and redirects with the SAML response. */
    public static void signInAtTheProvider(Activity activity) throws Exception {
        WebView webView = activity.findViewById(com.prirazo.yourdigitalcar.R.id.webview_generic);
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1" + page.getHeaderField("Location"));
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending answers arrive and be handled, for checks that something did not happen. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
    }

    public static void type(Activity activity, int id, String text) {
        ((WrappedEditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.setEnabled(true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <A extends FragmentActivity> A open(Class<A> activity, Intent intent) {
        A a = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    public static LoginActivity openLogin(LoginTypeBundle info) {
        return open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("info", info));
    }

    /**
     * Logs in through the login screen and waits for the session and for the screen to take the
     * result (it closes, or hands on to sign-up): the app's log-in is still refreshing the session
     * until then.
     */
    public static void login(String email, String password) {
        LoginActivity activity = openLogin(new LoginTypeBundle("type_normal"));
        type(activity, com.prirazo.yourdigitalcar.R.id.login_input_email, email);
        type(activity, com.prirazo.yourdigitalcar.R.id.login_input_password, password);
        click(activity, com.prirazo.yourdigitalcar.R.id.login_btn_confirm);
        await(() -> UserSessionManager.getInstance().hasUser()
                && (activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null));
    }
}
