/*
 * Tests the base container activity through two small subclasses. One counts how often
 * setupContent runs and shows an empty fragment tagged "section". The other also overrides
 * closeActivity with an empty body. The tests check three things. The fragment lands in
 * R.id.container and is not added again when the activity is recreated. The loading facade shows
 * and hides the progress overlay. The static finishActivity finishes the plain section but neither
 * the overriding one nor a plain Activity.
 */
package com.prirazo.yourdigitalcar.view.generic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AGenericContainerActivityTest {

    public static class SectionActivity extends AGenericContainerActivity {
        /**
         * The counter is static so it outlives recreation, which builds a new instance. The test
         * that asserts on it resets it first.
         */
        static int setups;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that anything the base creates during
            // onCreate uses it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void setupContent() {
            setups++;
            showFragment(new Fragment(), "section");
        }
    }

    /**
     * With an empty closeActivity, finishActivity leaves this activity running, as the last test
     * asserts.
     */
    public static class ResultSectionActivity extends SectionActivity {
        @Override
        protected void closeActivity() {
        }
    }

    @Test
    public void sectionFragmentIsShownOnceAndSurvivesRecreation() {
        SectionActivity.setups = 0;
        ActivityController<SectionActivity> controller = Robolectric.buildActivity(SectionActivity.class).setup();
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentByTag("section");
        assertNotNull(shown);
        assertEquals(R.id.container, shown.getId());

        // After recreation the count is still one, so setupContent ran only on first creation. The
        // fragment found afterwards was restored, not added again.
        controller.recreate();
        assertEquals(1, SectionActivity.setups);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("section"));
    }

    @Test
    public void loadingFacadeTogglesTheOverlay() {
        SectionActivity activity = Robolectric.buildActivity(SectionActivity.class).setup().get();
        LoadingHelper.getFacade(activity).show();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_progress_custom).getVisibility());
        LoadingHelper.hideLoading(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.view_progress_custom).getVisibility());
    }

    @Test
    public void startingAnotherSectionClosesOnlyAContainerThatGivesNoResult() {
        SectionActivity section = Robolectric.buildActivity(SectionActivity.class).setup().get();
        ResultSectionActivity resultSection = Robolectric.buildActivity(ResultSectionActivity.class).setup().get();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        AGenericContainerActivity.finishActivity(section);
        AGenericContainerActivity.finishActivity(resultSection);
        AGenericContainerActivity.finishActivity(home);

        assertTrue(section.isFinishing());
        assertFalse(resultSection.isFinishing());
        assertFalse(home.isFinishing());
    }
}
