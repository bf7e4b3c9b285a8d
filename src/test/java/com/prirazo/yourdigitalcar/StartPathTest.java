/*
 * Covers a new user's way from the launcher to home, and holds helpers the other tests share.
 * waitFor is the base of those helpers: it keeps running the main looper and sleeping until a
 * condition holds or twenty seconds pass. nextStarted, shown and tap are built on it. withText
 * finds a view by its text or content description, and laidOut sizes a view tree like a phone
 * screen so that lists bind their rows. The tests move through splash, first access, tutorial and
 * home in that order, and they steer the path with the first_settings_selection_enabled and
 * tutorial_enabled preferences.
 */
package com.prirazo.yourdigitalcar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.view.firstaccess.FirstAccessActivity;
import com.prirazo.yourdigitalcar.view.firstaccess.dialog.FirstAccessChooseCountryDialogFragment;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.main.MainContentsFragment;
import com.prirazo.yourdigitalcar.view.main.SideMenuFragment;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItem;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.settings.SettingsContainerActivity;
import com.prirazo.yourdigitalcar.view.splash.SplashActivity;
import com.prirazo.yourdigitalcar.view.tutorial.TutorialNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user's way from the launcher through first access and the tutorial to home, against the
 * backend stand-in (stubs/backend) that TestCustomApplication starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** Runs the main looper, while background requests answer, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, twenty seconds from the call, and it is checked only
        // between rounds. A condition that is true at once returns without running the looper at
        // all.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Each round runs the tasks queued on the main thread, such as callbacks posted by
            // requests on other threads, and then sleeps 20 ms so those threads can move on.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The InterruptedException becomes an unchecked exception, because the helper
                // declares no checked exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call uses up one started
     * activity. The array lets the lambda store the result, since it can only capture effectively
     * final locals.
     */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Puts on the phone an app of the package that handles the intent (a browser, the maps app). */
    public static void installHandler(Intent handled, String packageName) {
        // A ResolveInfo whose activity has the given package and the name "Main" is registered for
        // this exact intent, so package manager queries for it find a handler.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(handled, handler);
    }

    /** The view that shows the text, or an image control labelled with it. */
    public static View withText(View view, String text) {
        // Searches depth-first, checking each parent before its children, and returns the first
        // match. contentEquals also compares styled CharSequence text. The method returns null if
        // nothing matches, and text must not be null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the view out on a phone's screen. */
    public static <V extends View> V laidOut(V root) {
        // Measures with exact specs of 1080 by 1920 and then lays out at the same size, so that
        // lists and pagers create their children.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The view that shows the text, once the screen is laid out; null while it is not there. */
    public static View shown(View root, String text) {
        View view = withText(root, text);
        // Searches as the view stands first, and lays out only when that fails, because layout is
        // what makes lists bind rows that were not yet there.
        return view != null ? view : withText(laidOut(root), text);
    }

    /** Taps the view that shows the text, once laid out: the nearest one up its tree that takes clicks. */
    public static void tap(View root, String text) {
        // Waits up to twenty seconds for the text to show. It then climbs to the nearest view that
        // has a click listener, because the text is often on a label inside a clickable row. If no
        // view up the tree has a listener, the climb runs past the root and fails.
        View[] found = new View[1];
        waitFor(() -> (found[0] = shown(root, text)) != null);
        View view = found[0];
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Runs the looper so that the effects of the click have happened before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launcher to first access: the splash loads the country list and hands it over. */
    private ActivityController<FirstAccessActivity> openFirstAccess() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = nextStarted(splash);
        // The splash must lead straight to first access. Its intent is passed on, so first access
        // gets what the splash handed over.
        assertEquals(FirstAccessActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<FirstAccessActivity> firstAccess = Robolectric.buildActivity(FirstAccessActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the country spinner shows the country dialog, and the looper run commits it so
        // countryDialog can find it.
        firstAccess.get().findViewById(R.id.btnCountrySpinnerView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return firstAccess;
    }

    private static DialogFragment countryDialog(FragmentActivity activity) {
        // findFragmentByTag gives null when the dialog is not showing, and the cast lets that null
        // through.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FirstAccessChooseCountryDialogFragment.TAG);
    }

    @Test
    public void firstAccessSavesTheChosenCountryAndLanguageAndGoesOnToTheTutorial() {
        ActivityController<FirstAccessActivity> firstAccess = openFirstAccess();
        View dialogView = countryDialog(firstAccess.get()).requireView();
        ((ListView) dialogView.findViewById(R.id.firstAccessCountryListView)).performItemClick(null, 1, 1);
        dialogView.findViewById(R.id.btnFirstAccessCountryConfirmView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("de", SettingsRepository.getInstance().getCountryId());
        assertEquals("de", SettingsRepository.getInstance().getLanguageId());
        // The chosen language is applied to the activity's resources as well as stored.
        assertEquals("de", firstAccess.get().getResources().getConfiguration().getLocales().get(0).getLanguage());

        firstAccess.get().findViewById(R.id.btnFirstAccessRedirectToNextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        firstAccess.get().findViewById(R.id.btn_first_access_accept_and_continue).performClick();

        assertEquals(TutorialNewActivity.class.getName(), nextStarted(firstAccess.get()).getComponent().getClassName());
        // The default is true, so this passes only if the flag was really stored as false.
        assertFalse(KeyValuePrefs.getBoolean("first_settings_selection_enabled", true));
    }

    @Test
    public void countryChoiceIsRefusedWhenNoneIsPicked() {
        ActivityController<FirstAccessActivity> firstAccess = openFirstAccess();
        // The country before the attempt is kept, to show afterwards that clicking with nothing
        // picked changed nothing.
        String shownCountry = SettingsRepository.getInstance().getCountryId();
        View confirm = countryDialog(firstAccess.get()).requireView().findViewById(R.id.btnFirstAccessCountryConfirmView);
        assertFalse(confirm.isEnabled());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is still there, so the refused click did not dismiss it.
        assertNotNull(countryDialog(firstAccess.get()));
        assertEquals(shownCountry, SettingsRepository.getInstance().getCountryId());
    }

    @Test
    public void splashOpensTheTutorialUntilItIsDoneThenHome() {
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // tutorial_enabled has not been set yet, so the splash opens the tutorial. Once it is
        // false, a second splash goes home.
        assertEquals(TutorialNewActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        KeyValuePrefs.putBoolean("tutorial_enabled", false);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void tutorialLeadsHomeWithTheChosenModels() {
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        TutorialNewActivity tutorial = Robolectric.buildActivity(TutorialNewActivity.class, new Intent().putExtra("is_first_access", true)).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.tutorialViewPager);
        // The tutorial's pages may load late, so the test waits for all five before skip is used.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);

        tutorial.findViewById(R.id.btnTutorialSkipView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Skip jumps to the last page, index 4, where the favourite cars list is.
        assertEquals(4, pager.getCurrentItem());
        RecyclerView cars = tutorial.findViewById(R.id.tutorialFavCarsRecyclerView);
        // Measuring and laying out the list makes it bind its rows, so withText can find the car's
        // name.
        cars.measure(0, 0);
        cars.layout(0, 0, 1000, 2000);
        View tipo = withText(cars, "Tipo"); // not digital, not yet chosen: a tap chooses it
        while (tipo.getId() != R.id.item_car_row_position_1) tipo = (View) tipo.getParent(); // first of its group
        tipo.performClick();
        tutorial.findViewById(R.id.btnTutorialFavCarsSubmitView).performClick();

        Intent home = nextStarted(tutorial);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(KeyValuePrefs.getBoolean("tutorial_enabled", true));
        // The chosen car's code is in the saved selection, and the tutorial flag is now stored as
        // false.
        assertTrue(KeyValuePrefs.getStringSet("selected_car_list").contains("TIPO"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        MainContentsFragment contents = (MainContentsFragment) main.getSupportFragmentManager().findFragmentByTag(MainContentsFragment.TAG);
        java.util.List<String> shown = new java.util.ArrayList<>();
        // The list is cleared on each round, so only the avatars of the latest answer are counted,
        // and the wait ends when the chosen code appears.
        waitFor(() -> {
            shown.clear();
            if (contents.getViewModel().getCarAvatarModelViewList() == null) return false; // the garage has not answered yet
            for (CarAvatarModelView avatar : contents.getViewModel().getCarAvatarModelViewList()) shown.add(avatar.getId());
            return shown.contains("TIPO");
        });
        // A car that was not picked in the tutorial is not among home's avatars.
        assertFalse(shown.contains("DOBLO"));
    }

    @Test
    public void menuEntriesOpenTheSectionTheirNamesSay() {
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuSectionsTest.tapMenuEntry(main, R.string.dialog_menu_how_to);
        Intent howTo = nextStarted(main);
        assertEquals(TutorialNewActivity.class.getName(), howTo.getComponent().getClassName());
        // The default is true, so this passes only when the menu passed is_first_access as false.
        assertFalse(howTo.getBooleanExtra("is_first_access", true));

        SideMenuFragment sideMenu = (SideMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.side_menu_fragment);
        // Calls the side menu's handler directly with a settings item, without going through its
        // views.
        sideMenu.onItemClicked(new SideMenuItem("section_code_settings", "Settings"));
        assertEquals(SettingsContainerActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
