/*
 * Shows roadside assistance on a map with dealer markers, toll-free and from-abroad call buttons,
 * and an address sub-header, driven by an MVP presenter. onCreate builds the map and marker
 * helpers and tracks the page. onViewCreated binds the views and initializes the map.
 * onActivityCreated then builds the card helper, wires the refresh and location callbacks, shows
 * loading and asks the presenter for assistance data. The presenter answers through the show*
 * callbacks. Marker taps open a dealer card, and the card's buttons come back through bindCard and
 * bindCardWithText.
 */
package com.prirazo.yourdigitalcar.view.roadsideassistance;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IRoadsideAssistancePresenter;
import com.prirazo.yourdigitalcar.presenter.roadsideassistance.RoadsideAssistancePresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.view.dealer.DealerActivity;
import com.prirazo.yourdigitalcar.view.dealer.poi.DealerPoiCardHelper;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IRoadsideAssistanceView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.roadsideassistance.RoadAssistanceAddressModelView;
import com.prirazo.yourdigitalcar.view.roadsideassistance.dialog.RoadsideAssistanceHelpFragment;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.MapHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.MarkerHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.PositionHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.MenuCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.ui.poi.abstracts.APoiCardHelper;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiContainerBinder;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.RoadsideAssistanceViewModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@MVPPresenterBinder(presenter = RoadsideAssistancePresenter.class, lifecycle = 0)
public class RoadsideAssistanceFragment extends AMVPPresenterFragment<RoadsideAssistanceViewModel,
		IRoadsideAssistancePresenter>
		implements IRoadsideAssistanceView, OnMapReadyCallback, IPoiContainerBinder, PositionHelper.PermissionListener,
		ErrorRetrySingleButtonListener {

	/**
	 * Serves as the fragment tag in the container activity, the key for the toolbar configuration
	 * and the title passed to an IMenuController host.
	 */
	public static final String TAG = "RoadsideAssistanceFragment";
	//region Fields
	private View subHeader;
	/**
	 * Asks the presenter to search again around the map's last known position.
	 */
	private View refreshButton;
	private TextView geoPositionText;
	private View tollFreeCallButton;
	private TextView tollFreeCallLabel;
	private TextView tollFreePhoneText;
	private View fromAbroadCallButton;
	private TextView fromAbroadCallLabel;
	private ViewGroup poiInfoCardContainer;
	/**
	 * Stays null until onActivityCreated, because it needs poiInfoCardContainer from
	 * onViewCreated. onDestroyView clears it.
	 */
	private APoiCardHelper poiCardHelper;
	/**
	 * Created in onCreate so the later lifecycle callbacks can forward to it and onViewCreated can
	 * initialize it.
	 */
	private MapHelper mapHelper;
	/**
	 * Tracks the dealer markers and the selected marker; its state is saved and restored through
	 * the instance Bundle.
	 */
	private MarkerHelper markerHelper;
	//endregion

	//region Constructor
	public static RoadsideAssistanceFragment newInstance() {
		return new RoadsideAssistanceFragment();
	}
	//endregion

	//region Utils
	private void showHelpFragment() {
		// The help screen is added into this fragment's own container id rather than replacing
		// this fragment, so the map stays underneath. The back stack entry lets Back remove only
		// the help screen.
		getActivity().getSupportFragmentManager().beginTransaction()
				.add(getId(), RoadsideAssistanceHelpFragment.newInstance(), RoadsideAssistanceHelpFragment.TAG)
				.addToBackStack(RoadsideAssistanceHelpFragment.TAG)
				.commit();
	}
	//endregion

	//region Overrides
	@SuppressLint("StringFormatInvalid")
	@Override
	public void showAssistanceLoading() {
		// Runs once assistance data has arrived, so it hides the loading overlay shown in
		// onActivityCreated before filling in the call buttons.
		LoadingHelper.getFacade(getActivity()).hide();

		// A missing from-abroad number means a single-country market. For example, an empty abroad
		// number selects the one-country label and leaves the abroad button as the layout defines
		// it.
		final boolean oneCountry = TextUtils.isEmpty(getViewModel().getModelView().getFromAbroadPhoneNumber());

		final String callButtonLabel;
		if (oneCountry) {
			callButtonLabel = getString(R.string.roadside_assistance_bottom_box_btn_toll_free_call_one_country_label);
		} else {
			// defaultString turns a null country into "", so the formatted label never contains
			// the text "null".
			callButtonLabel = String.format(getString(R.string.roadside_assistance_bottom_box_btn_toll_free_call_label),
					StringUtils.defaultString(getViewModel().getModelView().getCountry()));
		}

		tollFreeCallLabel.setText(callButtonLabel);
		tollFreePhoneText.setText(StringUtils.defaultString(getViewModel().getModelView().getTollFreePhoneNumber()));

		// The number is read from the view model at click time, so a later data refresh is picked
		// up without rebinding.
		tollFreeCallButton.setOnClickListener(v -> {
			TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("examplebrand:%s:editorial:road-side-assistance"),
					"cta:free-to-go-green-number-call", "free-to-go-green-number-call");
			ExternalIntentManager.callPhoneWithPermission(getActivity(),
					getViewModel().getModelView().getTollFreePhoneNumber());
		});

		// The abroad button is only ever made visible here and never hidden, so in one-country
		// mode its visibility comes from the layout.
		if (!oneCountry) {
			fromAbroadCallButton.setVisibility(View.VISIBLE);
			final String abroadString = getString(R.string.roadside_assistance_bottom_box_btn_from_abroad_call_label);
			// Only a translation that contains a %s placeholder gets the number inserted.
			// Otherwise the label keeps the text set by the layout.
			if (abroadString.contains("%s")) {
				fromAbroadCallLabel.setText(String.format(getString(
						R.string.roadside_assistance_bottom_box_btn_from_abroad_call_label),
						StringUtils.defaultString(getViewModel().getModelView().getFromAbroadPhoneNumber())));
			}
			fromAbroadCallButton.setOnClickListener(v -> {
				TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("examplebrand:%s:editorial:road-side-assistance"),
						"cta:free-to-go-foreign-number-call",
						"free-to-go-foreign-number-call");
				ExternalIntentManager.callPhoneWithPermission(getActivity(),
						getViewModel().getModelView().getFromAbroadPhoneNumber());
			});
		}

	}

	@Override
	public void showAssistanceEmpty() {
		// Markers are drawn once the map is ready. The isAdded check skips the callback if the
		// fragment was detached while waiting.
		mapHelper
				.getMapView()
				.getMapAsync(googleMap -> {
					if (!isAdded()) {
						return;
					}
					showPoiMarkers(googleMap);
				});
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The fragment passes itself as the IPoiContainerBinder, so card actions come back to
		// bindCard and bindCardWithText.
		poiCardHelper = new DealerPoiCardHelper(getActivity(), poiInfoCardContainer, this);

		mapHelper.onCreate(savedInstanceState);
		// onMapReady receives the map and installs the marker, click and camera listeners.
		mapHelper.getMapView()
				.getMapAsync(this);

		refreshButton.setOnClickListener(v -> {
			// With no position fix yet, the refresh is only logged and no search starts.
			if (mapHelper.getLastLatLng() == null) {
				Logger.e("current location is null");
				return;
			}
			getPresenter().selectLocation(mapHelper.getLastLatLng());
		});

		// Every received position is first reported to the presenter and then selected as the
		// search location, so a new fix triggers a dealer search. Continuous location changes are
		// ignored.
		mapHelper.setCustomLocationListener(new PositionHelper.CustomLocationListener() {
			@Override
			public void onPositionReceived(final Location location) {
				getPresenter().onLocationUpdated(location);
				getPresenter().selectLocation(AndroidMapUtils.toLatLng(location));
			}

			@Override
			public void onLocationChanged(final Location location) {

			}
		});

		// The loading overlay stays until showAssistanceLoading or showFailure hides it.
		LoadingHelper.getFacade(getActivity()).show();
		getPresenter().callRoadsideAssistance();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call onCreateOptionsMenu would not run, and the toolbar would not be
		// configured.
		setHasOptionsMenu(true);

		//Init and attach MapHelper
		mapHelper = new MapHelper(this);
		mapHelper.attachFragment(this, savedInstanceState);
		markerHelper = new MarkerHelper();
		markerHelper.onCreate(savedInstanceState);

		// %s is filled with the market by formatWithMarket; the same section string is used for
		// both call-button clicks.
		TrackingUtils.trackPage(TrackingSections.formatWithMarket("examplebrand:%s:editorial:road-side-assistance"));
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Inside its own container activity the toolbar gets a close action, and in any other host
		// a menu action. Both variants add the same title and help views.
		if (getActivity() instanceof RoadAssistanceContainerActivity) {
			ToolbarHelper.getFacade(getActivity())
					.show(TAG, new CloseCommand() {
						@Override
						public void apply(final ToolbarHelper.ToolbarBundle toolbarBundle) {
							super.apply(toolbarBundle);

							addToolbarViews(toolbarBundle);
						}
					});
		} else {
			ToolbarHelper.getFacade(getActivity())
					.show(TAG, new MenuCommand() {
						@Override
						public void apply(final ToolbarHelper.ToolbarBundle toolbarBundle) {
							super.apply(toolbarBundle);

							addToolbarViews(toolbarBundle);
						}
					});
		}
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
							 @Nullable final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_roadside_assistance, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hides any overlay still showing, for example when the screen closes before the first
		// response arrives.
		LoadingHelper.hideLoading(getActivity());
		mapHelper.onDestroy();
	}

	@Override
	public void onDestroyView() {
		LoadingHelper.hideLoading(getActivity());
		// The card is cleared before super tears down the view hierarchy that holds its container.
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
	public void onResume() {
		super.onResume();
		mapHelper.onResume();
		if (getActivity() instanceof IMenuController) {
			((IMenuController) getActivity()).setTitle(TAG);
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		// Map and marker-selection state go into the Bundle that onCreate and onActivityCreated
		// later pass back to the helpers.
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
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		subHeader = view.findViewById(R.id.roadside_assistance_sub_header);

		refreshButton = view.findViewById(R.id.roadside_assistance_btn_sub_header_refresh);
		geoPositionText = view.findViewById(R.id.roadside_assistance_sub_header_geo_position);

		tollFreeCallButton = view.findViewById(R.id.roadside_assistance_bottom_box_btn_toll_free_call);
		tollFreeCallLabel = view.findViewById(R.id.roadside_assistance_bottom_box_btn_toll_free_call_label);
		tollFreePhoneText = view.findViewById(R.id.roadside_assistance_bottom_box_btn_toll_free_call_phone);

		fromAbroadCallButton = view.findViewById(R.id.roadside_assistance_bottom_box_btn_from_abroad_call);
		fromAbroadCallLabel = view.findViewById(R.id.roadside_assistance_bottom_box_btn_from_abroad_call_label);

		poiInfoCardContainer = view.findViewById(R.id.roadside_assistance_poi_info_card_container);

		final MapView mapView = view.findViewById(R.id.roadside_assistance_map);

		// The MapView must exist before onActivityCreated calls mapHelper.onCreate and
		// getMapAsync.
		mapHelper.initialize(mapView, null, savedInstanceState);
	}

	//endregion

	@Override
	public void resetContainer() {
		// Clears the highlighted marker so that no marker stays selected once the card container
		// is reset.
		markerHelper.clearSelection();
	}

	private void addToolbarViews(final ToolbarHelper.ToolbarBundle toolbarBundle) {
		// The views are inflated without a parent and then added to the toolbar containers. The
		// title color is taken from the toolbar style, so it matches the host's toolbar.
		final View headerView = toolbarBundle.inflater.inflate(R.layout.toolbar_part_roadside_assistance_title, null);
		TextView labelTxt = headerView.findViewById(R.id.toolbar_roadside_assistance_title_label);
		int color = ContextCompat.getColor(getContext(), toolbarBundle.style.titleColorRes);
		labelTxt.setTextColor(color);
		toolbarBundle.centerContainer.addView(headerView);

		final View headerRightView = toolbarBundle.inflater.inflate(R.layout.toolbar_part_roadside_assistance_features, null);
		// The right-hand toolbar view opens the help screen.
		headerRightView.setOnClickListener(v -> showHelpFragment());
		toolbarBundle.rightContainer.addView(headerRightView);
	}

	//region Listeners
	private void setMapListeners(final GoogleMap googleMap) {
		googleMap.setOnMarkerClickListener(marker -> {
			// Every marker tag is cast to DealerPoiModelView. Returning false lets the map keep
			// its default marker behaviour after the card is shown.
			final DealerPoiModelView modelView = (DealerPoiModelView) (marker.getTag());
			poiCardHelper.showCard(modelView, mapHelper.getLastLatLng());
			return false;
		});

		// A tap on empty map area closes any open dealer card.
		googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) latLng -> {
			poiCardHelper.clear();
		});

		googleMap.setOnCameraMoveStartedListener((GoogleMap.OnCameraMoveStartedListener) reason -> {
			//Clear cards if move is caused by user interaction (gesture)
			if (reason == 1) {
				poiCardHelper.clear();
			}
		});

	}
	//endregion

	//region UI Methods
	private void showPoiMarkers(final GoogleMap googleMap) {
		// The marker helper gets its own copy of the view model's POI list and swaps the existing
		// markers for it.
		markerHelper.replaceMarkers(googleMap, new LinkedList<>(getViewModel().getPoiList()));
	}

	@Override
	public void showDealerData(final GetDealerDataResponseDto dealerData) {
		// Dealer details loaded by the presenter open the dealer screen.
		DealerActivity.startWithDealerData(getActivity(), dealerData);
	}

	@Override
	public void showFailure(final String id, final Throwable t) {
		// The retry dialog gets this fragment as its listener, so its button leads to
		// onErrorRetryButtonClick.
		LoadingHelper.getFacade(getActivity()).hide();
		ErrorRetryUtils.showRetryError(this, id, t, this);
	}
	//endregion

	@Override
	public void showNetworkError(final String id, final Throwable t) {

	}

	//region Interfaces
	@Override
	public void onMapReady(final GoogleMap googleMap) {
		// The map can become ready after the fragment was removed; listeners are then not
		// installed.
		if (!isAdded()) {
			return;
		}
		setMapListeners(googleMap);
	}

	@Override
	public void bindCardWithText(final APoiModelView modelView, final String buttonId) {
		// Detail delegates to the presenter. Email and call read dealer fields through a cast to
		// DealerPoiModelView, and navigation uses the POI's coordinates. Unknown button ids do
		// nothing.
		switch (buttonId) {
			case "action_dealer_card_detail":
				getPresenter().selectPoi(modelView);
				break;
			case "action_dealer_card_btn_email":
				ExternalIntentManager.sendEmail(getActivity(),
						DealerPoiModelView.class.cast(modelView).getDealerMail(), "", "", true);
				break;
			case "action_dealer_card_btn_call":
				String number = DealerPoiModelView.class.cast(modelView).getPhoneNumber();
				ExternalIntentManager.callPhoneWithPermission(getActivity(), number);
				break;
			case "action_dealer_card_btn_navigation":
				ExternalIntentManager.openInGoogleMaps(getActivity(), AndroidMapUtils.toLatLng(modelView));
				break;
			default:
				break;
		}
	}

	@Override
	public void bindCard(final APoiModelView modelView) {
		// A model view without a marker on the map is ignored; otherwise the marker is selected
		// once the map is available.
		final Marker markerToSelect = markerHelper.getMarker(modelView);
		if (markerToSelect != null) {
			mapHelper
					.getMapView()
					.getMapAsync(googleMap -> markerHelper.selectMarker(googleMap, markerToSelect));
		}
	}
	//endregion

	//region PermissionListener
	@Override
	public void onPermissionDenied() {

	}

	@Override
	public void onPermissionGranted() {

	}
	//endregion

	@Override
	public void showAssistanceAddress(final RoadAssistanceAddressModelView modelView) {
		Logger.d("RoadAssistanceAddressModelView: " + modelView);
		// The sub-header appears on the first address result and is not hidden again here.
		subHeader.setVisibility(View.VISIBLE);
		final List<String> addressList = new ArrayList<>();
		// Empty lines are skipped so no blank line appears. For example, only a second line gives
		// a single-line text, and two empty lines give an empty string.
		if (!TextUtils.isEmpty(modelView.getFirstLine())) {
			addressList.add(modelView.getFirstLine());
		}
		if (!TextUtils.isEmpty(modelView.getSecondLine())) {
			addressList.add(modelView.getSecondLine());
		}
		geoPositionText.setText(StringUtils.join(addressList, "\n"));
	}

	@Override
	public void showMessage(final String message) {
		ErrorRetryUtils.showMessage(this, message);
	}

	@Override
	public void onErrorRetryButtonClick(final String message, final int requestId) {
		// The overlay is shown only for messages that shouldShowLoading accepts. The retry itself
		// always runs.
		if (ErrorRetryUtils.shouldShowLoading(message)) {
			LoadingHelper.getFacade(getActivity()).show();
		}
		getPresenter().retryNetworkCall();
	}

}
