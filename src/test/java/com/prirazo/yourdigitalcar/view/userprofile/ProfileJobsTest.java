/*
 * Drives ProfileContainerActivity after a login through the shared helpers. openProfile waits for
 * the name label, which marks the user as loaded. The editor tests log in as Hans, open
 * EditProfileFragment and wait for his data. They change fields, then save through the toolbar and
 * read the user back through UserProfileRepository to see what was stored. The other tests cover
 * the hub's campaign and logout, and a hidden campaign staying hidden in a new activity.
 */
package com.prirazo.yourdigitalcar.view.userprofile;

import static com.prirazo.yourdigitalcar.view.login.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.user.UserDataInfoDto;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicReference;

import io.telvilix.inputcomponents.WrappedEditText;

/** The profile hub shows the user and his campaigns and logs out; personal data are edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Each call builds a new activity, so a second call after a finished one starts the screen
     * afresh.
     */
    private ProfileContainerActivity openProfile() {
        ProfileContainerActivity activity = open(ProfileContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileContainerActivity.class));
        TextView welcome = activity.findViewById(R.id.profileUserNameLabelView);
        // The name label is empty until the profile data arrive, so any text in it means the
        // screen is loaded.
        await(() -> welcome.getText().length() > 0);
        return activity;
    }

    @Test
    public void profileShowsTheUserAndLogsOut() {
        login(EMAIL, PASSWORD);
        ProfileContainerActivity activity = openProfile();
        // contains rather than equals, so the label may carry text around the address.
        assertTrue(((TextView) activity.findViewById(R.id.profileUserEmailView)).getText().toString().contains(EMAIL));
        // his Panda's recall campaign: its title, and its about page
        assertNotNull(StartPathTest.shown(activity.getWindow().getDecorView(), "Airbag check"));
        // Opens the campaign's about page, checks its disclosure title, then pops the back stack
        // to return to the hub.
        StartPathTest.tap(activity.getWindow().getDecorView(), activity.getString(R.string.recall_campaign_about));
        assertNotNull(StartPathTest.shown(activity.getWindow().getDecorView(), activity.getString(R.string.recall_campaign_disclosure_title)));
        activity.getSupportFragmentManager().popBackStackImmediate();

        StartPathTest.tap(activity.getWindow().getDecorView(), activity.getString(R.string.logout_label));
        await(activity::isFinishing);
        // The logout finishes the activity with a result intent that isLogoutPerformed recognises,
        // and the session is emptied.
        assertTrue(ProfileContainerActivity.isLogoutPerformed(org.robolectric.Shadows.shadowOf(activity).getResultIntent()));
        assertFalse(UserSessionManager.getInstance().hasUser());
    }

    /** Hans's profile, then its editor once his data are in. */
    private EditProfileFragment openEditor() {
        // Hans's stored country is DE, which editedPersonalDataAreSaved checks stays unchanged.
        login("hans.meyer@mail.example", "Passwort1");
        ProfileContainerActivity activity = openProfile();
        click(activity, R.id.btnModifyProfileView);
        EditProfileFragment edit = (EditProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(EditProfileFragment.className);
        // Waiting for his first name keeps the edits made afterwards from being overwritten when
        // his data load.
        await(() -> "Hans".equals(((WrappedEditText) edit.getView().findViewById(R.id.book_test_drive_text_name)).getText()));
        return edit;
    }

    /** Fills the mobile, taps the toolbar's Save and reads the user back from the backend. */
    private static UserDataInfoDto save(EditProfileFragment edit) {
        FragmentActivity activity = edit.requireActivity();
        ((WrappedEditText) edit.getView().findViewById(R.id.book_test_drive_text_mobile)).setText("3331234567");

        // the toolbar's Save takes taps once name, surname and mobile are filled
        View save = StartPathTest.shown(activity.getWindow().getDecorView(), activity.getString(R.string.settings_toolbar_save));
        // Save takes taps only while activated, so the test waits for that state before tapping.
        await(save::isActivated);
        StartPathTest.tap(activity.getWindow().getDecorView(), activity.getString(R.string.settings_toolbar_save));
        // The editor's removal shows the save went through, and only then is the user read back.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(EditProfileFragment.className) == null);

        AtomicReference<UserDataInfoDto> user = new AtomicReference<>();
        // getUser answers asynchronously; the subscriber stores the user info and the await polls
        // until it is there.
        UserProfileRepository.getInstance().getUser().subscribe(dto -> user.set(dto.getData().getUserInfo()));
        await(() -> user.get() != null);
        return user.get();
    }

    @Test
    public void editedPersonalDataAreSaved() {
        EditProfileFragment edit = openEditor();
        ((WrappedEditText) edit.getView().findViewById(R.id.text_city)).setText("Hamburg");

        UserDataInfoDto user = save(edit);
        assertEquals("Hamburg", user.getCity());
        assertEquals("DE", user.getCountryCode()); // his country stays
    }

    @Test
    public void aBirthDatePickedInTheEditorIsSaved() {
        EditProfileFragment edit = openEditor();
        WrappedEditText birth = edit.getView().findViewById(R.id.text_date_birth);
        ((View) birth.getParent()).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0, so (1990, 0, 15) is 15 January 1990, shown as "15-01-1990".
        picker.updateDate(1990, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "15-01-1990".equals(birth.getText()));

        // The date is displayed day first but saved year first: 15-01-1990 becomes "1990-01-15".
        assertEquals("1990-01-15", save(edit).getBirthdate());
    }

    @Test
    public void aHiddenCampaignStaysHiddenWhenTheProfileIsOpenedAgain() {
        login(EMAIL, PASSWORD);
        // Built through a controller so this first activity can be torn down completely before the
        // profile is reopened.
        ActivityController<ProfileContainerActivity> first = Robolectric.buildActivity(ProfileContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileContainerActivity.class)).setup();
        ProfileContainerActivity activity = first.get();
        // the campaign's page has a close button beside its content
        View[] page = new View[1];
        await(() -> (page[0] = StartPathTest.shown(activity.getWindow().getDecorView(), "Airbag check")) != null);
        while (!(page[0] instanceof FrameLayout && ((FrameLayout) page[0]).getChildAt(1) instanceof ImageButton)) page[0] = (View) page[0].getParent();
        ((FrameLayout) page[0]).getChildAt(1).performClick();
        settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(GenericSingleBtnDialogFragment.TAG);
        // Confirming the dialog with yes is what hides the campaign.
        StartPathTest.tap(dialog.requireDialog().getWindow().getDecorView(), activity.getString(R.string.campaign_dialog_yes));
        // Pause, stop and destroy end the first activity, so the second one loads the campaigns
        // anew.
        first.pause().stop().destroy();

        ProfileContainerActivity again = openProfile();
        // No "Airbag check" title is found in the reopened profile.
        assertNull(StartPathTest.shown(again.getWindow().getDecorView(), "Airbag check"));
    }
}
