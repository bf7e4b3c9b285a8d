/*
 * Gives the other test classes their way into the app, launcher to home and home's menu by label,
 * and checks two menu sections with it. home() clears the first-access and tutorial flags, builds
 * the splash and builds home from the intent the splash starts. tapMenuEntry opens the bottom
 * bar's menu dialog and taps an entry by its label text. The tests then check the intents that the
 * owners' group page and the event detail start.
 */
package com.prirazo.yourdigitalcar;

import static com.prirazo.yourdigitalcar.StartPathTest.nextStarted;
import static com.prirazo.yourdigitalcar.StartPathTest.tap;
import static com.prirazo.yourdigitalcar.StartPathTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.view.events.dialog.EventDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.main.JeepOwnersGroupContainerActivity;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.main.MenuDialogFragment;
import com.prirazo.yourdigitalcar.view.splash.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's menu opens the owners' group page and the events. */
@RunWith(RobolectricTestRunner.class)
public class MenuSectionsTest {

    /** From the launcher to home, the first access and the tutorial done. */
    public static MainActivity home() {
        // Both flags are cleared first, so the splash goes straight to home instead of first
        // settings or the tutorial.
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        KeyValuePrefs.putBoolean("tutorial_enabled", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Home is built from the intent the splash itself started, so it gets whatever extras the
        // splash sets.
        return Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
    }

    /** Home's bottom bar → menu → the entry with the label. */
    public static void tapMenuEntry(MainActivity main, int entry) {
        tap(main.findViewById(R.id.bottomBarView), main.getString(R.string.bottombar_secondary_cta_label_menu));
        // The menu is a dialog fragment found by tag; the entry is then found by its label in the
        // dialog's view.
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(MenuDialogFragment.CLASS_NAME);
        tap(menu.requireView(), main.getString(entry));
    }

    /** Home, then the bottom bar's menu and its entry. */
    static MainActivity openFromMenu(int entry) {
        MainActivity main = home();
        tapMenuEntry(main, entry);
        return main;
    }

    @Test
    public void ownersGroupPageOpensItsLink() {
        MainActivity main = openFromMenu(R.string.menu_item_label_jeep_owners_group);
        Intent page = nextStarted(main);
        assertEquals(JeepOwnersGroupContainerActivity.class.getName(), page.getComponent().getClassName());

        Activity group = Robolectric.buildActivity(JeepOwnersGroupContainerActivity.class, page).setup().get();
        String url = group.getString(R.string.jeep_owners_group_url);
        // Registers an outside app for the link, so the chooser can offer it.
        StartPathTest.installHandler(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "org.example.browser");
        group.findViewById(R.id.jog_see_more_btn).performClick();
        Intent chooser = nextStarted(group);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        // the browser alone: the app claims none of the link's host
        assertEquals("org.example.browser", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        // No extra choices are added ahead of the browser's.
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }

    @Test
    public void eventDetailAddsTheEventToTheCalendar() {
        MainActivity main = openFromMenu(R.string.section_title_events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the page is swapped in after the cover's 400 ms
        RecyclerView events = main.findViewById(R.id.events_page_recycler_view);
        // Polls until the first item's view type is 1; the see-more button is then taken from that
        // first row.
        waitFor(() -> events != null && events.getAdapter() != null && events.getAdapter().getItemViewType(0) == 1);
        // The list is measured and laid out by hand so it creates its rows and getChildAt(0)
        // returns one.
        events.measure(0, 0);
        events.layout(0, 0, 1000, 3000);
        events.getChildAt(0).findViewById(R.id.event_btn_see_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment detail = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(EventDetailDialogFragment.FRAGMENT_TAG);
        detail.requireDialog().findViewById(R.id.events_dialog_btn_add_to_calendar).performClick();
        Intent calendar = nextStarted(main);
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        // An insert on the calendar's events URI, with the event's title as an extra.
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        assertEquals("Open weekend", calendar.getStringExtra(CalendarContract.Events.TITLE));

        // the event's button opens its link; the second event shares its own
        tap(detail.requireDialog().getWindow().getDecorView(), "Book a test drive");
        assertEquals(Uri.parse("https://centro.dealer.example/testdrive"), nextStarted(main).getData());
        ((ViewPager) detail.requireDialog().findViewById(R.id.events_dialog_pager)).setCurrentItem(1);
        detail.requireDialog().findViewById(R.id.events_dialog_btn_share).performClick();
        // The share is a chooser; the inner send intent carries the link in EXTRA_TEXT.
        assertEquals("https://news.example/show", nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
    }
}
