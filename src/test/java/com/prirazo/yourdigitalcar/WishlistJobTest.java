/*
 * Checks the wishlist screen end to end for the logged-in account. First it uses the garage
 * helpers to give one car a current configuration. Then it opens the wishlist from home's menu,
 * matches the tabs to the items' car labels, deletes one item through its overflow menu and
 * confirms the deletion with the repository, and adds the other item to the car's configuration
 * through the chat. await turns a repository Observable into its value by running the looper until
 * it ends. wishRow finds an item's row. The configuration is deleted at the end so that later
 * tests start without a current one.
 */
package com.prirazo.yourdigitalcar;

import static com.prirazo.yourdigitalcar.StartPathTest.laidOut;
import static com.prirazo.yourdigitalcar.StartPathTest.tap;
import static com.prirazo.yourdigitalcar.StartPathTest.waitFor;
import static com.prirazo.yourdigitalcar.StartPathTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.GetWishListResponseSingleDto;
import com.prirazo.yourdigitalcar.model.repository.ConfigurationsRepository;
import com.prirazo.yourdigitalcar.model.repository.WishListRepository;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.ConfigurationConverter;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.bot.ChatBotTest;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.login.AccountTestSupport;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The wishlist, from home's menu, logged in as Mario, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WishlistJobTest {

    /**
     * Subscribes a TestObserver and waits until the call completes or fails. It then asserts there
     * was no error and returns the first value, which throws if the call completed without a
     * value.
     */
    private static <T> T await(Observable<T> call) {
        TestObserver<T> observer = call.test();
        waitFor(observer::isTerminated);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /** The wishlist row that shows the item's name. */
    private static View wishRow(View pages, String name) {
        // Climbs from the name's view until its parent is the wishlist's RecyclerView, which gives
        // the item's row. It fails if no view shows the name.
        View row = withText(pages, name);
        while (((View) row.getParent()).getId() != R.id.wishlist_page_recycler_view) row = (View) row.getParent();
        return row;
    }

    @Test
    public void wishlistFromTheMenuListsItemsUnderTheirCarsAddsOneToTheCurrentConfigurationAndRemovesOne() throws Exception {
        MainActivity main = MenuSectionsTest.home();
        AccountTestSupport.login(AccountTestSupport.EMAIL, AccountTestSupport.PASSWORD);
        // the Panda gets a current configuration: one of its seeded ones, loaded by code, which the Panda's chat imports
        String panda = null;
        // Goes through the seeded configurations and keeps the id of the last one with the wanted
        // model code. The id stays null if there is none.
        for (JsonNode c : backend.Backend.started.store("configurations")) {
            if (c.get("modelCode").asText().equals("PANDA")) panda = c.get("configurationId").asText();
        }
        ActivityController<MainActivity> configurations = GarageJobsTest.bottomBarEntry(R.string.bottombar_secondary_cta_label_configurations);
        GarageJobsTest.loadConfiguration(configurations.get(), panda);
        GarageJobsTest.closeOnceItsChatShowsTheConfiguration(configurations);

        MenuSectionsTest.tapMenuEntry(main, R.string.section_title_wishlist);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the page is swapped in after the cover's 400 ms
        ViewPager pages = main.findViewById(R.id.wishlist_view_pager);
        // findViewById can give null before the page is swapped in, so the null checks are part of
        // the condition. The wait ends when there are two pages.
        waitFor(() -> pages != null && pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // Lays out the pager so its rows exist for wishRow.
        laidOut(pages);

        // one tab a car, each named as the add-to-car label of one item
        TabLayout tabs = main.findViewById(R.id.wishlist_tab_layout);
        assertEquals(2, tabs.getTabCount());
        String roofCar = ((TextView) wishRow(pages, "Roof bars").findViewById(R.id.wishlist_item_btn_add_to_car_model)).getText().toString();
        String matsCar = ((TextView) wishRow(pages, "Floor mats").findViewById(R.id.wishlist_item_btn_add_to_car_model)).getText().toString();
        for (int i = 0; i < 2; i++) {
            String car = tabs.getTabAt(i).getText().toString();
            // The two sides of != differ when exactly one label ends with the tab's name. So each
            // tab names the car of one item and never both.
            assertTrue(roofCar.endsWith(car) != matsCar.endsWith(car));
        }
        // Clicking the tab's own view moves the pager to page 1.
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, pages.getCurrentItem());

        // the floor mats removed through the item's menu
        wishRow(pages, "Floor mats").findViewById(R.id.wishlist_item_btn_overflow).performClick();
        // Runs the looper so the overflow's action dialog is committed and can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment actions = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(MultipleActionDialogFragment.TAG);
        tap(actions.requireDialog().getWindow().getDecorView(), main.getString(R.string.wish_list_overflow_action_delete_label));
        // With its only item deleted, that car's page goes away, leaving one page.
        waitFor(() -> pages.getAdapter().getCount() == 1);
        // The repository's list is read again, so the check covers what was stored and not only
        // what the screen shows.
        List<GetWishListResponseSingleDto> left = await(WishListRepository.getInstance().getWishList()).getData();
        assertEquals(1, left.size());
        assertEquals("ACC-ROOF", left.get(0).getItemCode());

        // the roof bars added to the Panda's current configuration
        laidOut(pages);
        wishRow(pages, "Roof bars").findViewById(R.id.wishlist_item_btn_add_to_car_model).performClick();
        // Add-to-car opens the chat on home. It arrives asynchronously, so the test waits for its
        // tag.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG) != null);
        ChatBotFragment chat = (ChatBotFragment) main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG);
        // the chat answers with the Panda's current configuration card, which lists the roof bars
        List<String> options = new ArrayList<>();
        waitFor(() -> ChatBotTest.configurationCard(chat) != null);
        // The card's value is converted into the car's info entries, and their descriptions are
        // collected to look for the added item.
        ConfigurationConverter.toCarInfoList(ChatBotTest.configurationCard(chat).getValue()).forEach(entry -> options.add(entry.getDescription()));
        assertTrue(options.contains("Roof bars"));
        // Deleting the configuration removes the current one this test created, so the next tests
        // find none.
        await(ConfigurationsRepository.getInstance().deleteConfiguration(panda)); // the other tests start with none current
    }
}
