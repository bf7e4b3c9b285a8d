/*
 * Drives SignupActivity through its three steps. Before each test, setUp fills step 1 as a private
 * person and moves on, so every test begins at step 2. fillStep2 enters contact data and a
 * password with its repeat, and acceptPoliciesAndSubmit answers all six policy questions and
 * submits. Outcomes are read from fragments by tag, and in the company case from the backend's
 * "users" store.
 */
package com.prirazo.yourdigitalcar.view.signup;

import static com.prirazo.yourdigitalcar.view.login.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign up through the three steps; a mistyped password and a registered e-mail are refused. */
@RunWith(RobolectricTestRunner.class)
public class SignupJobTest {

    /**
     * A new activity is built by setUp before each test, already past step 1.
     */
    private SignupActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = open(SignupActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class));
        type(activity, R.id.signup_test_drive_text_name, "Anna");
        type(activity, R.id.signup_test_drive_text_surname, "Bianchi");
        click(activity, R.id.btn_gender_female);
        click(activity, R.id.btn_signup_step_1);
    }

    /**
     * The password is fixed at "Secret456!", so any other passwordRepeat makes the two fields
     * differ.
     */
    private void fillStep2(String email, String passwordRepeat) {
        type(activity, R.id.signup_text_email, email);
        type(activity, R.id.signup_text_password, "Secret456!");
        type(activity, R.id.signup_text_password_repeat, passwordRepeat);
        type(activity, R.id.signup_text_mobile, "3331234567");
        click(activity, R.id.btn_signup_step_2);
    }

    private void acceptPoliciesAndSubmit() {
        int[] policies = {R.id.signup_validation_policy1, R.id.signup_validation_policy2, R.id.signup_validation_policy3,
                R.id.signup_validation_policy4, R.id.signup_validation_policy5, R.id.signup_validation_policy6};
        // Each answer is set directly on the view, so every one of the six is yes before step 3 is
        // submitted.
        for (int id : policies) {
            ((ValidatedRadioButtonsDescriptionView) activity.findViewById(id)).setDefaultAnswer(true);
        }
        click(activity, R.id.btn_signup_step_3);
    }

    @Test
    public void signupCreatesTheAccountAndShowsTheResult() {
        fillStep2("lucia.neri@mail.example", "Secret456!");
        acceptPoliciesAndSubmit();

        // The result fragment's tag marks a completed sign-up before the new credentials are
        // tried.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(SignupResultFragment.TAG) != null);
        // the new account can log in
        login("lucia.neri@mail.example", "Secret456!");
    }

    @Test
    public void mistypedPasswordRepeatStopsAtStep2() {
        fillStep2("lucia.neri@mail.example", "Secret457!");
        // Nothing is expected to happen, so the test settles instead of awaiting a change, then
        // checks that step 3 was never added.
        settle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SignupStep3Fragment.TAG));
    }

    @Test
    public void registeredEmailShowsTheAlreadyAssociatedDialog() {
        // The shared account's EMAIL is already registered, so the sign-up runs to the end and is
        // refused there with a dialog.
        fillStep2(EMAIL, "Secret456!");
        acceptPoliciesAndSubmit();

        await(() -> activity.getSupportFragmentManager().findFragmentByTag(AlreadyAssociatedAddressDialogFragment.TAG) != null);
    }

    @Test
    public void companySignupSendsTheCompanyName() {
        // setUp has already reached step 2; back returns to step 1, where the account type can
        // still change.
        activity.onBackPressed();
        settle();
        ((ValidatedRadioButtonsDescriptionView) activity.findViewById(R.id.signup_type)).setDefaultAnswer(false);
        type(activity, R.id.signup_test_drive_text_company, "Bianchi Srl");
        click(activity, R.id.btn_signup_step_1);
        fillStep2("bianchi.srl@mail.example", "Secret456!");
        acceptPoliciesAndSubmit();

        await(() -> activity.getSupportFragmentManager().findFragmentByTag(SignupResultFragment.TAG) != null);
        JsonNode user = null;
        // Scans every stored user, the last match winning; if none matches, user stays null and
        // the assertion ends in a NullPointerException.
        for (JsonNode u : Backend.started.store("users")) {
            if ("bianchi.srl@mail.example".equals(u.path("email").asText())) user = u;
        }
        assertEquals("Bianchi Srl", user.path("companyName").asText());
    }
}
