/*
 * Shows a map step where the user picks a dealer, with its presenter bound through the MVP
 * annotation. onCreate copies the argument bundle and creates the map and marker helpers.
 * onViewCreated finds the views and hands the map to the map helper. onActivityCreated then sets
 * up the step indicator, chooses the card helper, and routes location fixes and the search field
 * to the presenter. The presenter answers through the view methods to draw markers from the view
 * model's POI list, show errors, open dealer screens or pass the chosen dealer to the activity.
 * Map lifecycle calls are forwarded to the map helper, and map and marker state are saved with the
 * instance state.
 */
package com.prirazo.yourdigitalcar.view.generic.dealerselection;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.dealerselection.DealerSelectionBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;
import com.prirazo.yourdigitalcar.presenter.generic.DealerSelectionStepPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerSelectionStepPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.dealer.DealerActivity;
import com.prirazo.yourdigitalcar.view.dealer.poi.BookTestDrivePoiCardHelper;
import com.prirazo.yourdigitalcar.view.dealer.poi.DealerPoiCardHelper;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericErrorDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.generic.PlaceSuggestionFragment;
import com.prirazo.yourdigitalcar.view.interfaces.IDealerSelectionStepView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.MapHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.MarkerHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.PositionHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.poi.abstracts.APoiCardHelper;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiContainerBinder;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.DealerSelectionStepViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.LinkedList;

@MVPPresenterBinder(lifecycle = 0, presenter = DealerSelectionStepPresenter.class)
public class DealerSelectionStepFragment
        extends AMVPPresenterFragment<DealerSelectionStepViewModel, IDealerSelectionStepPresenter>
        implements IDealerSelectionStepView, IPoiContainerBinder, OnMapReadyCallback,
        PlaceSuggestionFragment.PlaceSuggestionDialogListener, PositionHelper.PermissionListener,
        ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    private MapHelper mapHelper;

    private View searchPlaceInput;

    private MarkerHelper markerHelper;

    private ViewGroup poiCardContainer;

    private APoiCardHelper poiCardHelper;

    /**
     * Holds the "data_bundle" argument as processed in onCreate. onActivityCreated,
     * onCreateOptionsMenu and showPlaceSuggestion read it and assume onCreate has already set it.
     */
    private DealerSelectionBundle bundle;

    public static final String TAG = "DealerSelectionStepFragment";

    private StaticIndicatorView indicatorView;

    private LinearLayout staticIndicatorLayout;

    /**
     * Set only when the hosting activity implements IDealerSelectionStepBinder. While it is null,
     * showDealerDetails does nothing.
     */
    private IDealerSelectionStepBinder binder;

    private View headerLayout;

    /**
     * Adds the suggestion fragment into this fragment's own container id on the activity's
     * fragment manager and puts it on the back stack, so Back removes it. The chosen place comes
     * back through onPlaceSelected, and onDismiss shows the header again.
     */
    private void showPlaceSuggestion() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction
                .add(getId(), PlaceSuggestionFragment.newInstanceWithTracking(this, bundle.getTrackingInfo().getTrackingPageName()),
                        PlaceSuggestionFragment.TAG).addToBackStack(PlaceSuggestionFragment.TAG).commit();
    }

    @Override
    public String getSelectedDealerName() {
        // Without a bundle, the literal "1" is returned in place of a business area.
        if (bundle != null) {
            return bundle.getBusinessArea();
        }
        return "1";
    }

    @Override
    public void showNoDealerSelected() {
        // The map loads asynchronously. The isAdded check skips drawing markers when the fragment
        // has been detached before the map became ready.
        mapHelper.getMapView().getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                if (!isAdded()) {
                    return;
                }
                showPoiMarkers(googleMap);
            }
        });
    }

    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    /**
     * Undoes the header hiding done by the search field's click handler.
     */
    @Override
    public void onDismiss() {
        headerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof IDealerSelectionStepBinder) {
            binder = (IDealerSelectionStepBinder) getActivity();
        }

        // The bundle decides the step indicator: whether it is visible, how many steps it has and
        // which one is selected.
        staticIndicatorLayout.setVisibility((bundle.isShowStaticIndicator()) ? View.VISIBLE : View.GONE);
        indicatorView.setCount(bundle.getStepTotCount());
        indicatorView.setSelectedStep(bundle.getStepCurrentPosition());

        // When normal dealer cards are off, the test-drive card helper is used. Both helpers get
        // this fragment as IPoiContainerBinder, so their card actions come back to bindCard,
        // bindCardWithText and resetContainer.
        if (!bundle.isShowNormalDealerPoiCard()) {
            poiCardHelper = new BookTestDrivePoiCardHelper(getActivity(), poiCardContainer, this);
        } else {
            poiCardHelper = new DealerPoiCardHelper(getActivity(), poiCardContainer, this);
        }

        // This runs after onViewCreated has given the MapView to the helper. getMapAsync(this)
        // leads to onMapReady, which installs the map listeners.
        mapHelper.onCreate(savedInstanceState);
        mapHelper.getMapView().getMapAsync(this);
        // Each position fix is passed to the presenter as a LatLng. Continuous location changes
        // are ignored.
        mapHelper.setCustomLocationListener(new PositionHelper.CustomLocationListener() {
            @Override
            public void onPositionReceived(Location location) {
                getPresenter().onLocationPicked(AndroidMapUtils.toLatLng(location));
            }

            @Override
            public void onLocationChanged(Location location) {
            }
        });

        // Opens place search and hides the header until onDismiss restores it.
        searchPlaceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlaceSuggestion();
                headerLayout.setVisibility(View.GONE);
            }
        });

        // Warn the user when no position is known and location services are off
        if (mapHelper.getLastLatLng() == null && getActivity() != null &&
                !MapHelper.isLocationEnabled((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE))) {
            GenericSingleBtnDialogFragment.newInstance(getString(R.string.warning),
                    getString(R.string.gps_not_available), getString(R.string.ok_button))
                    .show(getActivity().getSupportFragmentManager(), GenericErrorDialogFragment.TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Reads the argument that newInstance stored under "data_bundle", processed through
        // ObjectUtils.copyParcelable with the bundle's CREATOR. Every later read goes through this
        // field.
        bundle = ObjectUtils.copyParcelable((DealerSelectionBundle) getArguments().getParcelable("data_bundle"),
                DealerSelectionBundle.CREATOR);

        // The helpers are created here, before any view exists, so the lifecycle forwarding
        // methods always have an instance. markerHelper takes its state from savedInstanceState,
        // which is written in onSaveInstanceState.
        mapHelper = new MapHelper(this);
        mapHelper.attachFragment(this, savedInstanceState);
        markerHelper = new MarkerHelper();
        markerHelper.onCreate(savedInstanceState);

        // Sends the lead-step tracking event from the bundle's tracking info each time the
        // fragment is created, including re-creation.
        TrackingUtils.trackLeadStep(bundle.getTrackingInfo().getTrackingPageName(), bundle.getTrackingInfo().getPageType(),
                bundle.getTrackingInfo().getSiteSection(), bundle.getTrackingInfo().getBrand(),
                bundle.getTrackingInfo().getVehicleName(), bundle.getTrackingInfo().getServiceType());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Shows a back-and-title toolbar with the bundle's title, registered under this fragment's
        // TAG.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(bundle.getTitle()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dealer_selection_step, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hides any loading overlay that is still up when the fragment is destroyed.
        LoadingHelper.hideLoading(getActivity());
        mapHelper.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LoadingHelper.getFacade(getActivity()).hide();
        // Removes the card whose helper was created in onActivityCreated before the view hierarchy
        // is torn down.
        poiCardHelper.clear();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapHelper.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapHelper.onPause();
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onResume() {
        super.onResume();
        mapHelper.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves map and marker state together. onCreate gives that bundle back to attachFragment
        // and markerHelper.onCreate, and onActivityCreated gives it to mapHelper.onCreate.
        mapHelper.onSaveInstanceState(outState);
        markerHelper.onSaveInstanceState(outState);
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
        indicatorView = view.findViewById(R.id.dealer_selection_static_indicator);
        staticIndicatorLayout = view.findViewById(R.id.layout_static_indicator);
        searchPlaceInput = view.findViewById(R.id.dealer_selection_input_search_place);
        headerLayout = view.findViewById(R.id.dealer_selection_header_layout);
        // Gives the helper the MapView and the dealer_selection_switch_center_user_position
        // checkbox. mapHelper.onCreate in onActivityCreated depends on this having run.
        mapHelper.initialize((MapView) view.findViewById(R.id.dealer_selection_map),
                (CheckBox) view.findViewById(R.id.dealer_selection_switch_center_user_position), savedInstanceState);
        poiCardContainer = view.findViewById(R.id.dealer_selection_poi_info_card_container);
    }

    /**
     * Called by the card helper; clears the marker highlight.
     */
    @Override
    public void resetContainer() {
        markerHelper.clearSelection();
    }

    private void showPoiMarkers(final GoogleMap googleMap) {
        // Passes a new LinkedList with the view model's current POI list, so the markers always
        // match that list.
        markerHelper.replaceMarkers(googleMap, new LinkedList<APoiModelView>(getViewModel().getPoiList()));
    }

    /**
     * The presenter gets the picked location at once. The camera move waits for the map, and
     * tracking is switched off before the camera moves to the place at zoom 14.
     */
    @Override
    public void onPlaceSelected(final LatLng latLng) {
        getPresenter().onLocationPicked(latLng);

        mapHelper.getMapView().getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mapHelper.setTrackingEnabled(false);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));
            }
        });
    }

    /**
     * Stores the bundle under "data_bundle", the key that onCreate reads back.
     */
    public static DealerSelectionStepFragment newInstance(DealerSelectionBundle dealerSelectionBundle) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data_bundle", dealerSelectionBundle);
        DealerSelectionStepFragment fragment = new DealerSelectionStepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides loading and shows a retry dialog. Its button calls onErrorRetryButtonClick with the
     * failed url.
     */
    @Override
    public void showFailure(String url, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, url, throwable, this);
    }

    private void setMapListeners(GoogleMap googleMap) {
        // Every marker tag must be a DealerPoiModelView, or the cast fails. Returning false keeps
        // the map's default marker-click behaviour as well as showing the card.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                DealerPoiModelView dealerPoiModelView = (DealerPoiModelView) marker.getTag();
                poiCardHelper.showCardWithoutLocation(dealerPoiModelView);
                return false;
            }
        });

        // Tapping an empty part of the map hides the open card.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                poiCardHelper.clear();
            }
        });

        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                // Only moves started by user gestures hide the card and stop tracking. Moves made
                // by code, such as the place-selection zoom, keep both.
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    poiCardHelper.clear();
                    mapHelper.setTrackingEnabled(false);
                }
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Skips installing listeners if the map becomes ready after the fragment has been
        // detached.
        if (!isAdded()) {
            return;
        }
        setMapListeners(googleMap);
    }

    /**
     * text is an action key from the card. "action_dealer_card_detail" asks the presenter for the
     * dealer detail flow with false. "action_dealer_card_selection" sends the model's id as search
     * text. Any other string is ignored.
     */
    @Override
    public void bindCardWithText(APoiModelView apoiModelView, String text) {
        switch (text) {
            case "action_dealer_card_detail":
                getPresenter().onDealerPoiSelected(apoiModelView, false);
                break;

            case "action_dealer_card_selection":
                getPresenter().onSearchTextChanged(apoiModelView.getId());
                break;
        }
    }

    @Override
    public void bindCard(APoiModelView apoiModelView) {
        // Highlights the marker belonging to the card's model. If the model has no marker, nothing
        // is highlighted.
        final Marker selectedMarker = markerHelper.getMarker(apoiModelView);
        if (selectedMarker != null) {
            mapHelper.getMapView().getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    markerHelper.selectMarker(googleMap, selectedMarker);
                }
            });
        }
    }

    @Override
    public void onDealerSelected(int position, GetDealerDataResponseDto dealerInfo) {
        // Builds a separated key from sincom code, site code and service, and sends it to the
        // presenter as search text. This is the same presenter call the card selection action
        // makes with the model id.
        getPresenter().onSearchTextChanged(DtoKeyGenerator
                .buildSeparatedKey(dealerInfo.getInfo().getSincomCode(), dealerInfo.getInfo().getSiteCode(),
                        dealerInfo.getInfo().getService()));
    }

    @Override
    public void showDealerSelection(GetDealerDataResponseDto item, boolean isVariant) {
        // isVariant is not used; the dealer screen always opens with true.
        DealerActivity.startWithDealerModel(getActivity(), item, true);
    }

    @Override
    public void showNetworkError(String url, Throwable throwable) {
        // Hides loading and shows an auth error dialog. Its button leads to
        // onErrorAuthButtonClick, which lets ErrorAuthUtils handle the error on the activity.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void showDealerDetails(GetDealerDataResponseDto dealerInfoDto) {
        // Hands the step's bundle and the chosen dealer to the activity when it implements the
        // binder.
        if (binder != null) {
            binder.onDealerSelected(bundle, dealerInfoDto);
        }
    }

    @Override
    public void onErrorRetryButtonClick(String url, int requestCode) {
        // The loading overlay is shown only for urls that ErrorRetryUtils marks. The presenter
        // retries the call either way.
        if (ErrorRetryUtils.shouldShowLoading(url)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }
}
