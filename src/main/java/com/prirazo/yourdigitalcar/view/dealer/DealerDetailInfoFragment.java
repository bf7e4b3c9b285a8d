/*
 * Shows one dealer's contact card and lets a signed-in user act on it. onCreate reads the dealer
 * data and a DealerDetailLocalData from the arguments written by newInstance, hands the data to
 * the presenter and starts a PositionHelper. onViewCreated binds the views, and onActivityCreated,
 * which runs after it, fills them through showDealerDirections and wires the buttons. The email,
 * call, map and website buttons pass view-model values to ExternalIntentManager. The
 * preferred-dealer button opens a choice or confirm dialog, or goes to the presenter, depending on
 * localData.type. Presenter results come back through the IDealerDetailInfoView callbacks, several
 * of which hide the shared loading overlay before updating the screen.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoPreferredDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.dealer.DealerDetailInfoPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerDetailInfoPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.MeasureUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IDealerDetailInfoView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerDetailInfoModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.PositionHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.DealerDetailInfoViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.List;

/**
 * Implements the callback interfaces of its position helper, its error dialogs and its own dealer
 * dialogs, so each of those can be given this fragment as its listener.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = DealerDetailInfoPresenter.class)
public class DealerDetailInfoFragment extends AMVPPresenterFragment<DealerDetailInfoViewModel, IDealerDetailInfoPresenter> implements IDealerDetailInfoView, PositionHelper.PermissionListener, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener, MultipleActionDialogFragment.MultipleActionDialogListener, GenericTwoBtnDialogFragment.GenericTwoBtnDialogListener {

    private TextView poiTitle;
    private TextView poiAddress;

    private View sendEmailButton;
    private View callPhoneButton;
    private View goToPositionButton;
    private View websiteButton;

    private TextView emailValue;
    private TextView phoneValue;
    private TextView goToPositionValue;

    private View preferredDealerButton;

    private TextView preferredDealerLabel;

    private PositionHelper positionHelper;

    /**
     * Its type selects the mode handled in the button switches ("type_normal" or
     * "type_selection"), and its optional title replaces the default button label in selection
     * mode.
     */
    private DealerDetailFragment.DealerDetailLocalData localData;

    public DealerDetailInfoFragment() {
    }

    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are bound in onViewCreated, which the fragment lifecycle runs before
        // onActivityCreated, so showDealerDirections can already write to them here.
        showDealerDirections();


        // Each click reads the view model at click time rather than a captured value, so later
        // model updates are used; the same holds for the call and map buttons below.
        sendEmailButton.setOnClickListener(view -> ExternalIntentManager.sendEmail(getActivity(), getViewModel().getModelView().getInfoModelView().getEmail(), "", "", true));

        callPhoneButton.setOnClickListener(view -> {
            TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:dealer-locator"), "cta:click-to-call", "click-to-call");
            ExternalIntentManager.callPhoneWithPermission(getActivity(), getViewModel().getModelView().getInfoModelView().getPhoneNumber());
        });

        goToPositionButton.setOnClickListener(view -> ExternalIntentManager.openInGoogleMaps(getActivity(), getViewModel().getModelView().getInfoModelView().getPosition()));

        // In normal mode this adds or removes the dealer from the user's preferred list through
        // showPreferredDealerDialog, and in selection mode the presenter handles the pick; a type
        // matching neither case makes the click do nothing beyond tracking.
        preferredDealerButton.setOnClickListener(v -> {
            //track only when the dealer is not yet preferred
            if(!getViewModel().isPreferred()) {
                TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:dealer-locator"), "cta:dealer-favourites", "dealer-favourites");
            }

            switch (localData.type) {
                case "type_normal":
                    showPreferredDealerDialog();
                    break;
                case "type_selection":
                    getPresenter().openDealerDirections();
                    break;
            }
        });

        // The map button is made visible only here, and only when the dealer has a position, so
        // without a user fix or a dealer position the distance row stays as laid out.
        positionHelper.setCustomLocationListener(new PositionHelper.CustomLocationListener() {
            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onPositionReceived(Location location) {
                LatLng dealerPosition = getViewModel().getModelView().getInfoModelView().getPosition();

                if (dealerPosition != null) {

                    goToPositionButton.setVisibility(View.VISIBLE);
                    // Metres between the user's fix and the dealer, turned into a display string
                    // by MeasureUtils.
                    final float distanceMeters = AndroidMapUtils.distanceMeters(AndroidMapUtils.toLatLng(location), dealerPosition);

                    goToPositionValue.setText(MeasureUtils.formatDistance(distanceMeters));
                }
            }
        });


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keys must match those written by newInstance.
        localData = getArguments().getParcelable("init_bundle");

        GetDealerDataResponseDto dealerData = getArguments().getParcelable("model_view");

        // The presenter gets the dealer data before any view exists.
        getPresenter().setDealerData(dealerData);

        // Created in onCreate so that attachFragment can see savedInstanceState; onPause and
        // onResume below forward to it.
        this.positionHelper = new PositionHelper("type_first_position_only", true, this);
        this.positionHelper.attachFragment(this, savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View viewLayout;
        viewLayout = inflater.inflate(R.layout.fragment_dealer_detail_page_info, container, false);
        return viewLayout;
    }

    @Override
    public void onDestroyView() {
        // Hides the activity-wide loading overlay so that it does not stay on screen once this
        // view is gone.
        LoadingHelper.getFacade(getActivity()).hide();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        positionHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        positionHelper.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        poiTitle = view.findViewById(R.id.dealer_poi_title);
        poiAddress = view.findViewById(R.id.dealer_poi_address);

        sendEmailButton = view.findViewById(R.id.btnDealerCardSendEmailView);
        callPhoneButton = view.findViewById(R.id.btnDealerCardCallPhoneView);
        goToPositionButton = view.findViewById(R.id.btnDealerCardGoToPositionView);

        emailValue = view.findViewById(R.id.dealerCardInfoEmailValueView);
        phoneValue = view.findViewById(R.id.dealerCardInfoPhoneValueView);
        goToPositionValue = view.findViewById(R.id.dealerCardInfoGoToPositionValueView);
        websiteButton = view.findViewById(R.id.dealer_detail_btn_redirect_to_website);
        preferredDealerButton = view.findViewById(R.id.btn_preferred_dealer);
        preferredDealerLabel = view.findViewById(R.id.btn_preferred_dealer_label);

    }

    /**
     * The argument keys match the reads in onCreate, and both values go into the Bundle as
     * Parcelables.
     */
    public static DealerDetailInfoFragment newInstance(final DealerDetailFragment.DealerDetailLocalData localData, final GetDealerDataResponseDto dealerData) {

        final Bundle args = new Bundle();
        args.putParcelable("init_bundle", localData);
        args.putParcelable("model_view", dealerData);

        final DealerDetailInfoFragment fragment = new DealerDetailInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //Override Interface
    @Override
    public void showDealerDirections() {

        // As a view callback this can run after a request that showed the loading overlay, so the
        // overlay is cleared before the card is filled.
        LoadingHelper.getFacade(getActivity()).hide();

        DealerDetailInfoModelView detailInfoModelView = getViewModel().getModelView().getInfoModelView();
        poiTitle.setText(detailInfoModelView.getName());
        poiAddress.setText(detailInfoModelView.getAddress());

        // An empty or null email hides the email button and leaves its value text untouched; the
        // phone number below follows the same rule.
        if (TextUtils.isEmpty(detailInfoModelView.getEmail())) {
            sendEmailButton.setVisibility(View.GONE);
        } else {
            emailValue.setText(detailInfoModelView.getEmail());
        }

        if (TextUtils.isEmpty(detailInfoModelView.getPhoneNumber())) {
            callPhoneButton.setVisibility(View.GONE);
        } else {
            phoneValue.setText(detailInfoModelView.getPhoneNumber());
        }

        // Only the button's visibility depends on the website; the click listener below is
        // attached either way.
        if (TextUtils.isEmpty(getViewModel().getModelView().getInfoModelView().getWebsite())) {
            websiteButton.setVisibility(View.GONE);
        }

        websiteButton.setOnClickListener(view -> {
            TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:dealer-locator"), "content:dealer-website", "dealer-website");
            ExternalIntentManager.openInBrowserChooser(getActivity(), getViewModel().getModelView().getInfoModelView().getWebsite());
        });

        // The preferred-dealer button is offered only when a user session exists.
        if (UserSessionManager.getInstance().hasUser()) {
            preferredDealerButton.setVisibility(View.VISIBLE);
            switch (localData.type) {
                case "type_normal":
                    // Both branches set the same background and text colour, so only the label
                    // shows whether the dealer is already preferred.
                    if(getViewModel().isPreferred()) {
                        preferredDealerLabel.setText(R.string.preferred_dealer_button_preferred);
                        this.preferredDealerButton.setBackgroundResource(R.drawable.shape_btn_rounded_filled_berry);
                        this.preferredDealerLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.btn_text_color));
                    } else {
                        preferredDealerLabel.setText(R.string.preferred_dealer_button);
                        this.preferredDealerButton.setBackgroundResource(R.drawable.shape_btn_rounded_filled_berry);
                        this.preferredDealerLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.btn_text_color));
                    }
                    break;
                case "type_selection":
                    // Selection mode uses the caller's title when one was given, else a default
                    // label.
                    if (localData.title == null) {
                        preferredDealerLabel.setText(R.string.select_dealer_button_label);
                    } else {
                        preferredDealerLabel.setText(localData.title);
                    }
                    this.preferredDealerButton.setBackgroundResource(R.drawable.shape_btn_rounded_filled_berry);
                    this.preferredDealerLabel.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                    break;
            }
        } else {
            preferredDealerButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFailure(final String message, final Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // This fragment is both host and retry listener, so the retry button lands in
        // onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError(this, message, throwable, this);
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onNegative(int requestCode, Parcelable parcelable) {
        // A negative answer on the removal dialog keeps the dealer, so only the tracking event is
        // sent.
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:your-dealer"), "cta:dealer-favourites-maintain", "dealer-favourites-maintain");
    }

    @Override
    public void showDealerPoi(final DealerPoiModelView poi) {
        // The POI is passed on only when the host activity implements
        // IDealerActivityResultListener; otherwise it is dropped.
        if (getActivity() instanceof IDealerActivityResultListener) {
            IDealerActivityResultListener.class.cast(getActivity()).onPoiSelected(poi);
        }
    }

    @Override
    public void showNetworkError(final String message, final Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The auth error dialog gets this fragment as its listener, so its button reaches
        // onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(final String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onErrorRetryButtonClick(final String errorMessage, final int requestCode) {
        // The overlay is shown only for messages that ErrorRetryUtils marks as needing it, but the
        // retry runs in every case.
        if (ErrorRetryUtils.shouldShowLoading(errorMessage)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onActionSelected(MultipleActionDialogFragment.DialogAction action, int requestCode) {
        // The overlay stays until a presenter callback such as showDealerDirections or showFailure
        // hides it.
        LoadingHelper.getFacade(getActivity()).show();
        // action.actionId is the index given in showPreferredDealerDialog. The preferred list must not
        // change while the dialog is open, or a different dealer is sent.
        getPresenter().setPreferredDealer(UserSessionManager.getInstance().getPreferredDealers().get(action.actionId));
    }

    /**
     * There are three cases. With three or more preferred dealers and this one not among them, a
     * dialog lists each preferred dealer with its list index as action id, so three dealers give
     * ids 0, 1 and 2, and the pick reaches onActionSelected. An already preferred dealer gets a
     * confirm dialog whose answer reaches onPositive or onNegative. Otherwise the dealer is added
     * at once, because !isPreferred() is true in that branch.
     */
    private void showPreferredDealerDialog() {
        if ((UserSessionManager.getInstance().getPreferredDealers().size() >= 3) && !getViewModel().isPreferred()) {
            List<GetCustomerInfoPreferredDealerDto> dealerList = UserSessionManager.getInstance().getPreferredDealers();
            MultipleActionDialogFragment.DialogAction buttonActions[] = new MultipleActionDialogFragment.DialogAction[dealerList.size()];
            for (int i = 0; i < dealerList.size(); i++) {
                buttonActions[i] = new MultipleActionDialogFragment.DialogAction(String.format(getString(R.string.remove_preferred_dealer_btn_text), dealerList.get(i).getDealerName()), i);
            }
            MultipleActionDialogFragment actionDialog = MultipleActionDialogFragment.newInstance(String.format(getString(R.string.remove_preferred_dealer_dialog_title), getViewModel().getModelView().getInfoModelView().getName()), buttonActions, this, true);

            actionDialog.show(getFragmentManager(), MultipleActionDialogFragment.TAG);
        } else if(getViewModel().isPreferred()) {
            GenericTwoBtnDialogFragment.newInstance(getString(R.string.dialog_dealer_remove_title),
                    getString(R.string.dialog_dealer_remove_content, getViewModel().getModelView().getInfoModelView().getName()),
                    getString(R.string.dialog_dealer_remove_btn_positive),
                    getString(R.string.dialog_dealer_remove_btn_negative),0,this).show(getFragmentManager(), GenericTwoBtnDialogFragment.TAG);
        } else {
            LoadingHelper.getFacade(getActivity()).show();
            getPresenter().setFavorite(!getViewModel().isPreferred());
        }
    }

    @Override
    public void onPositive(int requestCode, Parcelable parcelable) {
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:your-dealer"), "cta:dealer-favourites-remove", "dealer-favourites-remove");
        LoadingHelper.getFacade(getActivity()).show();
        // This only follows the removal dialog, where the view model still reports the dealer as
        // preferred, so setFavorite(false) is sent.
        getPresenter().setFavorite(!getViewModel().isPreferred());
    }
}
