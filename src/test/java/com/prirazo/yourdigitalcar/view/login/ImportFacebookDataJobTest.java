package com.prirazo.yourdigitalcar.view.login;

import static com.prirazo.yourdigitalcar.view.login.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.MenuSectionsTest;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A guest signs in from home through Facebook, which creates the account; the import of the
 * Facebook data is offered with the first name, and asks Facebook's login, which the stand-in ends
 * as cancelled; skipping the import leads on to the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportFacebookDataJobTest {

    @Test
    public void facebookSignupOffersTheImport() throws Exception {
        MainActivity main = MenuSectionsTest.home();
        click(main, R.id.btnProfileNoLoggedView);
        Intent login = shadowOf(main).getNextStartedActivity();
        LoginActivity activity = open(LoginActivity.class, login);
        click(activity, R.id.welcome_btn_login_social_facebook);
        click(activity, R.id.btn_login_social_disclaimer_DE_confirm);
        signInAtTheProvider(activity);

        // the sign-up, filled with the Facebook profile
        await(() -> activity.findViewById(R.id.btn_signup_step_1) != null);
        click(activity, R.id.btn_signup_step_1);
        type(activity, R.id.signup_text_password, "Luca2020!");
        type(activity, R.id.signup_text_password_repeat, "Luca2020!");
        type(activity, R.id.signup_text_mobile, "3331234567");
        click(activity, R.id.btn_signup_step_2);
        int[] policies = {R.id.signup_validation_policy1, R.id.signup_validation_policy2, R.id.signup_validation_policy3,
                R.id.signup_validation_policy4, R.id.signup_validation_policy5, R.id.signup_validation_policy6};
        for (int id : policies) {
            ((ValidatedRadioButtonsDescriptionView) activity.findViewById(id)).setDefaultAnswer(true);
        }
        click(activity, R.id.btn_signup_step_3);

        await(() -> activity.getSupportFragmentManager().findFragmentByTag(ImportFacebookDataFragment.TAG) != null);
        click(activity, R.id.fid_btn_confirm_import);
        ImportFacebookResultFragment result = (ImportFacebookResultFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ImportFacebookResultFragment.TAG);
        assertNotNull(result);
        assertEquals(activity.getString(R.string.fid_result_title, "Luca"),
                ((TextView) result.requireView().findViewById(R.id.fid_result_title)).getText().toString());

        // back to the offer, whose skip leads on to the sign-in
        activity.onBackPressed();
        click(activity, R.id.fid_btn_skip_import);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginSocialFragment);
    }
}
