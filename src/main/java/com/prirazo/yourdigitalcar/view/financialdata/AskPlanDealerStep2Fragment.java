/*
 * Runs the second step of a dealer request: it shows a map of dealer points, lets the user pick a
 * place or use their own position, and opens step three once a dealer's data arrives. newInstance
 * packs the request bundle and two tracking strings into the arguments, and onCreate reads them
 * back. onViewCreated and onActivityCreated then wire the map, the place search box and the card
 * helper, and each lifecycle callback is forwarded to MapHelper. A chosen location goes to the
 * presenter via selectLocation, and the presenter answers through showNoDealersFound, which draws
 * markers from the view model's POI list, or showDealerData, which fills the bundle and replaces
 * this fragment.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.financialdata.AskPlanDealerBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;
import com.prirazo.yourdigitalcar.presenter.financialdata.AskPlanDealerStep2Presenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IAskPlanDealerStep2Presenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.view.dealer.poi.AskPlanDealerPoiCardHelper;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.generic.PlaceSuggestionFragment;
import com.prirazo.yourdigitalcar.view.interfaces.IAskPlanDealerStep2View;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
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
import com.prirazo.yourdigitalcar.view.viewmodel.AskPlanDealerStep2ViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.LinkedList;

@MVPPresenterBinder (
        presenter = AskPlanDealerStep2Presenter.class,
        lifecycle = 0
)
public class AskPlanDealerStep2Fragment extends AMVPPresenterFragment<AskPlanDealerStep2ViewModel, IAskPlanDealerStep2Presenter> implements IAskPlanDealerStep2View,
        IPoiContainerBinder, OnMapReadyCallback,
        PlaceSuggestionFragment.PlaceSuggestionDialogListener,
        PositionHelper.PermissionListener,
        ErrorRetrySingleButtonListener,
        ErrorAuthSingleButtonListener {

    public static final String TAG = "AskPlanDealerStep2Fragment";
    private ViewGroup poiCardContainer;
    // Created in onActivityCreated because it needs the activity and the card container found in
    // onViewCreated, and cleared in onDestroyView.
    private APoiCardHelper poiCardHelper;
    private View inputSearchPlace, headerLayout;
    // Created in onCreate, which runs before onViewCreated, so it already exists when initialize
    // is called there.
    private MapHelper mapHelper;
    // Restores its state in onCreate and saves it in onSaveInstanceState; getMarker maps a POI
    // model view back to the marker drawn for it.
    private MarkerHelper markerHelper;
    // Only isSelected is read from this field; showDealerData and the step-three factory work from
    // the bundle fetched from the arguments.
    private AskPlanDealerBundle bundle;

    // Both tracking strings are passed on unchanged to the tracking call and to step three.
    private String trackingVehicleName;
    private String trackingVehicleMvs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_about_plan_step_2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputSearchPlace = view.findViewById(R.id.ask_dealer_input_search_place);
        headerLayout = view.findViewById(R.id.ask_dealer_header_layout);
        // The map view gets savedInstanceState so it can restore itself; the checkbox is the
        // user-position centering switch handled by MapHelper.
        mapHelper.initialize((MapView) view.findViewById(R.id.ask_dealer_map), (CheckBox) view.findViewById(R.id.ask_dealer_switch_center_user_position), savedInstanceState);
        poiCardContainer = view.findViewById(R.id.ask_dealer_poi_info_card_container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Passing this as the binder sends card events back to bindCard, bindCardWithText and
        // resetContainer in this fragment.
        poiCardHelper = new AskPlanDealerPoiCardHelper(getActivity(), poiCardContainer, this);

        mapHelper.onCreate(savedInstanceState);
        // The map arrives asynchronously; onMapReady then installs the marker, click and camera
        // listeners.
        mapHelper.getMapView().getMapAsync(this);
        mapHelper.setCustomLocationListener(new PositionHelper.CustomLocationListener() {
            @Override
            public void onPositionReceived(Location location) {
                // A position fix takes the same path as a searched place, so both trigger the same
                // presenter query.
                getPresenter().selectLocation(AndroidMapUtils.toLatLng(location));

            }

            @Override
            public void onLocationChanged(Location location) {

            }
        });
        inputSearchPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlaceSuggestion();
                // The header stays hidden while the suggestion overlay is open; onDismiss makes it
                // visible again.
                headerLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapHelper.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapHelper.onSaveInstanceState(outState);
        // Both helpers write into outState so their state comes back through savedInstanceState in
        // onCreate and onViewCreated.
        markerHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar facade is keyed by TAG and shows a back arrow with the plan title.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(getString(R.string.toolbar_title_ask_about_financial_plan)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The keys must match those written by newInstance; a fragment created without arguments
        // would fail here.
        bundle = getArguments().getParcelable("data_bundle");
        trackingVehicleName = getArguments().getString("tracking_vehicle_name");
        trackingVehicleMvs = getArguments().getString("tracking_vehicle_mvs");

        mapHelper = new MapHelper(this);
        mapHelper.attachFragment(this, savedInstanceState);

        markerHelper = new MarkerHelper();
        markerHelper.onCreate(savedInstanceState);

        // Tracking is sent only when the bundle is not marked selected, with step index 2; step
        // three sends the same event with 3.
        if (!bundle.isSelected()) {
            TrackingUtils.trackLeadStep(TrackingSections.formatWithMarket("acme:%s:contact:test-drive-request"), trackingVehicleMvs, trackingVehicleName, "lead:test-drive-request", "test-drive-request", 2);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mapHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapHelper.onPause();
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
    public void onDestroyView() {
        // Hides any loading overlay left by a pending call and clears the card before the views go
        // away.
        LoadingHelper.getFacade(getActivity()).hide();
        poiCardHelper.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapHelper.onDestroy();
    }

    @Override
    public void resetContainer() {
        // Removes the highlighted marker when the card container is reset.
        markerHelper.clearSelection();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map callback can arrive after the fragment has been detached, in which case no
        // listeners are installed.
        if (!isAdded()) {
            return;
        }
        setMapListeners(googleMap);

    }

    private void addPoiMarkers(GoogleMap googleMap) {
        // The POI list is copied into a new LinkedList before the helper replaces the markers
        // currently on the map.
        markerHelper.replaceMarkers(googleMap, new LinkedList<>(getViewModel().getPoiList()));
    }

    @Override
    public void onPlaceSelected(final LatLng latLng) {
        getPresenter().selectLocation(latLng);
        // Moving the camera needs the GoogleMap, which is only reachable through another async
        // callback.
        mapHelper.getMapView().getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Tracking is switched off before the camera moves to the place at zoom 14, so the
                // view is not pulled back to the user's position.
                mapHelper.setTrackingEnabled(false);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));
            }
        });
    }

    // Keys written here are the ones onCreate reads back.
    public static AskPlanDealerStep2Fragment newInstance(AskPlanDealerBundle bundle, String trackingVehicleName, String trackingVehicleMvs) {

        Bundle args = new Bundle();
        args.putParcelable("data_bundle", bundle);
        args.putString("tracking_vehicle_name", trackingVehicleName);
        args.putString("tracking_vehicle_mvs", trackingVehicleMvs);

        AskPlanDealerStep2Fragment newFragment = new AskPlanDealerStep2Fragment();
        newFragment.setArguments(args);

        return newFragment;
    }

    @Override
    public void showFailure(String text, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The retry dialog reports its button to onErrorRetryButtonClick on this fragment.
        ErrorRetryUtils.showRetryError(this, text, throwable, this);
    }

    @Override
    public void showMessage(String text) {
        ErrorRetryUtils.showMessage(this, text);
    }

    private void showPlaceSuggestion() {
        // The suggestion screen is added over this fragment in the same container and put on the
        // back stack, so Back removes it. Its tracking section is "ask_info" when the bundle is
        // selected, otherwise the market-formatted request section.
        getActivity().getSupportFragmentManager().beginTransaction().add(getId(),
                PlaceSuggestionFragment.newInstanceWithTracking(this,
                        bundle.isSelected() ? "ask_info" : TrackingSections.formatWithMarket("acme:%s:contact:test-drive-request")), PlaceSuggestionFragment.TAG).addToBackStack(PlaceSuggestionFragment.TAG).commit();
    }

    private void setMapListeners(GoogleMap googleMap) {
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The marker tag is expected to hold a DealerPoiModelView; a tag of another type
                // would throw here.
                DealerPoiModelView dealerPoiModelView = (DealerPoiModelView) marker.getTag();
                poiCardHelper.showCardWithoutLocation(dealerPoiModelView);
                // Returning false lets the map also run its default marker click handling.
                return false;
            }
        });
        // Tapping empty map area closes the open card.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                poiCardHelper.clear();
            }
        });
        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                // Only user gestures clear the card and stop tracking; camera moves made in code,
                // such as in onPlaceSelected, are not gestures.
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    poiCardHelper.clear();
                    mapHelper.setTrackingEnabled(false);
                }
            }
        });
    }

    @Override
    public void bindCardWithText(final APoiModelView poiModelView, String topBtnTag) {
        // The card's dealer button loads the data of that dealer
        switch (topBtnTag) {
            // Any other button tag is ignored.
            case "action_dealer_card_selection":
                getPresenter().onQueryChanged(poiModelView.getId());
                break;
        }
    }

    @Override
    public void bindCard(APoiModelView poiModelView) {
        // No marker exists for this POI when null is returned, and then nothing is highlighted.
        final Marker marker = markerHelper.getMarker(poiModelView);
        // Selection also needs the GoogleMap, which is fetched asynchronously.
        if(marker != null) {
            mapHelper.getMapView().getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    markerHelper.selectMarker(googleMap, marker);
                }
            });

        }
    }

    // Permission results need no action here.
    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onDealerSelected(int position, GetDealerDataResponseDto dealer) {
        // The key joins the dealer's sincom code, site code and service, which is the same key
        // showDealerData stores as the plan name.
        getPresenter().onQueryChanged(DtoKeyGenerator.buildSeparatedKey(dealer.getInfo().getSincomCode(), dealer.getInfo().getSiteCode(), dealer.getInfo().getService()));
    }

    @Override
    public void showDealerData(GetDealerDataResponseDto getDealerDataResponseDto) {

        // The bundle is fetched from the arguments here rather than taken from the field.
        AskPlanDealerBundle bundle = getArguments().getParcelable("data_bundle");
        // Dealer info is copied into the bundle's plan and vehicle fields, so step three and later
        // screens find it there. For example, the company name goes to planType, the town to
        // vehicleColor and the zip code to vehicleYear.
        bundle.setPlanType(getDealerDataResponseDto.getInfo().getCompanyName());
        bundle.setPlanName(DtoKeyGenerator.buildSeparatedKey(getDealerDataResponseDto.getInfo().getSincomCode(), getDealerDataResponseDto.getInfo().getSiteCode(), getDealerDataResponseDto.getInfo().getService()));
        bundle.setPlanDescription(getDealerDataResponseDto.getInfo().getCompanyTelNumb());
        bundle.setPlanCode(getDealerDataResponseDto.getInfo().getCompanyId());
        bundle.setVehicleVersion(getDealerDataResponseDto.getInfo().getSiteCode());
        bundle.setVehicleModel(getDealerDataResponseDto.getInfo().getSincomCode());
        bundle.setVehicleColor(getDealerDataResponseDto.getInfo().getCompanyAddress().getTown());
        bundle.setPlanTerm(getDealerDataResponseDto.getInfo().getCompanyAddress().getAdderss());
        bundle.setVehicleYear(getDealerDataResponseDto.getInfo().getCompanyAddress().getZipCode());
        bundle.setDealerEmail(getDealerDataResponseDto.getInfo().getEmail());
        bundle.setVehicleVin(getDealerDataResponseDto.getInfo().getMarket());

        // Step three replaces this fragment and goes on the back stack, so Back returns to the
        // map.
        getActivity().getSupportFragmentManager().beginTransaction().replace(getId(),
                AskPlanDealerStep3Fragment.newInstance(bundle, trackingVehicleName, trackingVehicleMvs), AskPlanDealerStep3Fragment.TAG).addToBackStack(AskPlanDealerStep3Fragment.TAG).commit();
    }

    @Override
    public void showNetworkError(String s, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Hides loading first so the auth dialog is not covered; its button comes back to
        // onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, throwable, this);

    }

    @Override
    public void showNoDealersFound() {
        mapHelper.getMapView().getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Skips drawing when the fragment was detached while the map was loading.
                if (!isAdded()) {
                    return;
                }

                addPoiMarkers(googleMap);
            }
        });
    }

    @Override
    public void onErrorRetryButtonClick(String errorCode, int callCode) {
        // Loading is shown only for error codes the utility approves, and then the presenter
        // repeats its last network call.
        if (ErrorRetryUtils.shouldShowLoading(errorCode)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onErrorAuthButtonClick(int callCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onDismiss() {
        // Called when the place suggestion overlay closes; it restores the header hidden by the
        // search box click.
        headerLayout.setVisibility(View.VISIBLE);
    }
}
