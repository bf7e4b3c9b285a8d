/*
 * Drives LoginActivity under Robolectric with the helpers imported from AccountTestSupport. Each
 * test opens the screen with a LoginTypeBundle whose type string and flags choose the form, fills
 * fields by view id and clicks. It then polls with await until an asynchronous outcome shows.
 * Success is judged by the activity finishing and by the UserSessionManager singleton holding a
 * user. A refusal is judged by a DialogFragment appearing while no user is set, or while no result
 * fragment is added.
 */
package com.prirazo.yourdigitalcar.view.login;

import static com.prirazo.yourdigitalcar.view.login.AccountTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.view.passwordrecovery.PasswordRecoveryResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Log in, log in through a social provider's SAML redirect, recover the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Test
    public void loginOpensTheSessionAndClosesTheScreen() {
        // "type_normal" opens the e-mail and password form; EMAIL and PASSWORD are the account the
        // shared helpers log in with.
        LoginActivity activity = openLogin(new LoginTypeBundle("type_normal"));
        type(activity, R.id.login_input_email, EMAIL);
        type(activity, R.id.login_input_password, PASSWORD);
        click(activity, R.id.login_btn_confirm);

        // The login answers asynchronously, so the session is inspected only after the screen has
        // finished.
        await(activity::isFinishing);
        assertTrue(UserSessionManager.getInstance().hasUser());
        assertNotNull(UserSessionManager.getInstance().getToken());
    }

    @Test
    public void wrongPasswordIsRefusedWithAnError() {
        LoginActivity activity = openLogin(new LoginTypeBundle("type_normal"));
        type(activity, R.id.login_input_email, EMAIL);
        type(activity, R.id.login_input_password, "wrong-password");
        click(activity, R.id.login_btn_confirm);

        // Any DialogFragment counts as the error, since its text is not checked; the session must
        // also stay empty and the screen open.
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        assertFalse(UserSessionManager.getInstance().hasUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void socialLoginFinishesWithTheProvidersSamlRedirect() throws Exception {
        LoginTypeBundle info = new LoginTypeBundle("type_social");
        info.setSocialProvider("Googleplus");
        LoginActivity activity = openLogin(info);
        // The disclaimer container is not always visible, so it is confirmed only when shown and
        // otherwise the flow goes straight to the provider.
        if (activity.findViewById(R.id.login_social_disclaimer_DE_container).getVisibility() == View.VISIBLE) {
            click(activity, R.id.btn_login_social_disclaimer_DE_confirm);
        }
        signInAtTheProvider(activity);

        // No button is pressed after the provider step: the activity is expected to close on its
        // own with a user in the session.
        await(activity::isFinishing);
        assertTrue(UserSessionManager.getInstance().hasUser());
    }

    @Test
    public void passwordRecoverySendsTheResetAndShowsTheResult() {
        // The address is registered first so the recovery is accepted, unlike the unknown address
        // in the next test.
        newAccount("rita.russo@mail.example", "Rita2020!");
        LoginTypeBundle info = new LoginTypeBundle("type_normal");
        // With this flag the login screen opens on password recovery, which is why the recovery
        // field ids below exist on it.
        info.setOpenChangePassword(true);
        LoginActivity activity = openLogin(info);
        type(activity, R.id.password_recovery_email_validate_fieldview, "rita.russo@mail.example");
        click(activity, R.id.password_recovery_continue);

        await(() -> activity.getSupportFragmentManager().findFragmentByTag(PasswordRecoveryResultFragment.TAG) != null);
        // The tagged fragment proves the step was reached, and the lookup of the result string
        // proves its text is actually on screen.
        assertNotNull(StartPathTest.shown(activity.getWindow().getDecorView(), activity.getString(R.string.password_recovery_result)));
    }

    @Test
    public void passwordRecoveryOfAnUnknownAddressShowsTheErrorAndNoResult() {
        LoginTypeBundle info = new LoginTypeBundle("type_normal");
        info.setOpenChangePassword(true);
        LoginActivity activity = openLogin(info);
        type(activity, R.id.password_recovery_email_validate_fieldview, "nobody.known@mail.example");
        click(activity, R.id.password_recovery_continue);

        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        // The error dialog alone is not enough: the result fragment must also be absent, so a flow
        // that errs and still shows success fails.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PasswordRecoveryResultFragment.TAG));
    }
}
