/*
 * Walks the promotions screen as a guest and then as the logged-in account, checking each tab's
 * offers and where their detail dialogs lead. openPromos and tab give the test a screen whose
 * current page is laid out, so its rows exist. The test needs that order: openPromos, then tab,
 * then tap a row, then look up the dialog by tag. After the login, the screen is reopened from a
 * fresh home so that it loads the signed-in offers. Each step runs the main looper before it
 * checks anything, so that posted transactions and activity starts have happened.
 */
package com.prirazo.yourdigitalcar;

import static com.prirazo.yourdigitalcar.StartPathTest.nextStarted;
import static com.prirazo.yourdigitalcar.StartPathTest.waitFor;
import static com.prirazo.yourdigitalcar.StartPathTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.view.login.AccountTestSupport;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.promoquote.PromoGetQuoteActivity;
import com.prirazo.yourdigitalcar.view.promos.PromoAfterSaleDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.promos.PromoPreSaleDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.promos.PromosContainerActivity;
import com.prirazo.yourdigitalcar.view.requestedcoupon.RequestedCouponFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu's promotions: a guest sees the pre-sale offers, whose "Get a quote" leads on; the seeded owner
 * also gets, in a tab of its own, his car's after-sale offer, whose coupon request reaches the requested coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class PromosJobTest {

    /** Home, the menu, its promotions entry: the promotions screen once its tabs show. */
    private static FragmentActivity openPromos() {
        // The first-access test shows this flag set to false once a country is confirmed, so
        // clearing it makes home open as on a device that is already set up.
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuSectionsTest.tapMenuEntry(main, R.string.dialog_menu_promo);
        // The intent that home started is used to build the promotions activity, so the activity
        // gets the same extras a real start would pass; nextStarted waits until home has started
        // it.
        FragmentActivity promos = Robolectric.buildActivity(PromosContainerActivity.class, nextStarted(main)).setup().get();
        ViewPager pager = promos.findViewById(R.id.promo_view_pager);
        TabLayout tabs = promos.findViewById(R.id.promos_tab_layout);
        // The pages can arrive after setup, so waitFor keeps running the looper until there is at
        // least one page and one tab for each page.
        waitFor(() -> pager.getAdapter().getCount() > 0 && tabs.getTabCount() == pager.getAdapter().getCount());
        return promos;
    }

    /** Taps the tab at the index: the list of offers that it shows, laid out. */
    private static RecyclerView tab(FragmentActivity promos, int index) {
        ((TabLayout) promos.findViewById(R.id.promos_tab_layout)).getTabAt(index).select();
        // Moves the main looper's clock on by one second, so that delayed work posted by the tab
        // selection runs before the pager is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = promos.findViewById(R.id.promo_view_pager);
        // An exact 1000 by 2000 size makes every page 1000 wide and places page n at left n*1000,
        // so the current page can be found by its left edge.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 2000);
        View page = pager.getChildAt(0); // the pager's first child is the tab strip, then its pages side by side
        // The last child whose left edge equals currentItem*width wins: for item 1 that is the
        // child at left 1000. If none matches, the first child is kept.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) page = pager.getChildAt(i);
        RecyclerView offers = page.findViewById(R.id.promo_page_rv);
        // Zero specs are UNSPECIFIED, so the list measures its own content; the layout that
        // follows binds rows, and getChildCount then counts the offers shown.
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 2000);
        return offers;
    }

    /**
     * Climbs from the title's view to the list's direct child, which is the offer row, and clicks
     * that row's see-more button. If no view shows the title, the climb starts from null and
     * fails.
     */
    private static void tap(ViewGroup offers, String title) {
        View row = withText(offers, title);
        while (row.getParent() != offers) row = (View) row.getParent();
        row.findViewById(R.id.btn_see_more).performClick();
        // Runs the looper so that the dialog's fragment transaction is committed before the caller
        // looks up the dialog by tag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guestGetsPreSaleOffersAndTheOwnerHisAfterSaleCoupon() {
        FragmentActivity promos = openPromos();
        RecyclerView offers = tab(promos, 0);
        // As a guest, the first tab lays out exactly one offer row.
        assertEquals(1, offers.getChildCount());
        tap(offers, "Spring offer");
        DialogFragment detail = (DialogFragment) promos.getSupportFragmentManager().findFragmentByTag(PromoPreSaleDetailDialogFragment.TAG);
        // The dialog's views live in its own window, so the search starts from that window's decor
        // view and not from the activity.
        withText(detail.getDialog().getWindow().getDecorView(), "Get a quote").performClick();
        assertEquals(PromoGetQuoteActivity.class.getName(), nextStarted(promos).getComponent().getClassName());

        // Logs in and rebuilds home and promotions, because the screen opened as a guest keeps the
        // offers it already loaded.
        AccountTestSupport.login(AccountTestSupport.EMAIL, AccountTestSupport.PASSWORD);
        promos = openPromos();
        offers = tab(promos, 0);
        assertNotNull(withText(offers, "Spring offer"));
        // The after-sale offer must not appear among the first tab's offers.
        assertNull(withText(offers, "Service coupon"));
        TabLayout tabs = promos.findViewById(R.id.promos_tab_layout);
        // The last tab is the one that carries the cars' after-sale label.
        assertEquals(promos.getString(R.string.promos_aftersale_tab_cars), tabs.getTabAt(tabs.getTabCount() - 1).getText().toString());
        offers = tab(promos, tabs.getTabCount() - 1);
        assertEquals(1, offers.getChildCount());
        tap(offers, "Service coupon");
        detail = (DialogFragment) promos.getSupportFragmentManager().findFragmentByTag(PromoAfterSaleDetailDialogFragment.TAG);
        assertNotNull(withText(detail.getDialog().getWindow().getDecorView(), "Service coupon: 20% off your next service"));
        // Runs the looper after the ask-coupon click so the coupon request screen is in place
        // before its continue button is clicked.
        detail.getDialog().findViewById(R.id.promo_detail_btn_ask_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccountTestSupport.click(promos, R.id.request_coupon_continue);
        // The requested coupon screen is registered in the promotions activity's fragment manager
        // under its screenId tag.
        assertNotNull(promos.getSupportFragmentManager().findFragmentByTag(RequestedCouponFragment.screenId));
    }
}
