/*
 * Shows dealers on a Google map inside a fragment, with two tabs that switch between an assistance
 * list and a dealer list, each narrowed by its own filter set kept in DealerMapViewModel. User
 * actions such as a tab change, a place search, a filter change, a marker tap or a card button go
 * to IDealerMapPresenter, which loads data and calls back through view methods: centerOnUser
 * redraws the markers, showFailure and showNetworkError report errors, and showDealerMarkers opens
 * details. MapHelper wraps the MapView and position requests and receives every lifecycle
 * callback, while MarkerHelper holds markers and selection across view recreation. The init type
 * in the arguments picks both the card helper and the toolbar style.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.presenter.dealer.DealerMapPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerMapPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.view.dealer.interfaces.IDealerNavigationFragment;
import com.prirazo.yourdigitalcar.view.dealer.poi.DealerPoiCardHelper;
import com.prirazo.yourdigitalcar.view.dealer.poi.DealerPoiCardSelectionHelper;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericErrorDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.generic.PlaceSuggestionFragment;
import com.prirazo.yourdigitalcar.view.interfaces.IDealerMapView;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarController;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarTrackingManager;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.ui.CustomFontTabLayout;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.MapHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.MarkerHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.PositionHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.ui.poi.abstracts.APoiCardHelper;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiContainerBinder;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.DealerMapViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Fragment bound by annotation to DealerMapPresenter; it is the map view, the POI card binder, the
 * place-suggestion and filter callback target, and the listener for error dialogs, so many dialogs
 * and child fragments report back into this one instance.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = DealerMapPresenter.class)
public class DealerMapFragment extends AMVPPresenterFragment<DealerMapViewModel, IDealerMapPresenter> implements IDealerMapView, IPoiContainerBinder, OnMapReadyCallback, PlaceSuggestionFragment.PlaceSuggestionDialogListener, PositionHelper.PermissionListener, ErrorRetrySingleButtonListener, IDealerFiltersUpdateCallbacks, ErrorAuthSingleButtonListener, IDealerNavigationFragment
{
    public static final String TAG = "DealerMapFragment";
    /**
     * Argument key for the tab mode; newInstance never writes it, so fragments built that way read
     * the BOTH_TAGS default.
     */
    private static final String TAB_MODE = "TAB_MODE";
    /**
     * Saved-state key that keeps tabListenerEnabled across recreation, so tab changes keep
     * relocating the user after rotation once focusDealerMarker has enabled them.
     */
    private static final String PERSISTANCE_TAB_LISTENER_ENABLED = "persistance_tab_listener_enabled";
    /**
     * Argument key holding one of the three TYPE_ values below; onActivityCreated and
     * onCreateOptionsMenu both switch on it.
     */
    private static final String INIT_TYPE = "init_type";
    private static final String TYPE_NORMAL = "type_normal";
    private static final String TYPE_SECOND_LEVEL = "type_second_level";
    private static final String TYPE_SELECTION = "type_selection";
    /**
     * Argument key for the starting tab position (0 or 1), not a tab tag.
     */
    private static final String TYPE_SELECTED_DEALER = "dealer_tab_selected";

    private ImageButton filtersButton;
    private View inputSearchPlaceView;
    private View headerLayout;
    private ViewGroup poiCardContainer;

    /**
     * Chosen in onActivityCreated from initType; only TYPE_NORMAL, TYPE_SECOND_LEVEL and
     * TYPE_SELECTION assign it, and centerOnUser, the map listeners and onDestroyView all call it.
     */
    private APoiCardHelper poiCardHelper;
    private MapHelper mapHelper;
    /**
     * Created in onCreate rather than with the view, so markers and selection state live as long
     * as the fragment and are saved in onSaveInstanceState.
     */
    private MarkerHelper markerHelper;
    private IBottomBarController bottomBarController;
    private CustomFontTabLayout tabLayout;

    /**
     * Gates whether selecting a tab triggers locateUser; it starts false, is set by
     * focusDealerMarker and is restored from saved state.
     */
    private boolean tabListenerEnabled;
    private String initType;
    /**
     * Tab mode from the arguments; any value other than BOTH_TAGS hides the tab strip in
     * onViewCreated.
     */
    private int tabMode = com.prirazo.yourdigitalcar.view.dealer.DealerMapFragment.BOTH_TAGS;
    /**
     * BOTH_TAGS and PRE_SALES_TAG share the value 2; the tags 1 and 2 are the values stored on
     * tabs and passed to the presenter as the tab type.
     */
    private static final int BOTH_TAGS = 2;
    private static final int AFTER_SALES_TAG = 1;
    private static final int PRE_SALES_TAG = 2;
    /**
     * Position of the tab to select (0 for the pre-sales tab, 1 for after-sales), kept in step
     * with the selected tag by updateSelectedTab and read by updateFiltersIcon.
     */
    private int dealerTabSelected;

    @Override
    public void resetContainer() {
        // Resetting the card container only drops the marker highlight; the card itself is cleared
        // elsewhere through poiCardHelper.clear.
        markerHelper.clearSelection();
    }

    /**
     * Builds the two tabs, tags them with their type, then registers the listener and selects the
     * starting tab; the pre-sales tab goes in at position 0 and after-sales at 1, which is the
     * mapping updateSelectedTab relies on.
     */
    public void setupTabs() {
        TabLayout.Tab preSalesTab = tabLayout.newTab();
        preSalesTab.setText(R.string.dealer_map_tab_assistance_label);
        preSalesTab.setTag(PRE_SALES_TAG);

        TabLayout.Tab afterSalesTab = tabLayout.newTab();
        afterSalesTab.setText(R.string.dealer_map_tab_dealers_label);
        afterSalesTab.setTag(AFTER_SALES_TAG);

        // Both tabs are added before the listener exists, so this initial selection triggers
        // neither tracking nor a location request.
        tabLayout.addTab(preSalesTab, true);
        tabLayout.addTab(afterSalesTab, false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is unboxed with a cast, so every tab in this layout must carry an
                // Integer tag or this throws.
                if (PRE_SALES_TAG == (int) tab.getTag()) {
                    TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("acme:%s:shopping-tools:dealer-locator"), "content:dealer-after-sales", "dealer-after-sales");
                } else if (AFTER_SALES_TAG == (int) tab.getTag()) {
                    TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("acme:%s:shopping-tools:dealer-locator"), "content:dealer", "dealer");
                }

                // Only once focusDealerMarker or restored state has enabled the flag does a tab
                // change re-fetch the position and reload dealers for the new tab.
                if (tabListenerEnabled) {
                    locateUser();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after the listener is registered, so choosing position 1 fires onTabSelected and
        // its tracking, while position 0 is already selected and fires only the reselect callback;
        // an index outside 0..1 gives no tab and fails here.
        tabLayout.getTabAt(dealerTabSelected).select();
    }

    /**
     * Converts the selected tab's tag into its position: tag 2 (pre-sales) becomes 0 and tag 1
     * (after-sales) becomes 1, with any other tag falling back to 0.
     */
    private void updateSelectedTab() {
        switch (getSelectedTabType()) {
            case PRE_SALES_TAG:
                dealerTabSelected = 0;
                break;
            case AFTER_SALES_TAG:
                dealerTabSelected = 1;
                break;
            default:
                dealerTabSelected = 0;
        }
    }

    /**
     * Returns true when at least one filter in the list is enabled; a null or empty list counts as
     * no active filters.
     */
    private boolean hasActiveFilters(List<DealerFiltersModelView> dealerFiltersModelList) {
        if (CollectionUtils.isEmpty(dealerFiltersModelList)) {
            return false;
        }

        for (DealerFiltersModelView filter : dealerFiltersModelList) {
            if (filter.isEnabled()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the tag of the currently selected tab and treats a missing tag as PRE_SALES_TAG; tabs
     * must already exist and one must be selected, so this is only usable after setupTabs.
     */
    private int getSelectedTabType() {
        Integer selectedTabType = (Integer) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag();

        if (selectedTabType == null) {
            selectedTabType = PRE_SALES_TAG;
        }

        return selectedTabType;
    }

    @Override
    public void onDealerSelected(int tabMode, GetDealerDataResponseDto dealerItem) {
        // The presenter is told first; the camera move waits for the map to be ready and then
        // zooms to the dealer's company coordinates at level 14.
        getPresenter().onDealerMarkerSelected(tabMode, dealerItem);

        mapHelper.getMapView().getMapAsync(googleMap -> {
            // Tracking is switched off before the camera moves, and the destination becomes the
            // current search position so later searches start from the dealer.
            mapHelper.setTrackingEnabled(false);
            LatLng dest = GetDealerConverter.toLatLng(dealerItem.getInfo().getCompanyCoords());
            getViewModel().setCurrentSearchPosition(dest);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(dest, 14));
        });
    }

    private void setupBottomBar() {
        // Only a host activity that implements IBottomBarController gets the title and a null main
        // CTA; other hosts skip bottom-bar setup.
        if (getActivity() instanceof IBottomBarController) {
            bottomBarController = (IBottomBarController) getActivity();
            bottomBarController.onBottomBarTitle("action_bottom_bar_dealers");
            bottomBarController.onMainCtaSelected(null);
        }
    }

    /**
     * Reads the filter list and up to three on/off toggles for the selected tab: on pre-sales F1
     * is car workshop, F2 body workshop and F3 is always false; on after-sales they are
     * authorised, dealership and business center.
     */
    private void showFiltersFragment() {
        List<DealerFiltersModelView> filters = (getSelectedTabType() == PRE_SALES_TAG) ?
                getViewModel().getPreSalesFilters() : getViewModel().getAfterSalesFilters();

        boolean isF1Active = (getSelectedTabType() == PRE_SALES_TAG) ?
                getViewModel().isCarWorkshopFilter() : getViewModel().isAuthorisedFilter();

        boolean isF2Active = (getSelectedTabType() == PRE_SALES_TAG) ?
                getViewModel().isBodyWorkshopFilter() : getViewModel().isDealershipFilter();

        boolean isF3Active = (getSelectedTabType() == PRE_SALES_TAG) ?
                false : getViewModel().isBusinessCenterFilter();

        // The filters screen is added on top of this fragment's own container and pushed on the
        // back stack, so back pops it; note the flags go to newInstance as F2, F1, F3 in that
        // order.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(getId(),
                        DealerFiltersFragment.newInstance(filters, isF2Active, isF1Active, isF3Active,
                                this,
                                getSelectedTabType()),
                        DealerFiltersFragment.FRAGMENT_TAG)
                .addToBackStack(DealerFiltersFragment.FRAGMENT_TAG)
                .commit();
    }

    /**
     * Opens the place search over this fragment's container on the back stack, with the current
     * tab type so suggestions match the tab; its result returns through onPlaceSelected.
     */
    private void showPlaceSuggestion() {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(getId(), PlaceSuggestionFragment.newInstanceForFilter(getSelectedTabType(), this), PlaceSuggestionFragment.TAG)
                .addToBackStack(PlaceSuggestionFragment.TAG)
                .commit();
    }

    /**
     * Shows loading, syncs dealerTabSelected with the selected tag, then asks MapHelper for a
     * position and reloads dealers for the current tab there.
     */
    private void locateUser() {
        LoadingHelper.getFacade(getActivity()).show();
        updateSelectedTab();
        mapHelper.requestPosition(new MapHelper.SafePositionListener() {
            @Override
            public void onPositionFound(LatLng location) {
                getPresenter().refreshDealersAt(location, getSelectedTabType());
            }

            @Override
            public void onPositionUnavailable() {
                // With no position the presenter still centers, and the GPS warning is shown only
                // while the fragment still has an activity, since the dialog needs its fragment
                // manager.
                getPresenter().centerOnUser();

                if (getActivity() != null) {
                    GenericSingleBtnDialogFragment.newInstance(getString(R.string.warning),
                            getString(R.string.gps_not_available),
                            getString(R.string.ok_button))
                            .show(getActivity().getSupportFragmentManager(), GenericErrorDialogFragment.TAG);
                }
            }
        });
    }

    @Override
    public boolean handleBackPressed() {
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("acme:%s:shopping-tools:dealer-locator"), "content:back", "back");
        // Returning false lets the caller carry on with its normal back handling after the back
        // click is tracked.
        return false;
    }

    @Override
    public void showMapLoading() {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void hideMapLoading() {
        LoadingHelper.getFacade(getActivity()).show();
    }

    /**
     * Clears any open card and refreshes the filter icon at once, then redraws markers for the
     * selected tab when the map is ready, skipping the redraw if the fragment was detached
     * meanwhile.
     */
    @Override
    public void centerOnUser() {
        poiCardHelper.clear();
        updateFiltersIcon();
        mapHelper.getMapView().getMapAsync(googleMap -> {
            if (!isAdded()) {
                return;
            }

            showPoisForTab(googleMap, getSelectedTabType());
        });
    }

    /**
     * Sets the filter button to its on icon when the current tab differs from the default state of
     * no group filter enabled and every type toggle on.
     */
    private void updateFiltersIcon() {
        if (getSelectedTabType() == 0) {
            return;
        }

        boolean currentFiltersAreActive = false;
        // Switches on the tab position, not the tag; for example on position 1 with dealership and
        // authorised on but business center off, the icon turns on even with no group filter
        // enabled.
        switch (dealerTabSelected) {
            case 0:
                currentFiltersAreActive = hasActiveFilters(getViewModel().getPreSalesFilters())
                        || !getViewModel().isCarWorkshopFilter()
                        || !getViewModel().isBodyWorkshopFilter();
                break;
            case 1:
                currentFiltersAreActive = hasActiveFilters(getViewModel().getAfterSalesFilters())
                        || !getViewModel().isAuthorisedFilter()
                        || !getViewModel().isDealershipFilter()
                        || !getViewModel().isBusinessCenterFilter();
                break;
            default:
                break;
        }

        filtersButton.setImageResource(currentFiltersAreActive ? R.drawable.filters_on : R.drawable.filters_off);
    }

    @Override
    public void onErrorAuthButtonClick(int status) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onDismiss() {
        // Called when the place search closes; it restores the header that the search click hid.
        headerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResetFilters() {
        // Reloads dealers at the last known map position for the current tab after filters are
        // reset.
        getPresenter().loadDealersAt(mapHelper.getLastLatLng(), getSelectedTabType());
    }

    /**
     * Runs after onViewCreated, so mapHelper, poiCardContainer and the views used below already
     * exist here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        switch (initType) {
            case TYPE_NORMAL:
            case TYPE_SECOND_LEVEL:
                poiCardHelper = new DealerPoiCardHelper(getActivity(), poiCardContainer, this);
                break;
            case TYPE_SELECTION:
                poiCardHelper = new DealerPoiCardSelectionHelper(getActivity(), poiCardContainer, this);
                break;
            default:
                break;
        }
        // The MapView needs onCreate before getMapAsync; onMapReady then installs the marker,
        // click and camera listeners.
        mapHelper.onCreate(savedInstanceState);
        mapHelper.getMapView().getMapAsync(this);
        // Any change to user tracking drops the stored search position, so later searches fall
        // back to the user's location.
        mapHelper.setTrackUserChangeListener(userEnabled -> getViewModel().setCurrentSearchPosition(null));
        mapHelper.setCustomLocationListener(new PositionHelper.CustomLocationListener() {
            @Override
            public void onPositionReceived(Location location) {
                // Location callbacks can arrive after detach; the guard keeps the presenter and
                // loading overlay from being touched without an activity.
                if (!isAdded()) {
                    return;
                }

                LoadingHelper.getFacade(getActivity()).show();
                getPresenter().loadDealers();
            }

            @Override
            public void onLocationChanged(Location location) {
                // Not used
            }
        });

        inputSearchPlaceView.setOnClickListener(view -> {
            showPlaceSuggestion();
            headerLayout.setVisibility(View.GONE);
        });
        filtersButton.setOnClickListener(view -> {
            showFiltersFragment();
        });
        setupBottomBar();
        // Tabs are set up after the bottom bar and listeners so the starting tab selection already
        // sees a ready map helper.
        setupTabs();

        // An initial load runs only when MapHelper has no last position yet; otherwise the
        // existing position drives later reloads.
        if (mapHelper.getLastLatLng() == null) {
            LoadingHelper.getFacade(getActivity()).show();
            getPresenter().loadDealers();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments must be present, which holds for fragments built by newInstance or
        // newInstanceWithMode; a missing tab mode falls back to BOTH_TAGS and a missing tab
        // position to 0.
        initType = getArguments().getString(INIT_TYPE);
        dealerTabSelected = getArguments().getInt(TYPE_SELECTED_DEALER, 0);
        tabMode = getArguments().getInt(TAB_MODE, BOTH_TAGS);

        markerHelper = new MarkerHelper();
        // MarkerHelper restores its own saved state from the same bundle that onSaveInstanceState
        // writes.
        markerHelper.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            tabListenerEnabled = savedInstanceState.getBoolean(PERSISTANCE_TAB_LISTENER_ENABLED);
        }

        TrackingUtils.trackPage(TrackingSections.formatWithMarket("acme:%s:shopping-tools:dealer-locator"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Toolbar style follows the init type: no navigation icon for normal, a back icon for
        // second level, a close icon and selection title for selection; other values leave the
        // toolbar unchanged.
        switch (initType) {
            case TYPE_NORMAL:
                ToolbarHelper.getFacade(getActivity())
                        .show(TAG, new NoneTitleCommand(getString(R.string.section_title_dealers,
                                "Acme")));
                break;
            case TYPE_SECOND_LEVEL:
                ToolbarHelper.getFacade(getActivity())
                        .show(TAG, new BackTitleCommand(getString(R.string.section_title_dealers,
                                "Acme")));
                break;
            case TYPE_SELECTION:
                ToolbarHelper.getFacade(getActivity())
                        .show(TAG, new CloseTitleCommand(getString(R.string.section_title_dealer_selection)));
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dealer_map, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading is hidden before the map is destroyed so no overlay stays on the activity after
        // this fragment goes away.
        LoadingHelper.hideLoading(getActivity());
        mapHelper.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cards are cleared while the container view still exists, before super tears the view
        // down.
        poiCardHelper.clear();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The remaining callbacks forward each lifecycle event to MapHelper, as a MapView needs
        // every one of them to work.
        mapHelper.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapHelper.onResume();

        if (getActivity() instanceof IMenuController) {
            ((IMenuController) getActivity()).setTitle(TAG);
        }

        if (getActivity() instanceof IBottomBarTrackingManager) {
            // Reports the bottom-bar page view on each resume when the host activity supports it.
            IBottomBarTrackingManager.class.cast(getActivity())
                    .trackBottomBarEvent("acme:%s:shopping-tools:dealer-locator");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapHelper.onSaveInstanceState(outState);
        markerHelper.onSaveInstanceState(outState);
        // MapHelper and MarkerHelper write their own entries first; the tab-listener flag is added
        // beside them.
        outState.putBoolean(PERSISTANCE_TAB_LISTENER_ENABLED, tabListenerEnabled);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapHelper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapHelper.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputSearchPlaceView = view.findViewById(R.id.dealer_input_search_place);
        headerLayout = view.findViewById(R.id.dealer_header_layout);
        filtersButton = view.findViewById(R.id.dealer_map_filters);
        tabLayout = view.findViewById(R.id.dealer_map_tab_layout);
        tabLayout.setTypefaces(TypefaceUtils.getTypeface(getContext(), "font/OpenSans-Regular.ttf"),
                TypefaceUtils.getTypeface(getContext(), "font/OpenSans-SemiBold.ttf"));
        // A fresh MapHelper is made with each view, attached to this fragment and bound to the map
        // and center-on-user views, so state from an older view is restored only through
        // savedInstanceState.
        mapHelper = new MapHelper(this);
        mapHelper.attachFragment(this, savedInstanceState);
        mapHelper.initialize(view.findViewById(R.id.dealer_map),
                view.findViewById(R.id.dealer_checkbox_center_user_position), savedInstanceState);
        poiCardContainer = view.findViewById(R.id.dealer_poi_info_card_container);

        // Only BOTH_TAGS shows the tabs; with any other mode they are hidden but still exist, so
        // getSelectedTabType keeps reading the selected hidden tab.
        if (tabMode != BOTH_TAGS) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map can become ready after detach, in which case no listeners are set.
        if (!isAdded()) {
            return;
        }
        setupMapListeners(googleMap);
    }

    private void setupMapListeners(GoogleMap googleMap) {
        // Every marker must carry a DealerPoiModelView tag; the card is shown with the last map
        // position and the camera moves to the dealer shifted by map_marker_center_offset pixels
        // on the vertical axis.
        googleMap.setOnMarkerClickListener(marker -> {
            DealerPoiModelView dealer = (DealerPoiModelView) marker.getTag();
            poiCardHelper.showCard(dealer, mapHelper.getLastLatLng());
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(AndroidMapUtils.offsetLatLng(googleMap,
                    AndroidMapUtils.toLatLng(dealer), 0,
                    getResources().getDimensionPixelSize(R.dimen.map_marker_center_offset))));
            // Returning true consumes the tap, so the map skips its default marker handling such
            // as centering and the info window.
            return true;
        });
        googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) latLng -> poiCardHelper.clear());
        // Only camera moves started by a user gesture close the card and stop tracking; moves made
        // by this code through moveCamera keep both.
        googleMap.setOnCameraMoveStartedListener((GoogleMap.OnCameraMoveStartedListener) reason -> {
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                poiCardHelper.clear();
                mapHelper.setTrackingEnabled(false);
            }
        });
    }

    @Override
    public void bindCardWithText(APoiModelView poi, String buttonTag) {
        // Dispatches card buttons by tag; both detail tags open details through the presenter,
        // differing only in the selection flag, and unknown tags do nothing.
        switch (buttonTag) {
            case "action_dealer_card_detail":
                getPresenter().onPoiSelected(poi, false);
                break;
            case "action_dealer_card_btn_email":
                // Email and call buttons cast the POI to DealerPoiModelView, so these tags only
                // work on dealer cards.
                ExternalIntentManager.sendEmail(getActivity(), DealerPoiModelView.class.cast(poi).getDealerMail(), "", "", true);
                break;
            case "action_dealer_card_btn_call":
                TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("acme:%s:shopping-tools:dealer-locator"), "cta:click-to-call", "click-to-call");
                ExternalIntentManager.dialPhone(getActivity(), DealerPoiModelView.class.cast(poi).getPhoneNumber());
                break;
            case "action_dealer_card_btn_navigation":
                ExternalIntentManager.openInGoogleMaps(getActivity(), AndroidMapUtils.toLatLng(poi));
                break;
            case "action_dealer_card_detail_selection":
                getPresenter().onPoiSelected(poi, true);
                break;
            case "action_dealer_card_selection":
                // Selection is passed to the host only when it implements
                // IDealerActivityResultListener; in other hosts the tap has no effect.
                if (getActivity() instanceof IDealerActivityResultListener) {
                    IDealerActivityResultListener.class.cast(getActivity()).onPoiSelected((DealerPoiModelView) poi);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showFailure(String failure, Throwable e) {
        // Loading is hidden before the retry dialog appears; the retry button comes back through
        // onErrorRetryButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, failure, e, this);
    }

    @Override
    public void showNetworkError(String failure, Throwable e) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, e, this);
    }

    @Override
    public void focusDealerMarker(int tabMode) {
        try {
            tabLayout.getTabAt(tabMode).select();
        } catch (Exception e) {
            Logger.d(e);
        }
        // The flag is set after the select call, so this call's own tab change starts locateUser
        // only if the flag was already true; later tab changes always do.
        tabListenerEnabled = true;

        updateSelectedTab();
        mapHelper.requestPosition(new MapHelper.SafePositionListener() {
            @Override
            public void onPositionFound(LatLng location) {
                LoadingHelper.getFacade(getActivity()).show();
                getPresenter().searchDealersNear(location, getSelectedTabType());
            }

            @Override
            public void onPositionUnavailable() {
                // Unlike locateUser, this path shows the GPS warning only when location services
                // are switched off, not for every missing position.
                LoadingHelper.getFacade(getActivity()).show();
                getPresenter().centerOnUser();
                if (getActivity() != null
                        && !MapHelper.isLocationEnabled((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE))) {
                    GenericSingleBtnDialogFragment.newInstance(getString(R.string.warning),
                            getString(R.string.gps_not_available),
                            getString(R.string.ok_button))
                            .show(getActivity().getSupportFragmentManager(), GenericErrorDialogFragment.TAG);
                }
            }
        });
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onErrorRetryButtonClick(String methodName, int status) {
        // Loading is shown only for the call names ErrorRetryUtils marks, then the presenter
        // repeats its last failed request.
        if (ErrorRetryUtils.shouldShowLoading(methodName)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onPlaceSelected(LatLng position) {
        // Searches by radius around the chosen place for the current tab, then stops tracking and
        // zooms the camera there at level 14 so it matches the new search position.
        getPresenter().searchDealersByRadius(position, false, getSelectedTabType());
        mapHelper.getMapView().getMapAsync(googleMap -> {
            mapHelper.setTrackingEnabled(false);
            getViewModel().setCurrentSearchPosition(position);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14));
        });
    }

    @Override
    public void applyFilters(List<DealerFiltersModelView> enabledFiltersGroupList, boolean showAuthorised, boolean showDealership) {
        // Filters apply around the last map position; this variant has no business-center toggle,
        // while the next one passes it to a separate presenter call.
        getPresenter().searchDealersWithFilters(mapHelper.getLastLatLng(), enabledFiltersGroupList, showAuthorised, showDealership, false);
    }

    @Override
    public void applyFiltersWithBusinessCenter(List<DealerFiltersModelView> enabledFiltersGroupList, boolean showAuthorised,
                                               boolean showDealership, boolean showBusinessCenter) {
        getPresenter().searchDealersWithOptions(mapHelper.getLastLatLng(), enabledFiltersGroupList, showAuthorised, showDealership, showBusinessCenter, false);
    }

    @Override
    public void bindCard(APoiModelView poi) {
        // Highlights the marker for the POI once the map is ready; a POI with no marker is
        // ignored.
        final Marker marker = markerHelper.getMarker(poi);
        if (marker != null) {
            mapHelper.getMapView().getMapAsync(googleMap -> {
                markerHelper.selectMarker(googleMap, marker);
            });
        }
    }

    /**
     * Replaces all markers with the chosen tab's filtered list: assistance POIs with pre-sales
     * filters, or dealer POIs with after-sales filters; any other tab value passes an empty list.
     */
    private void showPoisForTab(GoogleMap googleMap, int tab) {
        List<APoiModelView> markers = new ArrayList<>();

        switch (tab) {
            case PRE_SALES_TAG:
                final Set<APoiModelView> assistanceMarkers = filterPois(getViewModel().getAssistancePoiList(),
                        getViewModel().getPreSalesFilters());
                markers.addAll(assistanceMarkers);
                break;
            case AFTER_SALES_TAG:
                final Set<APoiModelView> filteredMarkers = filterPois(getViewModel().getDealerPoiList(),
                        getViewModel().getAfterSalesFilters());
                markers.addAll(filteredMarkers);
                break;
            default:
                break;
        }
        markerHelper.replaceMarkers(googleMap, markers);
    }


    @Override
    public void showDealerMarkers(GetDealerDataResponseDto dealerSelected, boolean showSelectFab) {
        // Opens details inside the running DealerActivity when that is the host, passing whether
        // the select button shows; any other host starts DealerActivity with the dealer data
        // instead.
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("acme:%s:shopping-tools:your-dealer"), "content:details", "details");
        if (getActivity() instanceof DealerActivity) {
            DealerActivity.class.cast(getActivity()).showDetailFragment(dealerSelected,
                    new DealerDetailFragment.DealerDetailLocalData(showSelectFab), false);
        } else {
            DealerActivity.startWithDealerData(getActivity(), dealerSelected);
        }
    }

    @Override
    public int getSelectedDealerIndex() {
        // Reports the tab mode read from the arguments, not the selected tab position.
        return tabMode;
    }

    /**
     * Builds the fragment with init type, starting tab position and an explicit tab mode;
     * newInstance below leaves the tab mode out so both tabs show.
     */
    public static DealerMapFragment newInstanceWithMode(String initType, int lastTabSelected, int tabMode) {
        Bundle bundleForFragment = new Bundle();
        bundleForFragment.putString(INIT_TYPE, initType);
        bundleForFragment.putInt(TYPE_SELECTED_DEALER, lastTabSelected);
        bundleForFragment.putInt(TAB_MODE, tabMode);
        DealerMapFragment newDealerMapFragment = new DealerMapFragment();
        newDealerMapFragment.setArguments(bundleForFragment);

        return newDealerMapFragment;
    }

    public static DealerMapFragment newInstance(String initType, int lastTabSelected) {
        Bundle bundleForFragment = new Bundle();
        bundleForFragment.putString(INIT_TYPE, initType);
        bundleForFragment.putInt(TYPE_SELECTED_DEALER, lastTabSelected);
        DealerMapFragment newDealerMapFragment = new DealerMapFragment();
        newDealerMapFragment.setArguments(bundleForFragment);

        return newDealerMapFragment;
    }

    /**
     * Filters a POI set by enabled filter groups: with no filters, or none enabled, every POI is
     * kept; otherwise a POI is kept when its service labels contain the label of at least one
     * enabled group.
     */
    private static Set<APoiModelView> filterPois(Set<DealerPoiModelView> poiList, List<DealerFiltersModelView> enabledFiltersGroupList) {
        Set<APoiModelView> outputPoiSet = new HashSet<>();

        if (CollectionUtils.isEmpty(enabledFiltersGroupList)) {
            outputPoiSet.addAll(poiList);
            return outputPoiSet;
        }

        List<DealerFiltersModelView> enabledFiltersGroup = new ArrayList<>();
        for (DealerFiltersModelView filterItem : enabledFiltersGroupList) {
            if (filterItem.isEnabled()) {
                enabledFiltersGroup.add(filterItem);
            }
        }

        if (CollectionUtils.isEmpty(enabledFiltersGroup)) {
            outputPoiSet.addAll(poiList);
            return outputPoiSet;
        }

        // Iterates while holding the set's own monitor, so code that synchronizes on the same set
        // cannot change it mid-loop.
        synchronized (poiList) {
            for (DealerPoiModelView poiItem : poiList) {
                // POIs with no service labels cannot match any group and are dropped; for example
                // with enabled groups A and B, a POI labelled B and C is kept while one labelled
                // only C is not.
                if (CollectionUtils.isEmpty(poiItem.getServicesInfoLabel())) {
                    continue;
                }

                for (DealerFiltersModelView filterGroupItem : enabledFiltersGroup) {
                    if (poiItem.getServicesInfoLabel().contains(filterGroupItem.getLabel())) {
                        outputPoiSet.add(poiItem);
                        break;
                    }
                }
            }
        }

        return outputPoiSet;
    }
}
