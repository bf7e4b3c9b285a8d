/*
 * Shows a full-screen dialog of navigation entries and turns a tap on an entry into a tracking
 * event plus a call on the host activity's section bridge. onViewCreated finds the views.
 * onActivityCreated then casts the activity to ISectionBridgeController, wires the close button
 * and the adapter, and fills the list from createMenuItems. Each entry carries a string action tag
 * that the adapter hands back to handleMenuItem, so the switch cases there must match the tags set
 * in createMenuItems. The dialog closes after any reported tap, whether or not a case matched.
 */
package com.prirazo.yourdigitalcar.view.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullScreenAnimationDialogFragment;
import com.prirazo.yourdigitalcar.view.main.dialogmenu.DialogMenuRecyclerAdapter;
import com.prirazo.yourdigitalcar.view.main.dialogmenu.model.AMenuItem;
import com.prirazo.yourdigitalcar.view.main.dialogmenu.model.MenuNormalBoldItem;
import com.prirazo.yourdigitalcar.view.main.dialogmenu.model.MenuNormalItem;
import com.prirazo.yourdigitalcar.view.main.dialogmenu.model.MenuSubItem;
import com.prirazo.yourdigitalcar.view.main.dialogmenu.model.MenuTopItem;
import com.prirazo.yourdigitalcar.view.main.interfaces.ISectionBridgeController;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpaceVerticalFinalItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MenuDialogFragment extends AFullScreenAnimationDialogFragment {

    //region members

    public static final String CLASS_NAME = MenuDialogFragment.class.getCanonicalName();

    /**
     * Created fresh in onViewCreated and disposed in onDestroyView, so each created view gets its
     * own container.
     */
    private CompositeDisposable disposables;

    // RecyclerView for menu items.
    private RecyclerView menuRecycler;

    // Close button, to dismiss the menu.
    private View closeButton;

    // Adapter to handle RecyclerView.
    private DialogMenuRecyclerAdapter menuAdapter;

    // Bridge for navigation.
    private ISectionBridgeController sectionBridge;

    //endregion

    //region lifecycle

    public static MenuDialogFragment newInstance() {
        // Takes no arguments and sets no Bundle; everything the menu shows is read when
        // createMenuItems builds the list.
        MenuDialogFragment fragment = new MenuDialogFragment();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        // The super result is discarded, so the dialog's content comes only from dialog_menu,
        // inflated with attachToRoot false so the fragment manager attaches it.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_menu, container, false);
    }

    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        disposables = new CompositeDisposable();

        // Initialize member generated views.
        this.closeButton = view.findViewById(R.id.btnMenuCloseView);
        // Both views must exist in dialog_menu, because onActivityCreated dereferences them
        // without a null check.
        this.menuRecycler = view.findViewById(R.id.menuRecyclerView);
    }

    /**
     * Returns false, which tells the base full-screen dialog not to animate this menu.
     */
    @Override
    protected boolean isAnimationEnabled() {
        return false;
    }

    /**
     * Runs after onViewCreated, so closeButton and menuRecycler are already set. The cast below
     * throws ClassCastException unless the host activity implements ISectionBridgeController, so
     * this dialog can only be shown from such an activity.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registering on main activity to handle click on menu item.
        sectionBridge = (ISectionBridgeController) getActivity();

        // The close button only dismisses; it sends no tracking event and triggers no navigation.
        closeButton.setOnClickListener((v) -> dismiss());

        menuRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Set the onClick callback.
        menuAdapter = new DialogMenuRecyclerAdapter((menuItem) -> handleMenuItem(menuItem));

        // The adapter's click callback passes the tapped row's action tag string into
        // handleMenuItem.
        menuRecycler.setAdapter(menuAdapter);

        // The spacing is read with getDimensionPixelSize, which converts the
        // menu_dialog_final_space dimension to whole pixels for the current screen density.
        menuRecycler.addItemDecoration(new SpaceVerticalFinalItemDecoration(0,
                getResources().getDimensionPixelSize(R.dimen.menu_dialog_final_space)));

        // Create the menu, and update view.
        menuAdapter.setItems(createMenuItems());
    }

    /**
     * Disposes the container created in onViewCreated before the base class tears the view down;
     * disposables is set at this point because onViewCreated has run for this view.
     */
    @Override
    public void onDestroyView() {
        disposables.dispose();
        super.onDestroyView();
    }

    //endregion

    //region private methods

    /**
     * Method that handle the activity transition when MenuItem is clicked, using the menuItem payload and
     * using a sectionBridge controlled.
     *
     * @param menuItem the payload of your menu item to navigate to.
     */
    private void handleMenuItem(String menuItem) {

        // A String switch compares with equals, so a null tag would throw NullPointerException
        // here. A tag with no case, such as no_action on the heading rows if the adapter reports
        // it, skips tracking and navigation and reaches the dismiss below.
        switch (menuItem) {

            case "settings":
                // Each case sends the same shape of event: an empty first argument, a main-nav:
                // prefixed second argument and a bare name as the third. It then passes the raw
                // tag unchanged to one bridge method.
                TrackingUtils.trackEvent(
                        "",
                        "main-nav:settings",
                        "settings"
                );
                sectionBridge.openSettingsContainer(menuItem);
                break;
            case "warranty":
                TrackingUtils.trackEvent("", "main-nav:warranty-maintenance", "warranty-maintenance");
                sectionBridge.openOffers(menuItem);
                break;
            case "how_to":
                TrackingUtils.trackEvent("", "main-nav:tutorial", "tutorial");
                sectionBridge.openOwnerManual(menuItem);
                break;
            case "contact_us":
                TrackingUtils.trackEvent("", "main-nav:customer-care", "customer-care");
                sectionBridge.openPromotions(menuItem);
                break;
            case "roadside_assistance":
                TrackingUtils.trackEvent("", "main-nav:road-side-assistance", "road-side-assistance");
                sectionBridge.openVehicleDetails(menuItem);
                break;
            case "manuals":
                TrackingUtils.trackEvent("", "main-nav:owner-manual", "owner-manual");
                sectionBridge.openLogout(menuItem);
                break;
            case "promo":
                TrackingUtils.trackEvent("", "main-nav:promotions", "promotions");
                sectionBridge.openSettings(menuItem);
                break;
            case "news":
                TrackingUtils.trackEvent("", "main-nav:news", "news");
                sectionBridge.openLogin(menuItem);
                break;
            case "events":
                TrackingUtils.trackEvent("", "main-nav:events", "events");
                sectionBridge.openProfile(menuItem);
                break;
            case "book_test_appointment":
                TrackingUtils.trackEvent("", "main-nav:appointment", "appointment");
                sectionBridge.openWarranty(menuItem);
                break;
            case "book_test_drive":
                TrackingUtils.trackEvent("", "main-nav:test-drive-request", "test-drive-request");
                sectionBridge.openNotifications(menuItem);
                break;
            case "jog":
                TrackingUtils.trackEvent("", "main-nav:jeep-owners-group", "jeep-owners-group");
                sectionBridge.openServiceBooking(menuItem);
                break;
            case "wishlist":
                TrackingUtils.trackEvent("", "main-nav:wishlist", "wishlist");
                sectionBridge.openLegacyPage(menuItem);
                break;

        }

        // Reached after every tag, matched or not, so the dialog always closes once a tap is
        // handled, after the bridge call has been made.
        this.dismiss();
    }

    /**
     * Private method to create the whole menu, with titles and item.
     *
     * @return menu list, ready in a large list.
     */
    private List<AMenuItem> createMenuItems() {
        // List order is display order: three or four top items, a news and promo heading with its
        // sub items, then a bold service heading with its sub items. For example, with no user,
        // promo, news and all-content flags off, and an empty owners' group label, the list holds
        // 3 top items, 1 heading, 1 sub item (events), 1 bold heading and 5 sub items, 11 rows in
        // all. With everything on, it holds 15.
        List<AMenuItem> menuItems = new ArrayList<>();

        // 1) buy and maintenance.
        MenuTopItem menuBuyItem = new MenuTopItem();
        menuBuyItem.setIconResId(R.drawable.group_21);
        menuBuyItem.setLabel(getString(R.string.dialog_menu_test_drive));
        // The action tag is the key handleMenuItem switches on; a tag set here without a matching
        // case only closes the dialog.
        menuBuyItem.setActionTag("book_test_drive");

        menuItems.add(menuBuyItem);

        // 1.1) book appointment.
        MenuTopItem bookItem = new MenuTopItem();
        bookItem.setIconResId(R.drawable.group_19);
        bookItem.setLabel(getString(R.string.dialog_menu_book_appointment));
        bookItem.setActionTag("book_test_appointment");
        menuItems.add(bookItem);

        // 1.2 bought section.
        MenuTopItem boughtItem = new MenuTopItem();
        boughtItem.setIconResId(R.drawable.group_15);
        boughtItem.setLabel(getString(R.string.section_title_warranty));
        boughtItem.setActionTag("warranty");
        menuItems.add(boughtItem);

        // 1.3) wishlist, for a logged-in user as in the side menu.
        if (UserSessionManager.getInstance().hasUser()) {
            // The session is checked only while the list is built, so logging in or out while the
            // dialog is open leaves the wishlist row unchanged until the dialog is recreated.
            MenuTopItem wishlistItem = new MenuTopItem();
            wishlistItem.setIconResId(R.drawable.ico_menu_wishlist);
            wishlistItem.setLabel(getString(R.string.section_title_wishlist));
            wishlistItem.setActionTag("wishlist");
            menuItems.add(wishlistItem);
        }

        // 2) news and promo.
        MenuNormalItem menuNotificationsItem = new MenuNormalItem();
        menuNotificationsItem.setLabel(getString(R.string.dialog_menu_news_and_promo));
        // Heading rows use no_action, which has no case in handleMenuItem.
        menuNotificationsItem.setActionTag("no_action");
        menuItems.add(menuNotificationsItem);

        // 2.1) promo item
        if (SettingsRepository.getInstance().isAllContentEnabled() || SettingsRepository.getInstance().isPromoEnabled()) {
            // Added when either the all-content flag or the promo flag is set; the next item
            // follows the same rule with the news flag.
            MenuSubItem promoItem = new MenuSubItem();
            promoItem.setLabel(getString(R.string.dialog_menu_promo));
            promoItem.setActionTag("promo");
            menuItems.add(promoItem);
        }

        // 2.2) news item
        if (SettingsRepository.getInstance().isAllContentEnabled() || SettingsRepository.getInstance().isNewsEnabled()) {
            MenuSubItem newsItem = new MenuSubItem();
            newsItem.setLabel(getString(R.string.dialog_menu_news));
            newsItem.setActionTag("news");
            menuItems.add(newsItem);
        }

        // 2.3) events item
        MenuSubItem eventsItem = new MenuSubItem();
        eventsItem.setLabel(getString(R.string.section_title_events));
        eventsItem.setActionTag("events");
        menuItems.add(eventsItem);

        // 2.4) owners' group item, only when its label has a text (as in the side menu).
        if (!TextUtils.isEmpty(getString(R.string.menu_item_label_jeep_owners_group))) {
            // getString resolves the label for the current configuration, so this row appears only
            // where that resource holds non-empty text.
            MenuSubItem jogItem = new MenuSubItem();
            jogItem.setLabel(getString(R.string.menu_item_label_jeep_owners_group));
            jogItem.setActionTag("jog");
            menuItems.add(jogItem);
        }

        // 3) section "Service".
        MenuNormalBoldItem menuBrandItem = new MenuNormalBoldItem();
        menuBrandItem.setLabel(getString(R.string.dialog_menu_service));
        menuBrandItem.setActionTag("no_action");
        menuItems.add(menuBrandItem);

        // 3.x) section "Owner's information" (manual).
        MenuSubItem menuOwnerItem = new MenuSubItem();
        menuOwnerItem.setLabel(getString(R.string.dialog_menu_owner_manuals));
        menuOwnerItem.setActionTag("manuals");
        menuItems.add(menuOwnerItem);

        // 3.3) section "Roadside Assistance".
        MenuSubItem menuRoadsideItem = new MenuSubItem();
        menuRoadsideItem.setLabel(getString(R.string.dialog_menu_roadside_assistance));
        menuRoadsideItem.setActionTag("roadside_assistance");
        menuItems.add(menuRoadsideItem);

        // 3.4 section "Contact Us".
        MenuSubItem menuContactUsItem = new MenuSubItem();
        menuContactUsItem.setLabel(getString(R.string.dialog_menu_contact_us));
        menuContactUsItem.setActionTag("contact_us");
        menuItems.add(menuContactUsItem);

        // 3.5 section "How to" (tutorial).
        MenuSubItem menuHowToItem = new MenuSubItem();
        menuHowToItem.setLabel(getString(R.string.dialog_menu_how_to));
        menuHowToItem.setActionTag("how_to");
        menuItems.add(menuHowToItem);


        // 3.2) settings item
        MenuSubItem menuSettings = new MenuSubItem();
        // Added last, so settings is the bottom row despite the numbering in the comments above.
        menuSettings.setLabel(getString(R.string.settings_main_title));
        menuSettings.setActionTag("settings");
        menuItems.add(menuSettings);

        // Returns a new list on each call; onActivityCreated hands it straight to the adapter.
        return menuItems;
    }

    //endregion

}
