package com.prirazo.yourdigitalcar.view.youraccount;

import static com.prirazo.yourdigitalcar.view.login.AccountTestSupport.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.userprofile.ProfileContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 14: the password is changed and the new one logs in. Nothing in the app opens the account
 * screens, so the test puts the change-password screen into the profile's container.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordJobTest {

    private static View clickableWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        startBackend();
        newAccount("marco.gallo@mail.example", "Marco2020");
        login("marco.gallo@mail.example", "Marco2020");
        ProfileContainerActivity activity = open(ProfileContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileContainerActivity.class));
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ModifyPasswordFragment.newInstance(), ModifyPasswordFragment.TAG).commitNow();
        await(() -> clickableWithText(activity.getWindow().getDecorView(), activity.getString(R.string.settings_toolbar_save)) != null);
        ((ValidatedFieldView) activity.findViewById(R.id.text_password)).setTextValue("Marco2020");
        ((ValidatedFieldView) activity.findViewById(R.id.text_new_password)).setTextValue("Marco2021");
        ((ValidatedFieldView) activity.findViewById(R.id.text_repeat_new_password)).setTextValue("Marco2021");
        clickableWithText(activity.getWindow().getDecorView(), activity.getString(R.string.settings_toolbar_save)).performClick();
        await(activity::isFinishing);

        UserSessionManager.getInstance().clearInstance();
        login("marco.gallo@mail.example", "Marco2021");
    }
}
