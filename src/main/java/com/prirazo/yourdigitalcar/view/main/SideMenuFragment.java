/*
 * Deprecated MVP fragment that renders a side menu from its view model and forwards user actions
 * to the presenter bound through MVPPresenterBinder. After the views are found, onActivityCreated
 * binds the header helper and the adapter to view-model data and asks the presenter to open a null
 * url, so no item starts selected. While the fragment is resumed, it listens to the session
 * counter and passes each value to the presenter as a menu index; onPause drops that subscription.
 * The ISideMenuView callbacks do not fill any view; each one forwards its string argument to a
 * method of the host activity's section bridge.
 */
package com.prirazo.yourdigitalcar.view.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.presenter.interfaces.ISideMenuPresenter;
import com.prirazo.yourdigitalcar.presenter.main.sidemenu.SideMenuPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.ISideMenuView;
import com.prirazo.yourdigitalcar.view.main.interfaces.ISectionBridgeController;
import com.prirazo.yourdigitalcar.view.main.interfaces.ISideMenuController;
import com.prirazo.yourdigitalcar.view.main.sidemenu.SideMenuAdapter;
import com.prirazo.yourdigitalcar.view.main.sidemenu.SideMenuHeaderViewHelper;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.interfaces.ISideMenuItem;
import com.prirazo.yourdigitalcar.view.viewmodel.SideMenuViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Acts as the presenter's view, as the adapter's listener and as the object handed to
 * SideMenuHeaderViewHelper, so callbacks from all three arrive at this one instance.
 */
@Deprecated
@MVPPresenterBinder(lifecycle = 0, presenter = SideMenuPresenter.class)
public class SideMenuFragment extends AMVPPresenterFragment<SideMenuViewModel,
        ISideMenuPresenter> implements ISideMenuView, ISideMenuController,
        SideMenuAdapter.SideMenuAdapterListener {

    //region members

    // Subscriptions for reactive services.
    private CompositeDisposable subscriptions;

    // Controller for section navigation.
    private ISectionBridgeController sectionBridge;

    // RecyclerView fields.
    private RecyclerView recyclerView;

    // Adapter for section listing.
    private SideMenuAdapter adapter;

    // UI component for section "Header" (page title section).
    private View headerView;

    // Header helper class.
    private SideMenuHeaderViewHelper headerHelper;

    //endregion

    //region private methods

    /**
     * This method subscribe to UserSessionManager for pending counter, so the
     * menu holds the count.
     */
    private void subscribeToSession() {

        // Created lazily because unsubscribeFromSession sets the field to null. Each onResume
        // therefore starts with a fresh CompositeDisposable, which matters because a disposed one
        // would immediately dispose anything added to it.
        if (subscriptions == null) subscriptions = new CompositeDisposable();
        // observeOn delivers each counter value on the Android main thread, so the presenter
        // receives it there whichever thread emits it.
        subscriptions.add(
                UserSessionManager.getInstance().observeCounter()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                // The counter value is used directly as the menu index, so an
                                // emission of 2 selects index 2.
                                getPresenter().selectMenuIndex(integer);
                            }
                        })
        );
    }

    /**
     * Must follow a subscribeToSession call: subscriptions is null before the first subscribe and
     * after each unsubscribe, and calling dispose on null would throw.
     */
    private void unsubscribeFromSession() {
        subscriptions.dispose();
        subscriptions = null;
    }

    //endregion

    //region on item interface

    @Override
    public void closeSideMenu() {

        // Update the header.
        headerHelper.bind(getViewModel().getHeaderElement());

        // Runs after the header rebind, so the header and the list are both refreshed from the
        // current view model.
        adapter.notifyParentDataSetChanged(true);
    }

    @Override
    public void onItemSelected(String url) {

        // Forwards the url unchanged; onActivityCreated calls the same presenter method with null
        // to start with no item selected.
        getPresenter().openMenuUrl(url);

    }

    //endregion

    //region lifecycle

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize member generated views.
        this.headerView = view.findViewById(R.id.side_menu_header);
        // Both views must be in fragment_side_menu, because onActivityCreated uses them without
        // null checks.
        this.recyclerView = view.findViewById(R.id.side_menu_recycler);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false, so the fragment manager adds the view to the container
        // later.
        return inflater.inflate(R.layout.fragment_side_menu, container, false);
    }

    /**
     * Relies on onViewCreated having set headerView and recyclerView. The host activity must
     * implement ISectionBridgeController or the cast throws ClassCastException.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registering on main activity to handle click on menu item.
        sectionBridge = (ISectionBridgeController) getActivity();

        headerHelper = new SideMenuHeaderViewHelper(headerView, this);
        // Initializing.
        headerHelper.bind(getViewModel().getHeaderElement());

        // Initializing RecyclerView adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the view model's group list when it is built; later refreshes go
        // through notifyParentDataSetChanged in closeSideMenu rather than through a new adapter.
        adapter = new SideMenuAdapter(getActivity(), getViewModel().getMenuItemGroupElementList(), this);
        recyclerView.setAdapter(adapter);

        // Setup with no menu item selected.
        getPresenter().openMenuUrl(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribing here and disposing in onPause keeps counter updates flowing only while the
        // fragment is in the foreground.
        subscribeToSession();
    }

    @Override
    public void onPause() {
        super.onPause();

        unsubscribeFromSession();
    }

    //endregion

    //region ISideMenuView

    @Override
    public void showLegalLabel(String legalText) {
        // This and the overrides below put no text into a view; each passes the presenter's string
        // straight to one section bridge method on the host activity.
        sectionBridge.openLogout(legalText);
    }

    @Override
    public void showDealerName(String dealerName) {
        sectionBridge.openProfile(dealerName);
    }

    @Override
    public void showFeedbackLabel(String feedbackLabel) {
        sectionBridge.openCustomerCare(feedbackLabel);
    }

    @Override
    public void showHelpLabel(String helpLabel) {
        sectionBridge.openTrips(helpLabel);
    }

    @Override
    public void showTermsLabel(String termsLabel) {
        sectionBridge.openSettings(termsLabel);
    }

    @Override
    public void showCountryLabel(String countryLabel) {
        sectionBridge.openFinancing(countryLabel);
    }

    @Override
    public void showBuildVersion(String buildVersion) {
        sectionBridge.openSettingsContainer(buildVersion);
    }

    @Override
    public void showVehicleYear(String vehicleYear) {
        sectionBridge.openNotifications(vehicleYear);
    }

    @Override
    public void showVehicleModel(String vehicleModel) {
        sectionBridge.openPromotions(vehicleModel);
    }

    @Override
    public void showAccountName(String accountName) {
        sectionBridge.openSupport(accountName);
    }

    @Override
    public void showSupportLabel(String supportLabel) {
        sectionBridge.openCustomerCare(supportLabel);
    }

    @Override
    public void showUserEmail(String emailAddress) {
        // Passes null as the second argument of openWebLink, unlike the single-argument bridge
        // calls around it.
        sectionBridge.openWebLink(emailAddress, null);
    }

    @Override
    public void showUserName(String userName) {
        sectionBridge.openVehicleDetails(userName);
    }

    @Override
    public void showUserPhone(String phone) {
        sectionBridge.openServiceBooking(phone);
    }

    @Override
    public void showVehicleName(String vehicleName) {
        sectionBridge.openDealerLocator(vehicleName);
    }

    @Override
    public void showRatingLabel(String rateUsLabel) {
        sectionBridge.openLegacyPage(rateUsLabel);
    }

    @Override
    public void showLanguageLabel(String languageLabel) {
        sectionBridge.openOffers(languageLabel);
    }

    @Override
    public void showContactLabel(String contactLabel) {
        sectionBridge.openRemoteCommands(contactLabel);
    }

    @Override
    public void showPrivacyLabel(String privacyLabel) {
        sectionBridge.openLogin(privacyLabel);
    }

    @Override
    public void showLogoutLabel(String logoutLabel) {
        sectionBridge.openWarranty(logoutLabel);
    }

    @Override
    public void closeMenu() {
        // Only delegates to the presenter; no view state is touched here.
        getPresenter().closeMenu();
    }

    //endregion

    //region SideMenuAdapterListener

    @Override
    public void onItemClicked(ISideMenuItem item) {
        // Reads item.getId() for the log line, so a null item would throw before reaching the
        // presenter.
        Logger.d("side menu item clicked: %s", item.getId());

        // Change selected menu and redirect.
        getPresenter().onMenuItemSelected(item);
    }

    @Override
    public void onNotificationsClicked() {
        getPresenter().onLogoutClicked();
    }

    //endregion

}
