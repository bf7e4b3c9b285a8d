/*
 * Builds the side-menu list that the view shows and turns menu taps into view calls. onViewCreated
 * gives the view a fresh view model and takes the wishlist count stream from the repository.
 * onMainViewCreated subscribes to that stream, and each count rewrites the label of the retained
 * wishlist element. openMenuUrl and closeMenu rebuild the whole list through buildMenuItems, which
 * records the selected id and marks the matching group through setItemSelected. Each UI refresh is
 * queued as an "update_ui" view event that asks the view to close the menu, and onViewDestroyed
 * disposes the subscription.
 */
package com.prirazo.yourdigitalcar.presenter.main.sidemenu;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.model.repository.WishListRepository;
import com.prirazo.yourdigitalcar.presenter.interfaces.ISideMenuPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.ISideMenuView;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuDividerElement;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuHeaderElement;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItem;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItemGroupElement;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.interfaces.ISideMenuItem;
import com.prirazo.yourdigitalcar.view.viewmodel.SideMenuViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SideMenuPresenter extends AMVPPresenter<ISideMenuView> implements ISideMenuPresenter {

    /**
     * Id passed to the most recent buildMenuItems call; closeMenu reuses it to rebuild the list
     * with the same selection, and it is null until the first rebuild.
     */
    private String selectedItemId;
    /**
     * Set in onViewCreated, so onMainViewCreated and onViewDestroyed depend on that having run
     * first.
     */
    private PublishSubject<Integer> wishlistCountSubject;
    /**
     * Only one subscription is kept; it is replaced in onMainViewCreated and cleared in
     * onViewDestroyed.
     */
    private Disposable wishlistCountDisposable;
    /**
     * Created on the first rebuild with a logged-in user and then reused by every later rebuild,
     * so count updates mutate the same instance that sits in the current list.
     */
    private SideMenuItemGroupElement wishlistElement;

    @Override
    public void onViewCreated(ISideMenuView view) {
        super.onViewCreated(view);
        // Each view creation starts with an empty view model; the menu entries arrive later
        // through openMenuUrl.
        view.setViewModel(new SideMenuViewModel());
        wishlistCountSubject = WishListRepository.getInstance().getCountChanges();
    }

    @Override
    public void onMainViewCreated(ISideMenuView view, boolean isNewView) {
        super.onMainViewCreated(view, isNewView);
        // Disposing the previous subscription first keeps a recreated main view from leaving two
        // subscribers that both push label updates.
        if (wishlistCountDisposable != null) {
            wishlistCountDisposable.dispose();
        }
        // Each emitted count is passed to updateWishlistCount, which edits the retained element in
        // place.
        wishlistCountDisposable = wishlistCountSubject.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer count) throws Exception {
                updateWishlistCount(count);
            }
        });
    }

    @Override
    public void openMenuUrl(String url) {
        // Replaces the view model's entire list with a freshly built one that uses url as the
        // selected id, then queues the close-menu event.
        getView().getViewModel().updateMenuItemGroupElementList(buildMenuItems(url));
        addViewEvent("update_ui", new Runnable() {
            @Override
            public void run() {
                getView().closeSideMenu();
            }
        });
    }

    @Override
    public void onMenuItemSelected(ISideMenuItem item) {

        // A null item is logged and ignored, so neither the selection nor the view changes.
        if (item == null) {
            Logger.d("ISideMenuItem is null");
            return;
        }

        // Selection is updated in place on the current list before dispatching, so tapping a child
        // such as "section_code_warranty" marks its parent group "section_code_your_cars".
        setItemSelected(item.getId(),getView().getViewModel().getMenuItemGroupElementList());
        // Each listed id maps to exactly one view call that receives the same id; ids with no
        // case, such as the group ids, only update the selection.
        switch (item.getId()) {
            case "section_code_home":
                getView().showCountryLabel(item.getId());
                break;
            case "section_code_profile":
                // The profile entry picks its view call from the login state at the moment of the
                // tap.
                if (UserSessionManager.getInstance().hasUser())
                    getView().showSupportLabel(item.getId());
                else
                    getView().showFeedbackLabel(item.getId());
                break;
            case "section_code_your_dealer":
                getView().showVehicleName(item.getId());
                break;
            case "section_code_dealer_map":
                getView().showHelpLabel(item.getId());
                break;
            case "section_code_manage_cars":
                getView().showAccountName(item.getId());
                break;
            case "section_code_warranty":
                getView().showLanguageLabel(item.getId());
                break;
            case "section_code_configurations":
                getView().showContactLabel(item.getId());
                break;
            case "section_code_wishlist":
                getView().showRatingLabel(item.getId());
                break;
            case "section_code_book_appointment":
                getView().showLogoutLabel(item.getId());
                break;
            case "section_code_test_drive":
                getView().showVehicleYear(item.getId());
                break;
            case "section_code_promo":
                getView().showTermsLabel(item.getId());
                break;
            case "section_code_news":
                getView().showPrivacyLabel(item.getId());
                break;
            case "section_code_events":
                getView().showDealerName(item.getId());
                break;
            case "section_code_owner_manual":
                getView().showLegalLabel(item.getId());
                break;
            case "section_code_customer_care":
                getView().showVehicleModel(item.getId());
                break;
            case "section_code_roadside":
                getView().showUserName(item.getId());
                break;
            case "section_code_settings":
                getView().showBuildVersion(item.getId());
                break;
            case "section_code_jog":
                getView().showUserPhone(item.getId());
                break;
            default:
                break;
        }

    }

    @Override
    public void onLogoutClicked() {
        // Logout leaves the menu list untouched and only hands a fixed id to the view.
        getView().showUserEmail("section_code_notifications");
    }

    @Override
    public void closeMenu() {

        // Rebuilds the list with the last selected id; if openMenuUrl has never run, that id is
        // still null and is passed on as such.
        openMenuUrl(selectedItemId);

    }

    @Override
    public void onViewDestroyed(boolean isAfterRotation, int theme) {
        super.onViewDestroyed(isAfterRotation, theme);
        wishlistCountSubject.unsubscribeOn(AndroidSchedulers.mainThread());
        // Disposing and nulling the subscription stops label updates once the view is gone, and
        // lets onMainViewCreated start a fresh one.
        if (wishlistCountDisposable != null) {
            wishlistCountDisposable.dispose();
            wishlistCountDisposable = null;
        }
    }

    @Override
    public void selectMenuIndex(final int index) {
        // The header is read from the current view model; if it is absent, nothing is changed and
        // no event is queued.
        SideMenuHeaderElement header = getView().getViewModel().getHeaderElement();
        if (header == null) {
            Logger.d("no side menu header item found!");
            return;
        }

        // The given index is stored as the header's notification count before the same close-menu
        // event is queued.
        header.setNotificationCount(index);
        addViewEvent("update_ui", new Runnable() {
            @Override
            public void run() {
                getView().closeSideMenu();
            }
        });
    }

    private void updateWishlistCount(Integer count) {
        Logger.d("HERE PROPAGATE WISHLIST" + count);
        // Updates are dropped while no view is attached and until buildMenuItems has created the
        // element, which needs a logged-in user; because the element is edited in place, the list
        // is not rebuilt.
        if (wishlistElement != null && getView() != null) {
            wishlistElement.setLabel(getView().getAndroidViewContext().getString(R.string.section_title_wishlist) + wishlistSuffix(count));
            addViewEvent("update_ui", new Runnable() {
                @Override
                public void run() {
                    getView().closeSideMenu();
                }
            });
        }
    }

    private String wishlistSuffix(Integer count) {
        // A null or non-positive count gives no suffix; a count of 3 gives " (3)", so the label
        // reads the wishlist title followed by " (3)".
        return count == null || count <= 0 ? "" : " (" + count + ")";
    }

    private List<SideMenuItemGroupElement> buildMenuItems(String selectedMenuItemId) {
        // Recording the id here is a side effect that closeMenu relies on.
        selectedItemId = selectedMenuItemId;
        String firstItemId = "section_code_home";
        List<SideMenuItemGroupElement> itemList = new ArrayList<>();
        // The header always comes first and is built from the session counter and the login state.
        itemList.add(new SideMenuHeaderElement(UserSessionManager.getInstance().getCounter(), UserSessionManager.getInstance().hasUser()));
        String title;

        title = getView().getAndroidViewContext().getString(R.string.menu_item_label_main_content);
        itemList.add(new SideMenuItemGroupElement(firstItemId,
                title, null,
                true, R.drawable.home,0,0, null));

        // The profile title resource is chosen by the login state.
        title = getView()
                .getAndroidViewContext()
                .getString(UserSessionManager.getInstance().hasUser() ? R.string.section_title_user_profile : R.string.section_title_user_profile_not_logged);

        SideMenuItemGroupElement profileItem = new SideMenuItemGroupElement("section_code_profile",
                title, null,
                true, R.drawable.ico_menu_profile,R.plurals.campaigns, R.drawable.shape_menu_rounded_berry, null);
        // The balloon counter shows the number of recalls held in the session.
        profileItem.setBalloonCounter(UserSessionManager.getInstance().getRecalls().size());
        itemList.add(profileItem);

        // With a preferred dealer, the entry is "your_dealer" with the dealer name as its second
        // text (null becomes ""); otherwise it is "dealer_map", with its label formatted from a
        // fixed argument.
        if (UserSessionManager.getInstance().hasPreferredDealer()) {
            itemList.add(new SideMenuItemGroupElement("section_code_your_dealer",
                    getView().getAndroidViewContext().getString(R.string.menu_item_label_your_dealer),
                    StringUtils.defaultString(UserSessionManager.getInstance().getPreferredDealer().getDealerName()), true,
                    R.drawable.ico_pin_menu,0,0, null));
        } else {
            itemList.add(new SideMenuItemGroupElement("section_code_dealer_map",
                    getView().getAndroidViewContext().getString(R.string.menu_item_label_dealer_map, "Sample Motors"), null,
                    true, R.drawable.ico_pin_menu,0,0, null));
        }

        // Logged-in users get a group with two children; tapping either child selects this group.
        if (UserSessionManager.getInstance().hasUser()) {
            List<SideMenuItem> childMenuItems = new ArrayList<>();
            childMenuItems.add(new SideMenuItem(
                    "section_code_manage_cars",
                    getView().getAndroidViewContext().getString(R.string.section_title_user_manage_cars)));
            childMenuItems.add(new SideMenuItem(
                    "section_code_warranty",
                    getView().getAndroidViewContext().getString(R.string.section_title_warranty)));
            itemList.add(new SideMenuItemGroupElement("section_code_your_cars",
                    getView().getAndroidViewContext().getString(R.string.section_title_your_cars), null,
                    true, R.drawable.ico_menu_your_cars,0,0, childMenuItems));
        }

        // The configurations entry needs both a logged-in user and active configurations on that
        // user.
        if (UserSessionManager.getInstance().hasUser() && UserSessionManager.getInstance().getUser().isHasActiveConfigurations())
            itemList.add(new SideMenuItemGroupElement("section_code_configurations",
                    getView().getAndroidViewContext().getString(R.string.section_title_user_configurations), null,
                    true, R.drawable.ico_menu_configuration,0,0, null));

        if (UserSessionManager.getInstance().hasUser()) {
            if (wishlistElement == null) { // keep same instance so wishlist count updates reach it
                // The first label uses the session user's wishlist item count; later counts arrive
                // only through updateWishlistCount.
                wishlistElement = new SideMenuItemGroupElement("section_code_wishlist",
                        getView().getAndroidViewContext().getString(R.string.section_title_wishlist)
                                + wishlistSuffix(UserSessionManager.getInstance().getUser().getWishlistItems()),
                        null,
                        true, R.drawable.ico_menu_wishlist,0,0, null);
            }
            itemList.add(wishlistElement);
        }

        itemList.add(new SideMenuItemGroupElement("section_code_test_drive",
                getView().getAndroidViewContext().getString(R.string.menu_test_drive_label), null,
                true, 0,0,0, null));

        if (UserSessionManager.getInstance().hasUser())
            itemList.add(new SideMenuItemGroupElement("section_code_book_appointment",
                    getView().getAndroidViewContext().getString(R.string.section_title_book_appointment_side_menu), null,
                    true, 0,0,0, null));

        // Entries added above the divider pass true as the fourth constructor argument, and
        // entries below it pass false.
        itemList.add(new SideMenuDividerElement());


        // The owners-group entry appears only when its string resource is non-empty, so that
        // resource alone decides whether the entry is shown.
        if (!TextUtils.isEmpty(getView().getAndroidViewContext().getString(R.string.menu_item_label_jeep_owners_group))) {
            itemList.add(new SideMenuItemGroupElement("section_code_jog",
                    getView().getAndroidViewContext().getString(R.string.menu_item_label_jeep_owners_group), null,
                    false, 0,0,0, null));
        }

        // The settings decide among three cases: hidden adds nothing, news-only adds a single news
        // entry, and otherwise one group holds the promo and news children.
        if (!SettingsRepository.getInstance().isPromoAndNewsHidden()) {

            if (SettingsRepository.getInstance().isNewsOnly()) {
                itemList.add(new SideMenuItemGroupElement("section_code_news",
                        getView().getAndroidViewContext().getString(R.string.section_title_news), null,
                        false, 0,0,0, null));

            } else {
                List<SideMenuItem> promoMenuItems = new ArrayList<>();
                promoMenuItems.add(new SideMenuItem(
                        "section_code_promo",
                        getView().getAndroidViewContext().getString(R.string.section_title_promo)));
                promoMenuItems.add(new SideMenuItem(
                        "section_code_news",
                        getView().getAndroidViewContext().getString(R.string.section_title_news)));
                itemList.add(new SideMenuItemGroupElement("section_code_promo_and_news_group",
                        getView().getAndroidViewContext().getString(R.string.section_title_promo_and_news), null,
                        false, 0,0,0, promoMenuItems));
            }
        }

        // The need-help group and the settings entry are added for every user, whatever the login
        // state or settings.
        List<SideMenuItem> needHelpMenuItems = new ArrayList<>();
        needHelpMenuItems.add(new SideMenuItem(
                "section_code_customer_care",
                getView().getAndroidViewContext().getString(R.string.section_title_customer_care)));
        needHelpMenuItems.add(new SideMenuItem(
                "section_code_roadside",
                getView().getAndroidViewContext().getString(R.string.section_title_roadside_assistance)));
        itemList.add(new SideMenuItemGroupElement("section_code_need_help",
                getView().getAndroidViewContext().getString(R.string.section_title_need_help), null,
                false, 0,0,0, needHelpMenuItems));

        itemList.add(new SideMenuItemGroupElement("section_code_settings",
                getView().getAndroidViewContext().getString(R.string.settings_main_title), null,
                false, 0,0,0, null));

        // Mark the group that is, or contains, the selected item
        setItemSelected(selectedMenuItemId, itemList);
        return itemList;
    }

    /**
     * Walks only the top-level groups: a group is selected when its own id or one of its
     * children's ids equals itemId, and is deselected otherwise. StringUtils.equals is null-safe,
     * so a null itemId matches only a null id. For example, "section_code_roadside" selects
     * "section_code_need_help" and clears every other group in a list built here.
     */
    private static void setItemSelected(String itemId, List<SideMenuItemGroupElement> itemList)
    {
        for (SideMenuItemGroupElement sideMenuItem : itemList) {
            if (StringUtils.equals(sideMenuItem.getId(), itemId)) {
                sideMenuItem.setSelected(true);
            }
            else
            {
                // The flag keeps a group selected once a child has matched, instead of clearing it
                // after the loop.
                boolean found = false;
                for (SideMenuItem childItem : sideMenuItem.getChildList()) {
                    if (StringUtils.equals(childItem.getId(), itemId)) {
                        sideMenuItem.setSelected(true);
                        found = true;
                        break;
                    }
                }
                if(!found)
                    sideMenuItem.setSelected(false);

            }
        }
    }
}
