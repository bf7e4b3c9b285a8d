package com.prirazo.yourdigitalcar.view.youraccount;

import static com.prirazo.yourdigitalcar.view.login.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.MenuSectionsTest;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.user.UserDataInfoDto;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;
import com.prirazo.yourdigitalcar.view.userprofile.ProfileContainerActivity;

import io.reactivex.observers.TestObserver;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From home's profile button: the privacy consents are changed and read back, then the
 * account screen changes the password (the new one logs in) and deletes the account (its login is
 * refused).
 */
@RunWith(RobolectricTestRunner.class)
public class YourAccountJobTest {

    private MainActivity main;
    private Intent hubIntent;
    private ProfileContainerActivity hub;

    @Test
    public void consentsPasswordAndDeletion() throws Exception {
        openProfileHub("marco.gallo@mail.example", "Marco2020");

        click(hub, R.id.btnProfilePrivacyManagementView);
        ((ValidatedRadioButtonsDescriptionView) hub.findViewById(R.id.signup_validation_policy1)).setDefaultAnswer(true);
        ((ValidatedRadioButtonsDescriptionView) hub.findViewById(R.id.signup_validation_policy5)).setDefaultAnswer(true);
        StartPathTest.tap(hub.getWindow().getDecorView(), hub.getString(R.string.settings_toolbar_save));
        await(() -> hub.getSupportFragmentManager().findFragmentByTag(PrivacyManagementFragment.toolbarTag) == null);
        // a second visit changes consent 4 alone: the answers given before stay
        click(hub, R.id.btnProfilePrivacyManagementView);
        ((ValidatedRadioButtonsDescriptionView) hub.findViewById(R.id.signup_validation_policy4)).setDefaultAnswer(true);
        StartPathTest.tap(hub.getWindow().getDecorView(), hub.getString(R.string.settings_toolbar_save));
        await(() -> hub.getSupportFragmentManager().findFragmentByTag(PrivacyManagementFragment.toolbarTag) == null);
        AtomicReference<UserDataInfoDto> user = new AtomicReference<>();
        UserProfileRepository.getInstance().getUser().subscribe(dto -> user.set(dto.getData().getUserInfo()));
        await(() -> user.get() != null);
        assertTrue(user.get().isFlagPrivacyMarketing());
        assertTrue(user.get().isFlagPrivacyDataAppGeolocation());
        assertTrue(user.get().isFlagPrivacyDataAppProfiling());

        openYourAccount();
        assertEquals("marco.gallo@mail.example", ((TextView) main.findViewById(R.id.your_account_user_mail)).getText().toString());
        click(main, R.id.your_account_modify_password_container);
        await(() -> main.findViewById(R.id.text_repeat_new_password) != null);
        ((ValidatedFieldView) main.findViewById(R.id.text_password)).setTextValue("Marco2020");
        // a new password under 8 characters is refused on its own field
        ((ValidatedFieldView) main.findViewById(R.id.text_new_password)).setTextValue("Marco21");
        assertEquals(main.getString(R.string.signup_password_min_lenght),
                ((TextView) main.findViewById(R.id.text_new_password).findViewById(R.id.vfv_error)).getText().toString());
        ((ValidatedFieldView) main.findViewById(R.id.text_new_password)).setTextValue("Marco2021");
        ((ValidatedFieldView) main.findViewById(R.id.text_repeat_new_password)).setTextValue("Marco2021");
        StartPathTest.tap(main.getWindow().getDecorView(), main.getString(R.string.settings_toolbar_save));
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof YourAccountFragment);
        UserSessionManager.getInstance().clearInstance();
        login("marco.gallo@mail.example", "Marco2021");

        StartPathTest.tap(deleteAccountDialog(), main.getString(R.string.your_account_delete_account_dialog_yes));
        await(() -> !UserSessionManager.getInstance().hasUser() && !(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof YourAccountFragment));
        TestObserver<?> refused = AuthenticationRepository.getInstance().login("marco.gallo@mail.example", "Marco2021").test();
        await(refused::isTerminated);
        assertFalse(refused.errors().isEmpty());
    }

    /**
     * The session has ended on the server, and the user leaves the privacy screen and then the
     * account screen while their refused save and deletion are still on the way: no answer reaches
     * the screens that are gone.
     */
    @Test
    public void leavingWhileARequestIsPending() throws Exception {
        openProfileHub("nina.ferri@mail.example", "Nina2020");
        NetworkProvider.getInstance().logout().blockingGet();

        click(hub, R.id.btnProfilePrivacyManagementView);
        tapAndLeave(hub, hub.getWindow().getDecorView(), hub.getString(R.string.settings_toolbar_save));
        assertTrue(hub.getSupportFragmentManager().findFragmentByTag(PrivacyManagementFragment.toolbarTag) == null);

        openYourAccount();

        tapAndLeave(main, deleteAccountDialog(), main.getString(R.string.your_account_delete_account_dialog_yes));
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof YourAccountFragment);
    }

    /** A new account, logged in on home, then home's profile button: the profile hub, once it shows the user. */
    private void openProfileHub(String email, String password) {
        newAccount(email, password);
        main = MenuSectionsTest.home();
        login(email, password);
        click(main, R.id.btnProfileLoggedView);
        hubIntent = shadowOf(main).getNextStartedActivity();
        hub = open(ProfileContainerActivity.class, hubIntent);
        await(() -> ((TextView) hub.findViewById(R.id.profileUserNameLabelView)).getText().length() > 0);
    }

    /** The hub's "your account" closes the hub, and home shows the account screen. */
    private void openYourAccount() {
        click(hub, R.id.btnProfileYourAccountView);
        assertTrue(hub.isFinishing());
        shadowOf(main).receiveResult(hubIntent, Activity.RESULT_OK, shadowOf(hub).getResultIntent());
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof YourAccountFragment);
    }

    /** The account screen's delete entry: its confirmation dialog's view. */
    private View deleteAccountDialog() {
        click(main, R.id.your_account_delete_account_container);
        return ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment.TAG)).requireDialog().getWindow().getDecorView();
    }

    /** Taps the view that shows the text and presses back before the app's request answers. */
    private static void tapAndLeave(Activity activity, View root, String text) {
        View view = StartPathTest.shown(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        activity.onBackPressed();
        settle();
    }
}
