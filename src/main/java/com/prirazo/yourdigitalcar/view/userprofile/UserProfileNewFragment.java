/*
 * Shows the signed-in user's profile screen: personal details, social-login linking, saved
 * configurations, owned and favourite cars, and a pager of recall campaigns. It is an MVP view:
 * the presenter fills a shared view model and then calls back the IUserProfileView methods, which
 * read that view model and update the widgets. Widgets are looked up in onViewCreated, and
 * onActivityCreated then wires the click handlers and the three horizontal lists. Both must run
 * before any presenter callback that touches them. Navigation takes one of three forms: it starts
 * activities whose results come back in onActivityResult, it stacks fragments in this fragment's
 * own container, or it asks the host ProfileContainerActivity to finish with a route, a config id
 * or a logout.
 */
package com.prirazo.yourdigitalcar.view.userprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.DecodeSAMLResponseUserDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IUserProfilePresenter;
import com.prirazo.yourdigitalcar.presenter.userprofile.UserProfilePresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IUserProfileView;
import com.prirazo.yourdigitalcar.view.loadconfiguration.LoadConfigActivity;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.view.main.CarSelectionActivity;
import com.prirazo.yourdigitalcar.view.managecars.AddCarContainerActivity;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.RecallModelView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.ui.adapter.RecallsPagerAdapter;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpaceHorizontallFinalItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesHorizontalItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.userprofile.adapter.UserProfileConfigurationAdapter;
import com.prirazo.yourdigitalcar.view.userprofile.adapter.UserProfileOwnedCarAdapter;
import com.prirazo.yourdigitalcar.view.userprofile.adapter.UserProfilePreferredCarAdapter;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.youraccount.PrivacyManagementFragment;
import com.prirazo.yourdigitalcar.view.viewmodel.UserProfileViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The annotation names UserProfilePresenter as the presenter class for this view; every
 * getPresenter() call below goes through the IUserProfilePresenter interface.
 */
@MVPPresenterBinder(
        lifecycle = 0,
        presenter = UserProfilePresenter.class
)
public class UserProfileNewFragment extends AMVPPresenterFragment<UserProfileViewModel, IUserProfilePresenter> implements IUserProfileView, EditProfileFragment.IEditProfileListener, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener, RecallsPagerAdapter.IRecallPagerListener, GenericTwoBtnDialogFragment.GenericTwoBtnDialogListener {

    /**
     * The full class name, used as the key when the toolbar is shown in onCreateOptionsMenu.
     */
    public static final String TAG = UserProfileNewFragment.class.getName();

    // Container for the pager recalls
    private View recallsContainer;

    // Recall indicator container
    private ViewGroup recallIndicatorContainer;

    // Recalls pager
    private ViewPager recallsPager;

    // Welcome label text view
    private TextView welcomeLabel;

    // Profile modify button
    private View modifyProfileButton;

    // Full name and surname label text view
    private TextView fullNameLabel;

    // Phone label text view
    private TextView phoneLabel;

    // Email label text view
    private TextView emailLabel;

    // Social disclaimer label
    private TextView socialDisclaimerLabel;

    // Import configuration button
    private View importConfigurationButton;

    // Add car button
    private View addCarButton;

    // Add preferred car button
    private View addPreferredCarButton;

    // Facebook container
    private View facebookContainer;

    // Google container
    private View googleContainer;

    // LinkedIn container
    private View linkedInContainer;

    // Tweet container
    private View tweetContainer;

    // Yahoo container
    private View yahooContainer;

    // Facebook button
    private View facebookButton;

    // Google button
    private View googleButton;

    // LinkedIn button
    private View linkedInButton;

    // Tweet button
    private View tweetButton;

    // Yahoo button
    private View yahooButton;

    // Configuration recycler view
    private RecyclerView configurationRecycler;

    // Owned car recycler view
    private RecyclerView ownedCarRecycler;

    // Preferred car recycler view
    private RecyclerView preferredCarRecycler;

    // Map social provider with relative container
    private HashMap<String, View> socialContainers;

    // Map social provider with relative login button
    private Map<String, View> socialLoginButtons;

    // Adapter for configurations
    private UserProfileConfigurationAdapter configurationAdapter;

    // Adapter for owned cars
    private UserProfileOwnedCarAdapter ownedCarAdapter;

    // Adapter for preferred cars.
    private UserProfilePreferredCarAdapter preferredCarAdapter;

    // Map of tracking actions for social login clicks
    private Map<String, Runnable> socialTrackingActions;

    /**
     * Holds the campaign id between showCampaignDialog and the positive button, because the dialog
     * callback receives only a dialog id and optional data. It stays 0 until the first dialog, and
     * each new dialog overwrites it.
     */
    private int pendingCampaignId;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; callers
     * use newInstance.
     */
    public UserProfileNewFragment() {
    }

    /*************************** ADAPTER SETUP METHODS ****************************/

    private void setupConfigurationList() {
        // Items scroll horizontally. The first decoration spaces items using the config space
        // dimension, and the second takes the separate final-space dimension.
        configurationRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        configurationRecycler.addItemDecoration(new SpacesHorizontalItemDecoration(0, getContext().getResources().getDimensionPixelSize(R.dimen.profile_item_config_space)));
        configurationRecycler.addItemDecoration(new SpaceHorizontallFinalItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.profile_item_config_space_final)));

        // A tap records a tracking event built from the item's tag and then asks the host to
        // finish with the configurations route, so the profile screen is left. The cast requires
        // the host to be a ProfileContainerActivity.
        configurationAdapter = new UserProfileConfigurationAdapter(item -> {
            TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), String.format("content:configuration:%s", item.getAdobeTag()),
                    String.format("configuration:%s", item.getAdobeTag()));
            ((ProfileContainerActivity) getActivity()).finishWithRouteUri("internal://configurations");
        });
        // The adapter starts without items; hideProfileLoading supplies them after each load.
        configurationRecycler.setAdapter(configurationAdapter);
    }

    private void setupOwnedCarList() {
        ownedCarRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        ownedCarRecycler.addItemDecoration(new SpacesHorizontalItemDecoration(0, getContext().getResources().getDimensionPixelSize(R.dimen.profile_item_car_space)));
        ownedCarRecycler.addItemDecoration(new SpaceHorizontallFinalItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.profile_item_car_space_final)));

        // Same layout as the configuration list, but a tap routes the host to car management
        // instead.
        ownedCarAdapter = new UserProfileOwnedCarAdapter(item -> {
            TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), String.format("content:vehicle:%s", item.getAdobeTag()),
                    String.format("vehicle:%s", item.getAdobeTag()));
            ((ProfileContainerActivity) getActivity()).finishWithRouteUri("internal://car_management");
        });
        ownedCarRecycler.setAdapter(ownedCarAdapter);
    }

    private void setupPreferredCarList() {
        preferredCarRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        preferredCarRecycler.addItemDecoration(new SpacesHorizontalItemDecoration(0, getContext().getResources().getDimensionPixelSize(R.dimen.profile_item_car_space)));
        preferredCarRecycler.addItemDecoration(new SpaceHorizontallFinalItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.profile_item_car_space_final)));

        // Unlike the other two lists, a tap here stays in this screen and opens car selection,
        // whose result comes back to onActivityResult.
        preferredCarAdapter = new UserProfilePreferredCarAdapter(item -> {
            TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), String.format("content:favorite-vehicle:%s",
                    item.getTrackingVehicleName()), String.format("favorite-vehicle:%s", item.getTrackingVehicleName()));
            openCarSelection();
        });
        preferredCarRecycler.setAdapter(preferredCarAdapter);
    }

    /*************************** HELPER METHODS ****************************/

    private void openAddCar() {
        // Passing the fragment rather than the activity lets the result reach this fragment's
        // onActivityResult.
        AddCarContainerActivity.start(this);
    }

    private void openCarSelection() {
        CarSelectionActivity.start(this);
    }

    private void openEditProfile() {
        // The edit screen is added on top of this fragment rather than replacing it, so the
        // profile view stays alive underneath. The fragment is created with this as its listener,
        // so onCancelRequested and onProfileSaved are called back here.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(getId(), EditProfileFragment.newInstance(this), EditProfileFragment.className)
                .addToBackStack(EditProfileFragment.className)
                .commit();
    }

    /**
     * The privacy screen receives the profile model view the view model already holds, rather than
     * loading it again.
     */
    private void openPrivacyManagement() {
        // Added on top like the edit screen; saving goes back to this profile.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(getId(), PrivacyManagementFragment.newInstance(getViewModel().getUserProfileModelView()), PrivacyManagementFragment.toolbarTag)
                .addToBackStack(PrivacyManagementFragment.toolbarTag)
                .commit();
    }

    /**
     * The profile counts as linked to a social account only when both the social id and the
     * provider are non-empty; otherwise every provider button is offered. In the linked case, with
     * provider "facebook", only the container keyed "Facebook" stays visible, because the
     * comparison ignores case. If the provider matches none of the five keys, all five containers
     * are hidden.
     */
    private void bindSocialLogin(UserProfileModelView userProfileModelView) {
        if (TextUtils.isEmpty(userProfileModelView.getSocialId()) || TextUtils.isEmpty(userProfileModelView.getSocialProvider())) {
            socialDisclaimerLabel.setText(R.string.profile_social_diclaimer_label);
            // Each click handler captures its map entry, so the provider key it sends is the one
            // the button was registered under in onViewCreated.
            for (final Map.Entry<String, View> iterator : socialLoginButtons.entrySet()) {
                iterator.getValue().setOnClickListener(v -> {
                    // The lookup is guarded, so a provider key without a tracking action still
                    // starts the login; it just records no event.
                    if (socialTrackingActions.containsKey(iterator.getKey())) {
                        socialTrackingActions.get(iterator.getKey()).run();
                    }
                    // The social login result comes back through onActivityResult, under the
                    // social-login case, which links the returned account.
                    LoginActivity.startLoginFromFragment(UserProfileNewFragment.this, iterator.getKey());
                });
                // Makes every container visible again, undoing any GONE set by the linked branch
                // on an earlier bind.
                for (final Map.Entry<String, View> socialContainerIterator : socialContainers.entrySet()) {
                    socialContainerIterator.getValue().setVisibility(View.VISIBLE);
                }
            }
        } else {
            socialDisclaimerLabel.setText(R.string.profile_social_diclaimer_label_with_logged_social);
            for (final Map.Entry<String, View> iterator : socialLoginButtons.entrySet()) {
                // Clearing the listeners leaves the buttons inert while an account is already
                // linked.
                iterator.getValue().setOnClickListener(null);
            }

            // Only the container of the provider the user is logged in with stays visible
            for (final Map.Entry<String, View> iterator : socialContainers.entrySet()) {
                iterator.getValue().setVisibility(StringUtils.equalsIgnoreCase(
                        iterator.getKey(), userProfileModelView.getSocialProvider()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Rebuilds the page dots from scratch; removeAllViews stops repeated calls from piling up
     * dots. Each dot is tagged with its index, for example 0, 1 and 2 for count 3, and
     * updateRecallIndicator compares that tag with the selected page.
     */
    private void showRecallIndicators(final int count) {
        recallIndicatorContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            View item = getActivity().getLayoutInflater().inflate(R.layout.item_caller_indicator, null);
            item.setTag(i);
            recallIndicatorContainer.addView(item);
        }
    }

    /**
     * Selects only the dot whose tag equals the page, so with selected 1 the second dot is
     * selected and all others are cleared. A null container or one with no dots leaves everything
     * unchanged.
     */
    private void updateRecallIndicator(final int selected) {
        if (recallIndicatorContainer != null && recallIndicatorContainer.getChildCount() > 0) {
            for (int i = 0; i < recallIndicatorContainer.getChildCount(); i++) {
                View child = recallIndicatorContainer.getChildAt(i);
                // Children without a tag are skipped. The Integer tag is unboxed in the comparison
                // below, so it compares values, not references.
                Integer tag = child.getTag() != null ? (Integer) child.getTag() : null;
                if (tag != null) {
                    child.setSelected(tag == selected);
                }
            }
        }
    }

    @Override
    public void showProfileLoading() {
        // Hides the overlay and asks the presenter to load the profile again.
        LoadingHelper.getFacade(getActivity()).hide();
        getPresenter().loadProfile();
    }

    @Override
    public void hideProfileLoading() {
        // Renders the profile held in the view model. defaultString turns null fields into empty
        // text, so for a name "A" with a null last name the full-name label reads "A " and never
        // "null".
        LoadingHelper.getFacade(getActivity()).hide();
        UserProfileModelView userProfileModelView = getViewModel().getUserProfileModelView();
        if (userProfileModelView != null) {
            welcomeLabel.setText(getString(R.string.user_profile_welcome, StringUtils.defaultString(userProfileModelView.getName())));
            fullNameLabel.setText(String.format("%s %s", StringUtils.defaultString(userProfileModelView.getName()), StringUtils.defaultString(userProfileModelView.getLastName())));
            phoneLabel.setText(StringUtils.defaultString(userProfileModelView.getMobile()));
            emailLabel.setText(StringUtils.defaultString(userProfileModelView.getMail()));
            // Resets the social buttons and containers on every render, so linking or unlinking
            // shows up after the next load.
            bindSocialLogin(userProfileModelView);

            // Each of the three sections follows the same rule: a null or empty list hides the
            // list and shows its add or import button, and otherwise the list is shown and the
            // button hidden.
            if(CollectionUtils.isEmpty(getViewModel().getSmallConfigurations())){
                configurationRecycler.setVisibility(View.GONE);
                importConfigurationButton.setVisibility(View.VISIBLE);
            } else {
                configurationRecycler.setVisibility(View.VISIBLE);
                importConfigurationButton.setVisibility(View.GONE);
            }

            if(CollectionUtils.isEmpty(getViewModel().getOwnedVehicles())){
                ownedCarRecycler.setVisibility(View.GONE);
                addCarButton.setVisibility(View.VISIBLE);
            } else {
                ownedCarRecycler.setVisibility(View.VISIBLE);
                addCarButton.setVisibility(View.GONE);
            }

            if(CollectionUtils.isEmpty(getViewModel().getPreferredCarAvatars())){
                preferredCarRecycler.setVisibility(View.GONE);
                addPreferredCarButton.setVisibility(View.VISIBLE);
            } else {
                preferredCarRecycler.setVisibility(View.VISIBLE);
                addPreferredCarButton.setVisibility(View.GONE);
            }

            // Adapters receive their lists even when those lists are hidden. The adapters exist
            // only after onActivityCreated has run.
            configurationAdapter.setItems(getViewModel().getSmallConfigurations());
            ownedCarAdapter.setItems(getViewModel().getOwnedVehicles());
            preferredCarAdapter.setItems(getViewModel().getPreferredCarAvatars());
        } else {
            // Without a profile nothing on screen is changed; the failure is only logged.
            Logger.e("UserProfileModelView is null at update event trigger!");
        }
    }

    @Override
    public void showProfileError() {
        // Builds the recall pager from the view model. A null recall list counts as zero recalls
        // and hides the whole section.
        LoadingHelper.getFacade(getActivity()).hide();
        List<RecallModelView> recalls = getViewModel().getRecallModelViews();
        int recallCount = recalls != null ? recalls.size() : 0;
        if (recallCount > 0) {
            showRecallIndicators(recallCount);
            recallsContainer.setVisibility(View.VISIBLE);
            // A single recall needs no page dots, so the dots are hidden with INVISIBLE, which
            // keeps their space in the layout. Two or more recalls show them.
            recallIndicatorContainer.setVisibility(recallCount == 1 ? View.INVISIBLE : View.VISIBLE);
            // Passing this as the pager listener routes the dealer, customer-care and disclosure
            // buttons on each recall page to the methods below.
            recallsPager.setAdapter(new RecallsPagerAdapter(getActivity(), this, recalls));
            // Restores the page saved in the view model without animation. This has to come after
            // setAdapter, because the pager can only move to a page its adapter provides.
            recallsPager.setCurrentItem(getViewModel().getCurrentRecallPageSelected(), false);
            // Each page change is written back to the view model, so the page survives later
            // rebuilds of the pager, and the dots move with it.
            recallsPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    getViewModel().setCurrentRecallPageSelected(position);
                    updateRecallIndicator(position);
                }
            });
            // setCurrentItem above ran before the listener was attached, so no onPageSelected
            // fired for the restored page; this call syncs the dots once by hand.
            updateRecallIndicator(getViewModel().getCurrentRecallPageSelected());
        } else {
            recallsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Both this and showProfileEmpty only show the loading overlay.
        LoadingHelper.getFacade(getActivity()).show();
    }

    @Override
    public void showProfileEmpty() {
        LoadingHelper.getFacade(getActivity()).show();
    }

    @Override
    public void onCancelRequested() {
        // Pops the edit fragment first and then tells the presenter the edit was cancelled.
        getActivity().onBackPressed();
        getPresenter().cancelEdit();
    }

    @Override
    public void onProfileSaved() {
        getActivity().onBackPressed();
        // After the edit screen is popped, reloading makes the labels show the saved data.
        getPresenter().loadProfile();
    }

    @Override
    public void onErrorAuthButtonClick(int dialogId) {
        // Delegates the auth dialog's button to ErrorAuthUtils with the host activity; the dialog
        // id does not change the outcome.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void openDealerAfterSales(int position) {
        // Records the tap and hands navigation to the host through the dealer route, which leaves
        // the profile.
        TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), "content:dealer-after-sales", "dealer-after-sales");
        ((ProfileContainerActivity) getActivity()).finishWithRouteUri("internal://dealer");
    }

    @Override
    public void openCustomerCare(int position) {
        // Same pattern as the dealer button, using the customer-care route from recalls.
        TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), "content:customer-care", "customer-care");
        ((ProfileContainerActivity) getActivity()).finishWithRouteUri("internal://contact_us_from_recalls");
    }

    @Override
    public void refreshProfile() {
        // Records the section, hides the overlay and has the host finish in its logout mode.
        TrackingUtils.trackSectionEvent(TrackingSections.formatWithMarket("fiat:%s:user"));
        LoadingHelper.getFacade(getActivity()).hide();
        ((ProfileContainerActivity) getActivity()).finishWithLogout();
    }

    @Override
    public void openRecallDisclosure(int position) {
        // Builds the disclosure from three recall-campaign string resources.
        AboutRecallFragment fragment = AboutRecallFragment.newInstance(getString(R.string.recall_campaign_disclosure_toolbar_title),
                getString(R.string.recall_campaign_disclosure_title),
                getString(R.string.recall_campaign_disclosure_body));
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Unlike the edit screen, the disclosure replaces the contents of this fragment's container. Its
        // back stack entry restores the profile when the user goes back.
        fragmentTransaction.replace(getId(), fragment);
        // The back stack entry is what restores the profile when the user goes back from the
        // disclosure.
        fragmentTransaction.addToBackStack(AboutRecallFragment.keyPrefix);
        fragmentTransaction.commit();
    }

    @Override
    public void openServiceDisclosure(int position) {
        // Same as openRecallDisclosure except for the service-campaign strings; both share the
        // keyPrefix back stack name.
        AboutRecallFragment fragment = AboutRecallFragment.newInstance(getString(R.string.service_campaign_disclosure_toolbar_title),
                getString(R.string.service_campaign_disclosure_title),
                getString(R.string.service_campaign_disclosure_body));
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(getId(), fragment);
        fragmentTransaction.addToBackStack(AboutRecallFragment.keyPrefix);
        fragmentTransaction.commit();
    }

    /*************************** Fragment Lifecycle Methods ****************************/

    public static UserProfileNewFragment newInstance() {
        // The bundle is empty; this fragment reads no arguments.
        UserProfileNewFragment fragment = new UserProfileNewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // By this point onViewCreated has filled every widget field, so the listeners below can be
        // attached safely.
        super.onActivityCreated(savedInstanceState);

        modifyProfileButton.setOnClickListener(view -> {
            TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), "cta:change-data", "change-data");
            openEditProfile();
        });

        // The lists must be set up before the presenter's first callback, which follows the load
        // started in onResume.
        setupConfigurationList();
        setupOwnedCarList();
        setupPreferredCarList();

        importConfigurationButton.setOnClickListener(view -> {
            TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), "cta:configuration-import", "configuration-import");
            // The import result comes back under the configuration-import case, which finishes the
            // host with the chosen configuration id.
            LoadConfigActivity.start(this, null);
        });

        addCarButton.setOnClickListener(view -> {
            TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), "cta:add-vehicle", "add-vehicle");
            openAddCar();
        });

        addPreferredCarButton.setOnClickListener(view -> {
            TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), "cta:add-favorite-vehicle", "add-favorite-vehicle");
            openCarSelection();
        });

        // The account screen is hosted by the main activity, which opens it from this route.
        getView().findViewById(R.id.btnProfileYourAccountView).setOnClickListener(view ->
                ((ProfileContainerActivity) getActivity()).finishWithRouteUri("internal://your_account"));
        // The privacy screen is stacked on top here instead of being routed through the host,
        // unlike the account button.
        getView().findViewById(R.id.btnProfilePrivacyManagementView).setOnClickListener(view -> openPrivacyManagement());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Cancelled results and unlisted request codes are
        // ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Add car
                case 236:
                    // Shows the overlay first. Only if a car was actually added does it reload the
                    // profile and flag the host, so that screens behind it refresh.
                    LoadingHelper.getFacade(getActivity()).show();
                    if (AddCarContainerActivity.isAddCarPerformed(data)) {
                        getPresenter().loadProfile();
                        ((ProfileContainerActivity) getActivity()).setRefreshRequired(true);
                    }
                    break;
                // Car selection
                case 232:
                    // Car selection shows no overlay; it reloads and flags the host only when an
                    // option changed.
                    if (CarSelectionActivity.isOptionChangedResult(data)) {
                        getPresenter().loadProfile();
                        ((ProfileContainerActivity) getActivity()).setRefreshRequired(true);
                    }
                    break;
                // Configuration import
                case 222:
                    LoadingHelper.getFacade(getActivity()).show();
                    // A successful import leaves the profile: the host finishes and carries the
                    // configuration id out.
                    String configID = LoadConfigActivity.getResultChatCommand(data);
                    ((ProfileContainerActivity) getActivity()).finishWithConfigId(configID);
                    break;
                // Social login
                case 227:
                    // Links the returned social account, by id and provider, to the user id of the
                    // current session.
                    DecodeSAMLResponseUserDto user = LoginActivity.getSocialUser(data);
                    getPresenter().linkSocialAccount(UserSessionManager.getInstance().getUserId(), user.getId(), user.getProvider());
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu is needed for onCreateOptionsMenu to run; that is where this fragment
        // installs its toolbar and logout button.
        setHasOptionsMenu(true);
        TrackingUtils.trackScreen(TrackingSections.formatWithMarket("fiat:%s:user"));

        // Keys must match the provider strings used in socialContainers and socialLoginButtons
        // exactly, including case, because bindSocialLogin looks actions up by those keys. This
        // map is built in onCreate, before onViewCreated builds the other two.
        socialTrackingActions = new HashMap<>();
        socialTrackingActions.put("Facebook",
                () -> TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), "cta:facebook-login", "facebook-login"));
        socialTrackingActions.put("Googleplus",
                () -> TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), "cta:google-login", "goolge-login"));
        socialTrackingActions.put("LinkedIn",
                () -> TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), "cta:linkedin-login", "linkedin-login"));
        socialTrackingActions.put("Twitter",
                () -> TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), "cta:twitter-login", "twitter-login"));
        socialTrackingActions.put("Yahoo",
                () -> TrackingUtils.trackEvent(TrackingSections.formatWithMarket("fiat:%s:user"), "cta:yahoo-login", "yahoo-login"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Shows the back-and-title toolbar under TAG, then adds a logout text view to its right
        // container.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(getString(R.string.section_title_user_profile)) {
            @Override
            public void apply(ToolbarHelper.ToolbarBundle bundle) {
                super.apply(bundle);
                View view = bundle.inflater.inflate(R.layout.toolbar_part_text, null);
                ((TextView) view.findViewById(R.id.text)).setText(R.string.logout_label);
                view.setActivated(true);
                // UserProfileNewFragment.this is needed because inside the anonymous command plain
                // this would be the command. A tap shows the overlay and starts the presenter's
                // logout.
                view.setOnClickListener(v -> {
                    LoadingHelper.getFacade(UserProfileNewFragment.this.getActivity()).show();
                    UserProfileNewFragment.this.getPresenter().logout();
                });
                bundle.rightContainer.addView(view);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_userprofile_new, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any overlay still showing when the fragment is destroyed, so it does not outlive
        // the screen.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the activities this fragment starts.
        getPresenter().loadProfile();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every widget field stays null until this runs, and the lifecycle methods above depend on
        // these lookups.
        recallsContainer = view.findViewById(R.id.container_recalls);
        recallIndicatorContainer = view.findViewById(R.id.container_recall_indicator);
        recallsPager = view.findViewById(R.id.pager_recalls);
        welcomeLabel = view.findViewById(R.id.profileUserNameLabelView);
        modifyProfileButton = view.findViewById(R.id.btnModifyProfileView);
        fullNameLabel = view.findViewById(R.id.profileUserNameAndSurnameLabelView);
        phoneLabel = view.findViewById(R.id.profileUserPhoneNumberView);
        emailLabel = view.findViewById(R.id.profileUserEmailView);
        socialDisclaimerLabel = view.findViewById(R.id.profileSocialDisclaimerView);
        importConfigurationButton = view.findViewById(R.id.btnProfileImportConfigurationView);
        addCarButton = view.findViewById(R.id.btnProfileAddCarView);
        addPreferredCarButton = view.findViewById(R.id.btnProfileAddPreferredCarView);

        facebookButton = view.findViewById(R.id.welcome_btn_login_social_facebook);
        googleButton = view.findViewById(R.id.welcome_btn_login_social_google);
        linkedInButton = view.findViewById(R.id.welcome_btn_login_social_linkedin);
        tweetButton = view.findViewById(R.id.welcome_btn_login_social_tweet);
        yahooButton = view.findViewById(R.id.welcome_btn_login_social_yahoo);

        facebookContainer = view.findViewById(R.id.welcome_btn_login_social_container_facebook);
        googleContainer = view.findViewById(R.id.welcome_btn_login_social_container_google);
        linkedInContainer = view.findViewById(R.id.welcome_btn_login_social_container_linkedin);
        tweetContainer = view.findViewById(R.id.welcome_btn_login_social_container_tweet);
        yahooContainer = view.findViewById(R.id.welcome_btn_login_social_container_yahoo);

        // Provider keys map to the containers that bindSocialLogin shows or hides.
        socialContainers = new HashMap<>();
        socialContainers.put("Facebook", facebookContainer);
        socialContainers.put("Googleplus", googleContainer);
        socialContainers.put("LinkedIn", linkedInContainer);
        socialContainers.put("Twitter", tweetContainer);
        socialContainers.put("Yahoo", yahooContainer);

        // The same keys map to the buttons. The key is also the provider name passed to
        // LoginActivity on a tap.
        socialLoginButtons = new HashMap<>();
        socialLoginButtons.put("Facebook", facebookButton);
        socialLoginButtons.put("Googleplus", googleButton);
        socialLoginButtons.put("LinkedIn", linkedInButton);
        socialLoginButtons.put("Twitter", tweetButton);
        socialLoginButtons.put("Yahoo", yahooButton);

        // These recyclers are configured later, in onActivityCreated.
        configurationRecycler = view.findViewById(R.id.profileConfigurationRecyclerView);
        ownedCarRecycler = view.findViewById(R.id.profileOwnedCarRecyclerView);
        preferredCarRecycler = view.findViewById(R.id.profilePreferredCarRecyclerView);
    }

    @Override
    public void clearProfile() {
        // Only hides the overlay; the labels and lists keep whatever they showed.
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void showFailure(String message, Throwable failure) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Passing this as the listener means the dialog's retry button calls
        // onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError(this, message, failure, this);
    }

    @Override
    public void onErrorRetryButtonClick(String message, int dialogId) {
        // The overlay is shown only for messages that ErrorRetryUtils flags; the presenter retries
        // either way.
        if (ErrorRetryUtils.shouldShowLoading(message)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void showNetworkError(String message, Throwable cause) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Network errors show the auth error dialog rather than a retry dialog, and its button
        // leads to onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, cause, this);
    }

    @Override
    public void showMessage(String message) {
        // Shows the message through ErrorRetryUtils, with no overlay change and no retry.
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void showCampaignDialog(int campaignId) {
        // The id is stored before the dialog opens, because the positive callback reads it from
        // this field.
        pendingCampaignId = campaignId;
        GenericTwoBtnDialogFragment.newInstance(
                getString(R.string.generic_alert),
                getString(R.string.campaign_dialog_title),
                getString(R.string.campaign_dialog_yes),
                getString(R.string.campaign_dialog_not),
                0,
                this
        ).show(getActivity().getSupportFragmentManager(), GenericSingleBtnDialogFragment.TAG);
    }

    /*************************** GenericTwoBtnDialogListener Methods ****************************/

    @Override
    public void onPositive(int dialogId, Parcelable data) {
        // Confirms only for dialog id 0, the same value passed when the campaign dialog is
        // created.
        if(dialogId == 0){
            getPresenter().confirmCampaign(pendingCampaignId);
        }
    }

    /**
     * Declining does nothing: the campaign stays unconfirmed and pendingCampaignId keeps its value
     * until the next dialog.
     */
    @Override
    public void onNegative(int dialogId, Parcelable data) {

    }
}
