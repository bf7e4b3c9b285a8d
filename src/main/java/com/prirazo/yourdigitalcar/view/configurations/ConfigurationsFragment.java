/*
 * Shows the user's saved car configurations, with one tab per key of the view model's
 * configuration map and the selected tab's items in a RecyclerView. Views are bound in
 * onViewCreated, and the adapter, action helper and bottom bar are built in onActivityCreated,
 * which then asks the presenter to load. The presenter answers through the IConfigurationsView
 * callbacks, which hide the loading overlay and rebuild the tabs and list from the view model.
 * User actions from rows, dialogs and the bottom bar show the overlay first and then call the
 * presenter. The selected tab's position picks the car avatar kept in the view model, which the
 * test-drive, import and share actions read.
 */
package com.prirazo.yourdigitalcar.view.configurations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.presenter.bot.command.LoadConfigBotCommand;
import com.prirazo.yourdigitalcar.presenter.configurations.ConfigurationsPresenter;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IConfigurationsPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.booktestdrive.BookTestDriveActivity;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.configurations.adapter.ConfigurationsAdapter;
import com.prirazo.yourdigitalcar.view.configurations.helper.ConfigurationsActionHelper;
import com.prirazo.yourdigitalcar.view.dialog.generic.ShareConfigurationDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IConfigurationsView;
import com.prirazo.yourdigitalcar.view.loadconfiguration.LoadConfigActivity;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarController;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarTrackingManager;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.taxesco2.TaxesCO2DetailDialogFragment;
import com.prirazo.yourdigitalcar.view.ui.CustomBottomBar;
import com.prirazo.yourdigitalcar.view.ui.CustomFontTabLayout;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpaceVerticalFinalItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ConfigurationsViewModel;
import com.google.android.material.tabs.TabLayout;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Besides being the presenter's view, the fragment listens for adapter row events, retry and auth
 * error dialog buttons, and the config detail dialog; getPresenter and getViewModel come from the
 * MVP base fragment.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = ConfigurationsPresenter.class)
public class ConfigurationsFragment extends AMVPPresenterFragment<ConfigurationsViewModel, IConfigurationsPresenter> implements IConfigurationsView, ErrorRetrySingleButtonListener, ConfigurationsAdapter.IConfigurationViewHolderListener, ErrorAuthSingleButtonListener, ConfigDetailDialogFragment.ConfigDetailDialogListener {

    /**
     * Serves as the toolbar key in onCreateOptionsMenu and as the menu title in onResume.
     */
    public static final String TAG = ConfigurationsFragment.class.getSimpleName();

    /**
     * Built in onActivityCreated around the presenter and this fragment; showActionSheet
     * dispatches through it, so it must not run earlier.
     */
    private ConfigurationsActionHelper actionHelper;

    /**
     * Starts with an empty list; setItems replaces its content on every load and tab change.
     */
    private ConfigurationsAdapter adapter;

    private View noConfigurationsView;
    /**
     * The host activity cast to IBottomBarController; setupBottomBar fails with a
     * ClassCastException if the host does not implement it.
     */
    private IBottomBarController bottomBarController;

    private RecyclerView recyclerConfigurations;
    private CustomFontTabLayout configurationsTabLayout;

    /**
     * Return instance of ConfigurationsFragment
     *
     * @return ConfigurationsFragment instance
     */
    public static ConfigurationsFragment newInstance() {
        // No arguments are read back, so the bundle stays empty.
        Bundle arguments = new Bundle();
        ConfigurationsFragment fragment = new ConfigurationsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The main call-to-action of the bottom bar opens the import screen through onImportClick.
     */
    private void setupBottomBar() {
        bottomBarController = (IBottomBarController) getActivity();
        bottomBarController.onBottomBarTitle("action_bottom_bar_configurations");
        CustomBottomBar.BottomBarMainCta mainCta = new CustomBottomBar.BottomBarMainCta(R.drawable.close_accordion,
                getString(R.string.bottombar_main_cta_label_configurations), cta -> onImportClick());
        bottomBarController.onMainCtaSelected(mainCta);
    }

    /**
     * The overlay stays up until a view callback such as showConfigurationsEmpty or showFailure
     * hides it.
     */
    private void loadConfigurations() {
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().loadConfigurations();
    }

    @Override
    public void onLegalNoteClick(String legalNote) {
        TaxesCO2DetailDialogFragment dialog = TaxesCO2DetailDialogFragment.newInstance(legalNote);
        dialog.show(getActivity().getSupportFragmentManager(), TaxesCO2DetailDialogFragment.TAG);
    }

    @Override
    public void showConfigurationsEmpty() {
        LoadingHelper.getFacade(getActivity()).hide();
        List<CharSequence> list = new ArrayList<>();
        if (getViewModel().getConfigurations() != null && !getViewModel().getConfigurations().isEmpty()) {
            list.addAll(getViewModel().getConfigurations().keySet());
            getViewModel().setCarAvatar(carAvatarForTab(0));
        }
        if (!list.isEmpty()) {
            populateTabs(list);
            List<AConfigurationItemModelView> configurationItemModelViews = getViewModel().getConfigurations().get(configurationsTabLayout.getTabAt(configurationsTabLayout.getSelectedTabPosition()).getTag());
            showConfigurationItems(configurationItemModelViews);
            noConfigurationsView.setVisibility(View.GONE);
            configurationsTabLayout.setVisibility(View.VISIBLE);
            recyclerConfigurations.setVisibility(View.VISIBLE);
        } else {
            // The tab list is still rebuilt from an empty list so tabs from an earlier load
            // disappear, and the layout is hidden afterwards because populateTabs always makes it
            // visible.
            populateTabs(list);
            showConfigurationItems(new ArrayList<>());
            getViewModel().setCarAvatar(null);
            noConfigurationsView.setVisibility(View.VISIBLE);
            configurationsTabLayout.setVisibility(View.GONE);
            recyclerConfigurations.setVisibility(View.GONE);
        }

    }

    @Override
    public void showFailure(String description, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, description, throwable, this);
    }

    @Override
    public void showActionSheet(StandardActionInfo actionInfo) {
        actionHelper.dispatch(actionInfo);
    }

    @Override
    public void onAddRequested(CarConfigurationModelView carConfigurationModelView) {
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().renameConfigurationItem(carConfigurationModelView.getConfigurationId(), carConfigurationModelView.getCarCode());
    }

    @Override
    public void onSaveRequested(CarConfigurationModelView carConfigurationModelView) {
        // The tracking calls run before the avatar check, so a tap is tracked even when no test
        // drive screen opens.
        TrackingUtils.trackAction(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:your-configuration"), "cta:test-drive-request", "test-drive-request");
        TrackingUtils.trackState(TrackingSections.formatWithMarket("fiat:%s:contact:test-drive-request"));
        // Nothing is launched when no car avatar is set for the selected tab.
        if (getViewModel().getCarAvatar() == null) {
            return;
        }
        // All vehicle data comes from the avatar of the selected tab, not from the configuration
        // row that was tapped; the avatar id is passed in two argument positions.
        BookTestDriveActivity.launch(getActivity(), getViewModel().getCarAvatar().getVehicleModel(), getViewModel().getCarAvatar().getTrackingVehicleName(), getViewModel().getCarAvatar().getVehicleMvs(), false, getViewModel().getCarAvatar().getId(), getViewModel().getCarAvatar().getGenericCode(), getViewModel().getCarAvatar().getId());
    }

    @Override
    public void onErrorAuthButtonClick(int errorCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void showConfigurationsProgress() {
        LoadingHelper.getFacade(getActivity()).show();
        IMenuController.class.cast(getActivity()).close();
        getPresenter().loadConfigurations();
    }

    @Override
    public void hideConfigurationsProgress() {
        LoadingHelper.getFacade(getActivity()).show();
        IMenuController.class.cast(getActivity()).close();
        getPresenter().loadConfigurations();
    }

    /**
     * A null list from a map lookup with an unknown tag is passed straight to the adapter.
     */
    public void showConfigurationItems(List<AConfigurationItemModelView> configurations) {
        adapter.setItems(configurations);
    }

    /**
     * The selected position is read before removeAllTabs clears it. On the first load it is -1,
     * getTabAt returns null, and the first tab, selected by addTab when i is 0, stays selected.
     */
    private void populateTabs(List<CharSequence> avatarNames) {
        configurationsTabLayout.setVisibility(View.VISIBLE);
        configurationsTabLayout.setTabMode(TabLayout.GRAVITY_FILL);
        int selectedTabPosition = configurationsTabLayout.getSelectedTabPosition();
        configurationsTabLayout.removeAllTabs();
        for (int i = 0; i < avatarNames.size(); i++) {
            TabLayout.Tab newTab = configurationsTabLayout.newTab();
            CharSequence avatarName = avatarNames.get(i);
            newTab.setText(SymbolUiUtils.buildFormattedText(getContext(), avatarName, getContext().getResources().getDimensionPixelSize(R.dimen.wishlist_tabl_text_size), ContextCompat.getColor(getContext(), R.color.textColorNormal)));
            // The tag holds the raw map key, so lookups in getConfigurations work by tag while the
            // text carries formatting.
            newTab.setTag(avatarName);
            configurationsTabLayout.addTab(newTab, i == 0);
        }
        if (configurationsTabLayout.getTabAt(selectedTabPosition) != null) {
            configurationsTabLayout.getTabAt(selectedTabPosition).select();
        }
    }

    /**
     * The tab position is used as an index into the vehicle list, so both lists must share the
     * same order. With 3 vehicles, position 3 or an empty list gives null.
     */
    private CarAvatarModelView carAvatarForTab(int selectedTabPosition) {
        if (CollectionUtils.isNotEmpty(getViewModel().getVehicleOfConfigurations()) && selectedTabPosition < getViewModel().getVehicleOfConfigurations().size()) {
            return GetModelsConverter.toCarAvatarModelView(getViewModel().getVehicleOfConfigurations().get(selectedTabPosition));
        }
        return null;
    }

    @Override
    public void onImportClick() {
        LoadConfigActivity.start(this, getViewModel().getCarAvatar());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        actionHelper = new ConfigurationsActionHelper(new ConfigurationsActionHelper.ConfigurationsActionBundle(getPresenter(), this));

        adapter = new ConfigurationsAdapter(getContext(), new ArrayList<>(), this);
        recyclerConfigurations.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerConfigurations.setAdapter(adapter);
        // Adds bottom space after the last row so it is not hidden under the bottom bar's main
        // action.
        recyclerConfigurations.addItemDecoration(new SpaceVerticalFinalItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.scroll_content_with_bottombar_main_action_margin_bottom)));
        setupBottomBar();

        loadConfigurations();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222: request code used when launching LoadConfigActivity
        if (Activity.RESULT_OK == resultCode && 222 == requestCode) {
            LoadingHelper.getFacade(getActivity()).show();
            String result = LoadConfigActivity.getResultChatCommand(data);
            getPresenter().onSearchQuery(result);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu, which sets the toolbar title, would not be called.
        setHasOptionsMenu(true);
        TrackingUtils.trackState(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:your-configuration"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneTitleCommand(getString(R.string.section_title_user_configurations)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_configurations, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof IMenuController) {
            ((IMenuController) getActivity()).setTitle(TAG);
        }
        if (getActivity() instanceof IBottomBarTrackingManager) {
            IBottomBarTrackingManager.class.cast(getActivity()).trackBottomBarEvent("fiat:%s:shopping-tools:your-configuration");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noConfigurationsView = view.findViewById(R.id.no_configurations);
        configurationsTabLayout = (CustomFontTabLayout) view.findViewById(R.id.configurations_tab_layout);
        recyclerConfigurations = (RecyclerView) view.findViewById(R.id.recycler_configurations);
        configurationsTabLayout.setTypefaces(TypefaceUtils.getTypeface(getContext(), "font/OpenSans-Regular.ttf"), TypefaceUtils.getTypeface(getContext(), "font/OpenSans-SemiBold.ttf"));
        configurationsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getViewModel().setCarAvatar(carAvatarForTab(tab.getPosition()));
                // The map is only non-null here when tabs exist, because tabs are built only from
                // its keys.
                showConfigurationItems(getViewModel().getConfigurations().get(tab.getTag()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onShare(CarConfigurationModelView carConfigurationModelView) {
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().onConfigurationClicked(carConfigurationModelView);
    }

    @Override
    public void refreshConfigurations() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).close();
        }
        LoadingHelper.getFacade(getActivity()).hide();
        Toast.makeText(getActivity(), getString(R.string.main_screen_config_imported_label, UserSessionManager.getInstance().getUser().getFirstName()), Toast.LENGTH_LONG).show();
        loadConfigurations();
    }

    @Override
    public void onErrorRetryButtonClick(String errorCode, int errorAction) {
        if (ErrorRetryUtils.shouldShowLoading(errorCode)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onConfigurationDeleted(CarConfigurationModelView carConfigurationModelView) {
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().onConfigurationDeleted(carConfigurationModelView);
    }

    @Override
    public void showNetworkError(String title, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void onActionClick(StandardActionInfo actionInfo, int position) {
        getPresenter().onConfigurationAction(position, configurationsTabLayout.getTabAt(configurationsTabLayout.getSelectedTabPosition()).getTag().toString(), actionInfo);
    }

    @Override
    public void showConfigurationSummary(CarConfigurationModelView carConfigurationModelView, String layoutUrl) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Nothing is shown when no car avatar is set, as in onSaveRequested.
        if (getViewModel().getCarAvatar() == null) {
            return;
        }
        ShareConfigurationDialogFragment.show(getActivity(), getViewModel().getCarAvatar().getVehicleModel(), carConfigurationModelView.getConfigurationId(), layoutUrl);
    }

    @Override
    public void showCarAvatar(CarAvatarModelView carAvatar, CarConfigurationModelView carConfiguration) {
        LoadingHelper.getFacade(getActivity()).hide();
        if (carAvatar.isDigital()) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(getId(), ChatBotFragment.newInstance(carAvatar, new LoadConfigBotCommand(carAvatar, carConfiguration)), ChatBotFragment.TAG).commit();
        } else {
            LoadingHelper.getFacade(getActivity()).show();
            getPresenter().onAvatarSelected(carAvatar, carConfiguration.getConfigurationId());
        }
    }
}
