/*
 * Hosts the main screen: one fragment container, a side drawer, a custom toolbar and a bottom bar,
 * with MainPresenter bound as the presenter. Navigation requests come from bottom bar taps, the
 * side menu interfaces, activity results and routes resolved from URIs. Each request ends in a
 * fragment replace or add inside fragment_container, or in starting another activity. The
 * presenter does the data work and answers through the IMainView callbacks, which hide the loading
 * overlay and show results or errors. The resumed flag, the handler and the content cover work
 * together so that a delayed fragment swap never runs after onPause.
 */
package com.prirazo.yourdigitalcar.view.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.GenericSessionManager;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoPreferredDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.model.network.http.jackson.TypeReferenceImpl;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.model.utils.ConfigUtils;
import com.prirazo.yourdigitalcar.presenter.bot.command.LoadConfigBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.SendMsgBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.StartNormalBotCommand;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMainPresenter;
import com.prirazo.yourdigitalcar.presenter.main.MainPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentActivity;
import com.prirazo.yourdigitalcar.view.booktestdrive.BookTestDriveChoseCarActivity;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.configurations.ConfigurationsFragment;
import com.prirazo.yourdigitalcar.view.customercare.CustomerCareContainerActivity;
import com.prirazo.yourdigitalcar.view.dealer.DealerMapFragment;
import com.prirazo.yourdigitalcar.view.dealer.YourDealerListFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.events.EventsPageFragment;
import com.prirazo.yourdigitalcar.view.interfaces.IMainView;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarController;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarTrackingManager;
import com.prirazo.yourdigitalcar.view.main.interfaces.ISectionBridgeController;
import com.prirazo.yourdigitalcar.view.main.interfaces.ISideMenuController;
import com.prirazo.yourdigitalcar.view.managecars.ManageCarsFragment;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.BookAppointmentActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.BotGenericActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.OwnedVehiclesSmartInfo;
import com.prirazo.yourdigitalcar.view.mopar.MoparContainerActivity;
import com.prirazo.yourdigitalcar.view.news.NewsContainerActivity;
import com.prirazo.yourdigitalcar.view.notification.NotificationPageFragment;
import com.prirazo.yourdigitalcar.view.ownermanual.OwnerManualContainerActivity;
import com.prirazo.yourdigitalcar.view.promos.PromosContainerActivity;
import com.prirazo.yourdigitalcar.view.roadsideassistance.RoadAssistanceContainerActivity;
import com.prirazo.yourdigitalcar.view.routing.RouteInternal;
import com.prirazo.yourdigitalcar.view.routing.RoutingActivityHelper;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.prirazo.yourdigitalcar.view.settings.SettingsContainerActivity;
import com.prirazo.yourdigitalcar.view.signup.AlreadyAssociatedAddressDialogFragment;
import com.prirazo.yourdigitalcar.view.signup.SignupActivity;
import com.prirazo.yourdigitalcar.view.tutorial.TutorialNewActivity;
import com.prirazo.yourdigitalcar.view.ui.CustomBottomBar;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.userprofile.ProfileContainerActivity;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;
import com.prirazo.yourdigitalcar.view.viewmodel.MainViewModel;
import com.prirazo.yourdigitalcar.view.welcome.WelcomeActivity;
import com.prirazo.yourdigitalcar.view.wishlist.WishListFragment;
import com.prirazo.yourdigitalcar.view.youraccount.YourAccountFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.activity.AMVPPresenterActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Calls made through getPresenter() in this class go to the presenter named in this binder
 * annotation, typed as IMainPresenter.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = MainPresenter.class)
public class MainActivity extends AMVPPresenterActivity<MainViewModel, IMainPresenter> implements IMainView,
        RoutingManager.RoutingFacade, ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController,
        IMenuController, IBottomBarController, IBottomBarTrackingManager, ISectionBridgeController,
        ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener, MultipleActionDialogFragment.MultipleActionDialogListener,
        AlreadyAssociatedAddressDialogFragment.IAlreadyAssociatedAddressDialogListener {

	/**
	 * Created on the main thread in onCreate and used only by navigateWithDelay to post its
	 * delayed fragment swap and cover removal.
	 */
	private Handler handler;
	/**
	 * The side menu fragment found by id in setupDrawer. setTitle forwards section codes to it,
	 * and close() closes the menu through it instead of through drawerLayout.
	 */
	private ISideMenuController sideMenuController;
	private DrawerLayout drawerLayout;
	/**
	 * Shifted sideways in onDrawerSlide so the main content moves along with the opening drawer.
	 */
	private View mainMenuContent;
	/**
	 * Hides the content while navigateWithDelay waits for the drawer to close. onResume hides it
	 * again in case a pause skipped the delayed hide.
	 */
	private View contentCover;
	private CustomBottomBar bottomBar;
	private ActionBarDrawerToggle drawerToggle;
	private RoutingActivityHelper routingHelper;
	private ToolbarHelper toolbarHelper;
	private LoadingHelper loadingHelper;
	/**
	 * True only between onResume and onPause. Delayed runnables check it so that no fragment
	 * transaction runs while the activity is paused.
	 */
	private boolean resumed;
	/**
	 * Set to null by disposeSubscriptions in onPause and rebuilt by observeBadgeCount on the next
	 * resume.
	 */
	private CompositeDisposable disposables;
	/**
	 * Holds the last car selection dialog shown, so onActionSelected can dismiss it.
	 */
	private MultipleActionDialogFragment carSelectionDialog;
	/**
	 * Passed as the first argument of every bottom bar tracking call. It starts empty and
	 * trackBottomBarEvent keeps it non-null.
	 */
	private String currentSection = "";

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the context before super means every resource this activity looks up resolves
		// through the localized context.
		super.attachBaseContext(LocaleManager.localizeContext(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GenericSessionManager.getInstance().setActive(false);
		handler = new Handler();
		disposables = new CompositeDisposable();
		setContentView(R.layout.activity_main);
		routingHelper = new RoutingActivityHelper(this);
		// Routing state is restored before the first-launch check below reads isRedirectPending.
		routingHelper.restoreState(savedInstanceState);
		toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
		toolbarHelper.restoreState(savedInstanceState);
		// The toolbar must be bound before setupDrawer, which reads toolbarHelper.getToolbar() to
		// build the drawer toggle.
		toolbarHelper.bindView(findViewById(R.id.toolbar_custom));
		setupDrawer();
		// Locks the drawer closed right after drawerLayout is assigned. While it is locked,
		// onBackPressed never opens it.
		setDrawerLocked(true);
		setupBottomBar();
		// Needs drawerToggle, which setupDrawer has just created.
		toolbarHelper.setupDrawer(drawerToggle, this);
		loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));
		contentCover = findViewById(R.id.content_cover);
		// Only a fresh start builds the home content and follows a pending redirect. On recreation
		// the fragment manager restores the container's fragment, and replacing it again would
		// throw that state away.
		if (savedInstanceState == null) {
			showHomeContent();
			if (routingHelper.isRedirectPending()) {
				handleRoute(routingHelper.getRoute());
			}
		}
		// Passing the activity scopes the listener to this activity's lifecycle, so a token result
		// arriving after the activity stops is not delivered.
		FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
			@Override
			public void onSuccess(InstanceIdResult instanceIdResult) {
				MainPresenter.sendFirebaseToken(instanceIdResult.getToken());
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// New intents only update the routing helper. Nothing here calls handleRoute for them.
		routingHelper.handleNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TrackingUtils.startAnalytics();
		// Clearing the flag makes any runnable still queued by navigateWithDelay skip its work.
		resumed = false;
		// A disposed CompositeDisposable disposes anything added later, so the field is nulled and
		// observeBadgeCount creates a fresh one on resume.
		disposeSubscriptions();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TrackingUtils.configureAnalytics(this);
		resumed = true;
		// If a pause fell inside navigateWithDelay's 500 ms window, the hide runnable skipped
		// itself, so the cover is cleared here.
		contentCover.setVisibility(View.GONE);
		observeBadgeCount();
		// The presenter reloads on every resume, not just on creation.
		getPresenter().reloadContent();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both save overloads write the toolbar state, so whichever one the platform calls,
		// restoreState in onCreate finds it.
		toolbarHelper.saveState(outState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		toolbarHelper.saveState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are acted on. Any other result code leaves the screen as it is.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case 226:
					// The login result may carry a route to resume, for example the internal URI
					// passed by startLoginForSection. A null route means nothing more happens.
					RouteInternal route = LoginActivity.getRouteFromIntent(data);
					if (route != null) {
						handleRoute(route);
					}
					break;
				case 234:
					// The car and configuration come from WelcomeActivity's result. They are
					// applied only if a user is signed in by then.
					if (UserSessionManager.getInstance().hasUser()) {
						CarConfigurationModelView tempConf = WelcomeActivity.getResultConfigModelView(data);
						CarAvatarModelView resultCar = WelcomeActivity.getResultCarAvatarModelView(data);
						// The loading overlay is posted 100 ms later on the bottom bar rather than
						// shown at once.
						bottomBar.postDelayed(() -> loadingHelper.show(), 100L);
						getPresenter().selectCarAvatar(resultCar, tempConf.getConfigurationId());
					}
					break;
				case 236:
					// Logout wins over every other result field. Otherwise a returned
					// configuration id triggers avatar selection, and then either a full home
					// refresh or an optional route runs, never both.
					if (ProfileContainerActivity.isLogoutPerformed(data)) {
						showHomeContent();
					} else {
						String configId = ProfileContainerActivity.getConfigIdResult(data);
						if (configId != null) {
							bottomBar.postDelayed(() -> loadingHelper.show(), 100L);
							getPresenter().selectCarAvatar(null, configId);
						}
						if (ProfileContainerActivity.isRefreshRequired(data)) {
							showHomeContent();
						} else {
							RouteInternal profileRoute = ProfileContainerActivity.getOpenRouteUri(data);
							if (profileRoute != null) {
								handleRoute(profileRoute);
							}
						}
					}
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		final FragmentManager fragmentManager = getSupportFragmentManager();
		// On the root screen with a closed, not locked drawer, back opens the drawer
		if (fragmentManager.getBackStackEntryCount() == 0 && !isOpen() && drawerLayout.getDrawerLockMode(Gravity.LEFT) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
			openDrawer();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Must not run twice without observeBadgeCount in between, because the field is null after the
	 * first call.
	 */
	private void disposeSubscriptions() {
		disposables.dispose();
		disposables = null;
	}

	public void openDrawer() {
		drawerLayout.openDrawer(GravityCompat.START);
	}

	/**
	 * Closes through the side menu controller, unlike closeDrawers, which acts on drawerLayout
	 * directly.
	 */
	@Override
	public void close() {
		sideMenuController.closeMenu();
	}

	public void closeDrawers() {
		drawerLayout.closeDrawers();
	}

	public void toggleDrawer() {
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			closeDrawers();
		} else {
			openDrawer();
		}
	}

	/**
	 * LOCK_MODE_LOCKED_CLOSED blocks swipe opening and makes onBackPressed skip opening the
	 * drawer. Unlocking restores both.
	 */
	public void setDrawerLocked(boolean lock) {
		if (lock) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		} else {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}
	}

	@Override
	public boolean isOpen() {
		return drawerLayout.isDrawerOpen(GravityCompat.START);
	}

	/**
	 * goHome and resetToHome do the same two steps: close the side menu, then rebuild the home
	 * content.
	 */
	public void goHome() {
		close();
		showHomeContent();
	}

	public void resetToHome() {
		close();
		showHomeContent();
	}

	private void setupDrawer() {
		drawerLayout = ((DrawerLayout) findViewById(R.id.drawer_layout));
		mainMenuContent = findViewById(R.id.main_menu_content);
		// The layout's side_menu_fragment must be a SideMenuFragment, or this cast throws during
		// onCreate.
		sideMenuController = ((SideMenuFragment) getSupportFragmentManager().findFragmentById(R.id.side_menu_fragment));
		drawerToggle = setupActionBarToggle(toolbarHelper.getToolbar());
		// A stateful toolbar uses the navigation icon as a drawer toggle. Any other toolbar state
		// treats it as back.
		toolbarHelper.getToolbar().setNavigationOnClickListener(view -> {
			if (toolbarHelper.isStateful()) {
				toggleDrawer();
			} else {
				onBackPressed();
			}
		});
		// Starts with the drawer closed before the lock is applied in onCreate.
		drawerLayout.closeDrawers();
	}

	private void setupBottomBar() {
		bottomBar = (CustomBottomBar) findViewById(R.id.bottomBarView);
		// The bottom bar reports taps as action strings, which navigateBottomBar dispatches on.
		bottomBar.setSecondaryCtaClickListener(action -> navigateBottomBar(action));
	}

	private void observeBadgeCount() {
		if (disposables == null) {
			disposables = new CompositeDisposable();
		}
		// Each counter emission is moved to the main thread before it touches the toolbar badge.
		// The subscription lives until the next onPause disposes the composite.
		disposables.add(UserSessionManager.getInstance()
				.observeCounter()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(integer -> toolbarHelper.setNotificationCount(integer)));
	}

	/**
	 * Home is MainContentsFragment, placed through openFinancing with the home section code, so
	 * the side menu is also told the home section is selected.
	 */
	private void showHomeContent() {
		closeDrawers();
		openFinancing("section_code_home");
	}

	/**
	 * Every tap is tracked first, using the section recorded last by trackBottomBarEvent. An
	 * unknown action string matches no case and is ignored.
	 */
	private void navigateBottomBar(String action) {
		switch (action) {
			case "action_bottom_bar_home":
				TrackingUtils.trackLinkClick(currentSection, "bottom-nav:homepage", "homepage");
				// Home and dealers always empty the back stack. Car management and configurations
				// empty it only for a signed-in user. The menu action leaves the back stack
				// untouched.
				clearFragmentBackStack();
				resetToHome();
				break;
			case "action_bottom_bar_dealers":
				TrackingUtils.trackLinkClick(currentSection, "bottom-nav:dealer", "dealer");
				clearFragmentBackStack();
				// With a preferred dealer the tap opens the dealer list. Without one it opens the
				// dealer map through openTrips.
				if (UserSessionManager.getInstance().hasPreferredDealer()) {
					openDealerLocator(action);
				} else {
					openTrips(action);
				}
				break;
			case "action_bottom_bar_car_management":
				TrackingUtils.trackLinkClick(currentSection, "bottom-nav:your-vehicles", "your-vehicles");
				if (UserSessionManager.getInstance().hasUser()) {
					clearFragmentBackStack();
					openSupport(action);
				} else {
					// A guest is sent to login with an internal URI naming the section, instead of
					// opening the section.
					LoginActivity.startLoginForSection(this, "internal://car_management");
				}
				break;
			case "action_bottom_bar_configurations":
				TrackingUtils.trackLinkClick(currentSection, "bottom-nav:configuration", "configuration");
				if (UserSessionManager.getInstance().hasUser()) {
					clearFragmentBackStack();
					openRemoteCommands(action);
				} else {
					LoginActivity.startLoginForSection(this, "internal://configurations");
				}
				break;
			case "action_bottom_bar_menu":
				TrackingUtils.trackLinkClick(currentSection, "bottom-nav:menu", "menu");
				MenuDialogFragment.newInstance().show(getSupportFragmentManager(), MenuDialogFragment.CLASS_NAME);
				break;
		}
	}

	private void clearFragmentBackStack() {
		// Popping with a null name and the inclusive flag removes every back stack entry. The pop
		// is queued, so it runs before the transaction that follows it.
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	@Override
	public void openTrips(String sectionCode) {
		// Replaces the container without a back stack entry, so back from here does not return to
		// the previous fragment.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_container,
						DealerMapFragment.newInstance("type_normal", 0), DealerMapFragment.TAG)
				.commit();
	}

	@Override
	public void openRemoteCommands(String sectionCode) {
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ConfigurationsFragment.newInstance(),
				ConfigurationsFragment.TAG).commit();
	}

	@Override
	public void openCustomerCare(String sectionCode) {
		// For a guest, login is started with the profile_from_home URI. handleRoute's matching
		// case shows home and then calls this method again.
		if (UserSessionManager.getInstance().hasUser()) {
			ProfileContainerActivity.start(this);
		} else {
			LoginActivity.startLoginForSection(this, "internal://profile_from_home");
		}
	}

	@Override
	public void openProfile(String sectionCode) {
		// Goes through navigateWithDelay, so the events page appears 400 ms later and only if the
		// activity is still resumed.
		navigateWithDelay(sectionCode, () -> {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fragment_container, EventsPageFragment.newInstance(), EventsPageFragment.FRAGMENT_TAG)
					.commit();
		});
	}

	@Override
	public void openSupport(String sectionCode) {
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ManageCarsFragment.newInstance(), ManageCarsFragment.tag)
				.commit();
	}

	@Override
	public void openWarranty(String sectionCode) {
		// The overlay shown here is hidden by whichever view callback runs next, since several
		// callbacks below call loadingHelper.hide().
		loadingHelper.show();
		getPresenter().loadDashboard();
	}

	@Override
	public void openOffers(String sectionCode) {
		MoparContainerActivity.launch(this);
	}

	@Override
	public void openDealerLocator(String sectionCode) {
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_container, YourDealerListFragment.newInstance(), YourDealerListFragment.TAG)
				.commit();
	}

	@Override
	public void openNotifications(String sectionCode) {
		BookTestDriveChoseCarActivity.launch(this);
	}

	@Override
	public void openOwnerManual(String sectionCode) {
		TutorialNewActivity.startWithFlag(this, false);
	}

	@Override
	public void openLogout(String sectionCode) {
		OwnerManualContainerActivity.launch(this);
	}

	@Override
	public void openSettings(String sectionCode) {
		PromosContainerActivity.start(this);
	}

	@Override
	public void openSettingsContainer(String sectionCode) {
		SettingsContainerActivity.start(this);
	}

	@Override
	public void openLogin(String sectionCode) {
		NewsContainerActivity.start(this);
	}

	@Override
	public void openLegacyPage(String sectionCode) {
		navigateWithDelay(sectionCode, () -> {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fragment_container, WishListFragment.newInstance(), WishListFragment.TAG)
					.commit();
		});
	}

	@Override
	public void openPromotions(String sectionCode) {
		CustomerCareContainerActivity.start(this, "DIRECT_CONTACT");
	}

	@Override
	public void openFinancing(String sectionCode) {
		// setTitle here only tells the side menu which section is selected. The fragment swap is
		// immediate, with no delay and no back stack entry.
		setTitle(sectionCode);
		closeDrawers();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, MainContentsFragment.newInstance(), MainContentsFragment.TAG)
				.commit();
	}

	@Override
	public void openFinancingPlaceholder(String sectionCode) {
	}

	@Override
	public void openVehicleDetails(String sectionCode) {
		RoadAssistanceContainerActivity.launch(this);
	}

	@Override
	public void openServiceBooking(String sectionCode) {
		JeepOwnersGroupContainerActivity.start(this);
	}

	@Override
	public void onCustomerCareClick() {
		Logger.d("AppLog", "onAlreadyAssociatedAddressSupport");
	}

	@Override
	public void onRecoverPasswordClick() {
		Logger.d("AppLog", "onAlreadyAssociatedAddressRecoverPwd: ");
	}

	@Override
	public void onLoginClick() {
		Logger.d("AppLog", "onAlreadyAssociatedAddressRedirectLogin: ");
	}

	@Override
	public ToolbarFacade getToolbarFacade() {
		return toolbarHelper;
	}

	@Override
	public void showNoVehicles() {
		// Getting the user's first name requires a signed-in user. A null user would throw here.
		close();
		loadingHelper.hide();
		Toast.makeText(this,
				getString(R.string.main_screen_config_imported_label, UserSessionManager.getInstance().getUser().getFirstName()),
				Toast.LENGTH_LONG)
				.show();
		// After the toast, the configurations list replaces the container 400 ms later, and only
		// if the activity is still resumed.
		navigateWithDelay("section_code_configurations", () -> {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, ConfigurationsFragment.newInstance(), ConfigurationsFragment.TAG)
					.commit();
		});
	}

	@Override
	public void showCarAvatar(CarAvatarModelView carAvatarModelView) {
		// A null avatar is ignored. A digital avatar opens the chat bot with a book-appointment
		// message command. Any other avatar goes to the booking activity.
		if (carAvatarModelView == null) {
			return;
		}
		if (carAvatarModelView.isDigital()) {
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
					ChatBotFragment.newInstance(carAvatarModelView, new SendMsgBotCommand(new BookAppointmentActionInfo())),
					ChatBotFragment.TAG).commit();
		} else {
			showUserDetails(carAvatarModelView.getTrackingVehicleName(), carAvatarModelView.getVehicleMvs(),
					carAvatarModelView.getVehicleModel(), carAvatarModelView.getId());
		}
	}

	@Override
	public void showUserDetails(String vehicle, String mvs, String model, String vin) {
		// The same vin value fills three of the booking activity's parameters. showCarAvatar
		// passes the avatar id as the vin.
		BookAppointmentActivity.start(this, vehicle, mvs, vin, model, vin, vin);
	}

	@Override
	public void showFailure(String s, Throwable throwable) {
		loadingHelper.hide();
		// The retry error is placed in fragment_container. Its button reaches
		// onErrorRetryButtonClick, since this activity is the retry listener.
		ErrorRetryUtils.showRetryError(this, R.id.fragment_container, s, throwable);
	}

	@Override
	public void showMessage(String message) {
		ErrorRetryUtils.showMessage(this, message);
	}

	@Override
	public void showNetworkError(String s, Throwable throwable) {
		loadingHelper.hide();
		// Network failures are shown as auth errors. Their button is handled in
		// onErrorAuthButtonClick.
		ErrorAuthUtils.showAuthError(this, throwable);
	}

	@Override
	public void handleRoute(RouteInternal route) {
		// RoutingManager turns the URI into an action name. The internal and push redirect actions
		// are dispatched again on the URI's last path segment in handleInternalRoute.
		final String action = RoutingManager.resolveAction(route.uri);
		switch (action) {
			case "internalRedirect":
			case "pushRedirect":
				handleInternalRoute(route);
				break;
			case "warranty":
				openOffers("section_code_warranty");
				break;
			case "dealer":
				openDealerLocator("section_code_your_dealer");
				break;
			case "activation":
				LoginActivity.startLogin(this);
				break;
			case "bookappointment":
				openWarranty("section_code_book_appointment");
				break;
			case "configuration":
				String confId = route.dataMap.get("configurationID");
				// When the route's data has no configurationID, or it is empty, the id is parsed
				// from the full URI string instead.
				if (TextUtils.isEmpty(confId)) {
					confId = ConfigUtils.getConfId(route.uri.toString());
				}
				getPresenter().openScreen(confId);
				break;
			case "contactus":
				openPromotions("section_code_customer_care");
				break;
			case "registration":
				// Selects the profile section code before starting SignupActivity on top.
				openFinancingPlaceholder("section_code_profile");
				SignupActivity.start(this);
				break;
			case "car_management":
				openSupport("section_code_manage_cars");
				break;
			case "configurations":
				openRemoteCommands("section_code_configurations");
				break;
			case "profile_from_home":
				// Home is rebuilt first, so the profile screen or the login opened next sits above
				// the home content.
				showHomeContent();
				openCustomerCare("section_code_profile");
				break;
			case "contact_us_from_recalls":
				CustomerCareContainerActivity.start(this, "RECALL_CAMPAIGN");
				break;
			case "your_account":
				openYourAccount();
				break;
			default:
				break;
		}
	}

	@Override
	public void openWebLink(String sectionCode, String uri) {
		setTitle(sectionCode);
		closeDrawers();
		String screenTag = NotificationPageFragment.screenTag;
		navigateWithDelay(sectionCode, () -> {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fragment_container, NotificationPageFragment.newInstance(uri), screenTag)
					.commit();
		});
	}

	// Covers the content while the drawer closes, then swaps the fragment only if still resumed
	private void navigateWithDelay(String title, Runnable action) {
		setTitle(title);
		closeDrawers();
		contentCover.setVisibility(View.VISIBLE);
		// Timing trace: the cover shows at once, the fragment action runs at 400 ms, and the cover
		// is removed at 500 ms. Each step runs only if the activity is still resumed at that
		// moment.
		handler.postDelayed(() -> {
			if (resumed) {
				action.run();
			}
		}, 400L);
		handler.postDelayed(() -> {
			if (resumed) {
				contentCover.setVisibility(View.GONE);
			}
		}, 500L);
	}

	/**
	 * The account screen shows the user's e-mail and the preferred dealer's, which only the
	 * dealer's details carry; without a dealer, or when they can't be had, it is left empty.
	 */
	private void openYourAccount() {
		// With no preferred dealer the email is an empty string, with no network call. With a
		// dealer, a null email becomes empty through defaultString, and any error in the call also
		// yields an empty string through onErrorReturnItem.
		GetCustomerInfoPreferredDealerDto dealer = UserSessionManager.getInstance().getPreferredDealer();
		(dealer == null ? Observable.just("") : DealerRepository.getInstance()
				.getDealerById(dealer.getBrandName(), dealer.getSincom(), dealer.getSite(), dealer.getService())
				.map(response -> StringUtils.defaultString(response.getData().getInfo().getEmail())))
				.onErrorReturnItem("")
				.subscribe(dealerEmail -> getSupportFragmentManager().beginTransaction()
						.replace(R.id.fragment_container, YourAccountFragment.newInstance(
								UserSessionManager.getInstance().getUser().getEmail(), dealerEmail), YourAccountFragment.toolbarTag)
						.addToBackStack(YourAccountFragment.toolbarTag)
						.commit());
	}

	private void handleInternalRoute(RouteInternal route) {
		// Dispatches on the last path segment only. For example, a URI ending in /home rebuilds
		// home content, and a URI with no path segments is logged and dropped.
		final String action = route.uri.getLastPathSegment();
		if (action == null) {
			Logger.d(String.format("routeInternal has null action: %s", route));
			return;
		}
		switch (action) {
			case "home":
				showHomeContent();
				break;
			case "bot":
				// The route's carCode and the whole route go to the presenter. Its answer arrives
				// through navigateToRoute, which reads the same route's data.
				getPresenter().navigateTo(route.dataMap.get("carCode"), route);
				break;
			case "contactPlan":
			case "survey":
				// Contact plan and survey pages need a signed-in user. They open the full route
				// URI as a web page. A guest gets a plain login with no route to resume.
				if (UserSessionManager.getInstance().hasUser()) {
					openWebLink("section_code_notifications", route.uri.toString());
				} else {
					LoginActivity.startLogin(this);
				}
				break;
			case "promos":
				openSettings("section_code_promo");
				break;
			default:
				break;
		}
	}

	public ActionBarDrawerToggle setupActionBarToggle(final Toolbar toolbar) {
		final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0) {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
				// The content moves by the drawer's visible width. For example, a 300 px drawer at
				// slideOffset 0.5 shifts the content 150 px.
				mainMenuContent.setTranslationX(slideOffset * drawerView.getWidth());
				// Keeps the drawer drawn above the translated content, and relayouts so the new
				// order takes effect during the slide.
				drawerLayout.bringChildToFront(drawerView);
				drawerLayout.requestLayout();
				drawerLayout.setScrimColor(ContextCompat.getColor(MainActivity.this, R.color.black70));
			}
		};
		actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
		// syncState sets the indicator to the drawer's current state. Adding the toggle as a
		// listener is what makes onDrawerSlide fire.
		actionBarDrawerToggle.syncState();
		drawerLayout.addDrawerListener(actionBarDrawerToggle);
		return actionBarDrawerToggle;
	}

	public static void start(Activity context) {
		final Intent intent = new Intent(context, MainActivity.class);
		// The intent carries routing data copied from the calling activity, which the routing
		// helper can later find as a pending redirect.
		RoutingManager.copyDataToIntent(context, intent);
		context.startActivity(intent);
	}

	@Override
	public void setBottomBarVisible(boolean visible) {
		bottomBar.setMainCtaVisibility(visible);
	}

	@Override
	public void onBottomBarTitle(String title) {
		bottomBar.setSelectedAction(title);
	}

	@Override
	public void onMainCtaSelected(CustomBottomBar.BottomBarMainCta bottomBarMainCta) {
		bottomBar.setMainCta(bottomBarMainCta);
	}

	@Override
	public void setTitle(String title) {
		// Overloads setTitle with a String, so calls with a section code update the side menu's
		// selected item, not the window title.
		sideMenuController.onItemSelected(title);
	}

	@Override
	public void trackBottomBarEvent(String section) {
		// A null section is stored as an empty string, so tracking calls never receive null.
		currentSection = StringUtils.defaultString(section);
	}

	@Override
	public void showVehicleSmartInfo(OwnedVehiclesSmartInfo smartInfo) {
		getPresenter().handleSmartInfo(smartInfo);
	}

	@Override
	public void navigateToRoute(RouteInternal route, CarAvatarModelView carAvatarModelView) {
		String initMsg = route.dataMap.get("botInitMsg");
		Map<String, String> vars = null;
		try {
			// The vars entry is parsed as JSON into a string map. A parse failure is logged and
			// leaves vars null, and the bot still opens.
			if (route.dataMap.get("vars") != null) {
				vars = (Map<String, String>) JsonMapperManager.objectMapper.readValue(route.dataMap.get("vars"), new TypeReferenceImpl());
			}
		} catch (IOException e) {
			Logger.d(e);
		}
		// An empty or missing botInitMsg starts a normal bot session. Otherwise the message is
		// sent with its vars. For example, a botInitMsg of "hi" with vars {"a":"b"} sends "hi"
		// with the map a=b.
		final SendMsgBotCommand command = TextUtils.isEmpty(initMsg) ? new StartNormalBotCommand() : new SendMsgBotCommand(new BotGenericActionInfo(initMsg, vars));
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ChatBotFragment.newInstance(carAvatarModelView, command), ChatBotFragment.TAG).commit();
	}

	@Override
	public void showCarWithConfiguration(CarAvatarModelView carAvatarModelView, CarConfigurationModelView carConfiguration) {
		// The overlay is hidden first because every branch below either shows a new screen or
		// shows the overlay again.
		loadingHelper.hide();
		if (carAvatarModelView.isDigital()) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, ChatBotFragment.newInstance(carAvatarModelView, new LoadConfigBotCommand(carAvatarModelView, carConfiguration)), ChatBotFragment.TAG)
					.commit();
		} else {
			if (!UserSessionManager.getInstance().hasUser()) {
				// A guest goes through WelcomeActivity for a result. The onActivityResult case
				// that reads WelcomeActivity's car and configuration then selects the avatar if a
				// user is signed in by then.
				WelcomeActivity.startForResult(this, "type_skip", carAvatarModelView, carConfiguration);
			} else {
				loadingHelper.show();
				getPresenter().selectCarAvatar(carAvatarModelView, carConfiguration.getConfigurationId());
			}
		}
	}

	@Override
	public void showOwnedVehicles(List<OwnedVehiclesSmartInfo> owned) {
		final List<MultipleActionDialogFragment.DialogAction> actions = new ArrayList<>();
		for (OwnedVehiclesSmartInfo each : owned) {
			// Each vehicle becomes an action with id 0 that carries the vehicle as its extra. A
			// cancel action with id 1 is appended last, so two vehicles give three entries with
			// cancel at position 2.
			actions.add(new MultipleActionDialogFragment.DialogAction(each.getFormattedDescription(), 0, each));
		}
		actions.add(new MultipleActionDialogFragment.DialogAction(getString(R.string.book_appointment_cancel), 1));
		carSelectionDialog = MultipleActionDialogFragment.newInstance(getString(R.string.book_appointment_select_car),
				actions.toArray(new MultipleActionDialogFragment.DialogAction[actions.size()]), null, false);
		loadingHelper.hide();
		carSelectionDialog.show(getSupportFragmentManager(), MultipleActionDialogFragment.TAG);
	}

	@Override
	public LoadingFacade getLoadingFacade() {
		return loadingHelper;
	}

	@Override
	public void onActionSelected(MultipleActionDialogFragment.DialogAction action, int position) {
		// The dialog is dismissed for every choice. Only id 0 entries pass their vehicle on to the
		// presenter, and cancel (id 1) just closes the dialog.
		if (carSelectionDialog != null) {
			carSelectionDialog.dismiss();
		}
		if (action.actionId == 0) {
			showVehicleSmartInfo((OwnedVehiclesSmartInfo) action.extra);
		}
	}

	@Override
	public void onErrorRetryButtonClick(String action, int component) {
		// The overlay is shown again before retrying, since showFailure hid it.
		loadingHelper.show();
		getPresenter().retryNetworkCall();
	}

	@Override
	public void onErrorAuthButtonClick(int component) {
		// Handling is delegated to ErrorAuthUtils with this activity, the same helper that showed
		// the error in showNetworkError.
		ErrorAuthUtils.handleAuthError(this);
	}

}
