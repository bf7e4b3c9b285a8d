/*
 * A single test checks presenter binding. It installs a presenter factory backed by an in-memory
 * cache on the manager singleton. It then asserts that an annotated activity receives its
 * presenter, that the same presenter instance is rebound to the recreated activity, and that a
 * view event queued while the activity is stopped is delivered after it starts again.
 */
package com.fennelia.android.mvp;

import android.os.Bundle;
import android.os.Looper;

import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.fennelia.android.mvp.presenter.MVPPresenterManager;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.presenter.cache.factory.MVPPresenterFactory;
import com.fennelia.android.mvp.presenter.cache.impl.MVPPresenterMemoryCache;
import com.fennelia.android.mvp.view.activity.AMVPPresenterActivity;
import com.fennelia.android.mvp.view.viewmodel.NoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MVPPresenterBindingTest {

    public static class GreetingPresenter extends AMVPPresenter<GreetingActivity> {
        void greet(String text) {
            // The lambda calls getView() only when the event runs, so it writes to whichever
            // activity is bound at delivery time, here the recreated one.
            addViewEvent("greet", () -> getView().greeting = text);
        }
    }

    /**
     * The annotation names the presenter class the activity is given.
     */
    @MVPPresenterBinder(lifecycle = 0, presenter = GreetingPresenter.class)
    public static class GreetingActivity extends AMVPPresenterActivity<NoViewModel, GreetingPresenter> {
        String greeting;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it is already in place while the
            // superclass sets up the activity.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void viewGetsItsPresenterKeepsItAcrossRecreationAndReceivesItsEvents() {
        // The factory is installed before any activity is built, because setup() runs onCreate,
        // which is where the view gets its presenter.
        MVPPresenterManager.getInstance().setPresenterFactory(new MVPPresenterFactory.Builder()
                .setAndroidContext(RuntimeEnvironment.getApplication())
                .setCache(new MVPPresenterMemoryCache())
                .build());

        ActivityController<GreetingActivity> controller = Robolectric.buildActivity(GreetingActivity.class).setup();
        GreetingPresenter presenter = controller.get().getPresenter();
        // The presenter's context is the application given to the factory, not the activity.
        assertSame(RuntimeEnvironment.getApplication(), presenter.getAndroidContext());

        // Recreation replaces the activity, so controller.get() now returns a new instance, while
        // the presenter is expected to be the same one.
        controller.recreate();
        assertSame(presenter, controller.get().getPresenter());
        assertSame(controller.get(), presenter.getView());

        // queued while the view is stopped, delivered once it is visible again
        controller.pause().stop();
        presenter.greet("hello");
        controller.start();
        // Runs the tasks queued on the main looper, so the delivered event has run before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", controller.get().greeting);
    }
}
