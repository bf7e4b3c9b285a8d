/*
 * Shows the user's stored dealer, or the dealer map when there is none. On each resume it shows
 * the loading overlay and asks the presenter to load the dealer info. The presenter answers
 * through hideLoading, which reads the detail model view from the view model. When that model view
 * is null, hideLoading swaps in the map. Otherwise it fills in the logo, name, address and phone
 * and wires the call, directions, detail and nearby actions. Failures open a retry dialog, whose
 * button calls the presenter's retryNetworkCall, and network errors open an auth error dialog.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.dealer.YourDealerPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IYourDealerPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IYourDealerView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerDetailModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.MenuTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.YourDealerViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

@MVPPresenterBinder(lifecycle = 0, presenter = YourDealerPresenter.class)
public class YourDealerFragment extends AMVPPresenterFragment<YourDealerViewModel, IYourDealerPresenter> implements IYourDealerView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {
    public static final String TAG = "YourDealerFragment";


    private ImageView logoView;
    private TextView nameView;
    private TextView addressView;
    private TextView detailView;
    private TextView phoneView;
    private TextView directionsView;

    private View callButton;
    private View directionsButton;
    private View nearbyButton;

    /**
     * A null model view means no dealer is available, which decides between the detail layout and
     * the map in hideLoading.
     */
    private boolean hasModelView() {
        return getViewModel().getModelView() != null;
    }

    private void showMapFragment() {
        // no dealer stored: hide this view and show the dealer map instead
        getView().setVisibility(View.GONE);
        // Replaces this fragment inside its own container, using getId(), so the map takes over
        // the same screen slot under the map's tag.
        getActivity().getSupportFragmentManager().beginTransaction().replace(getId(), DealerMapFragment.newInstance("type_normal", 0), DealerMapFragment.TAG).commit();
    }

    private void openDealerList() {
        DealerActivity.start(getActivity(), false);
    }

    @Override
    public void showFailure(String s, Throwable throwable) {
        // The overlay is hidden first, so the retry dialog is not covered by the spinner that
        // onResume showed.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, s, throwable, this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.getFacade(getActivity()).hide();
        if (!hasModelView()) {
            showMapFragment();
            return;
        }
        // Held in a final local so the click listeners below read the phone number and position of
        // this same model view when they are tapped.
        final DealerDetailModelView detailModelView = getViewModel().getModelView();
        getView().setVisibility(View.VISIBLE);

        // The logo is loaded only for a non-empty URL; with an empty one, logoView is left as it
        // was.
        if (!TextUtils.isEmpty(detailModelView.getInfoModelView().getBusinessCenterLogoUrl())) {
            ImageLoaderUtils.newImageLoader(getContext()).loadUrl(detailModelView.getInfoModelView().getBusinessCenterLogoUrl()).setImageView(logoView).show();
        }
        nameView.setText(detailModelView.getInfoModelView().getName());
        addressView.setText(detailModelView.getInfoModelView().getAddress());

        // Listeners are reassigned on every hideLoading, which runs after each resume's load, so
        // each one replaces the previous one instead of stacking.
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().showDealerDetail();
            }
        });
        phoneView.setText(detailModelView.getInfoModelView().getPhoneNumber());

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExternalIntentManager.callPhoneWithPermission(getActivity(), detailModelView.getInfoModelView().getPhoneNumber());
            }
        });

        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExternalIntentManager.openInGoogleMaps(getActivity(), detailModelView.getInfoModelView().getPosition());
            }
        });

        nearbyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDealerList();
            }
        });
    }

    @Override
    public void onErrorAuthButtonClick(int i) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the options-menu callback is not invoked, and that callback is where the
        // toolbar title is set.
        setHasOptionsMenu(true);

        TrackingUtils.trackPage(TrackingSections.formatWithMarket("brand:%s:shopping-tools:your-dealer"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ToolbarHelper.getFacade(getActivity()).show(TAG, new MenuTitleCommand(getString(R.string.section_title_your_dealer)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_your_dealer, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the overlay in case the fragment is destroyed after onResume showed it but before
        // a result or error arrived.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown before the request and hidden by hideLoading, showFailure or showNetworkError.
        // Because this runs on every resume, returning from DealerActivity reloads the dealer.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().loadDealerInfo();

        // The title is set only when the host activity implements IMenuController; any other host
        // is left unchanged.
        if (getActivity() instanceof IMenuController)
            ((IMenuController) getActivity()).setTitle(TAG);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These lookups must finish before the presenter calls hideLoading, which dereferences the
        // views without null checks.
        logoView = (ImageView) view.findViewById(R.id.your_dealer_business_center_logo);
        nameView = (CustomFontTextView) view.findViewById(R.id.your_dealer_name);
        addressView = (CustomFontTextView) view.findViewById(R.id.your_dealer_address);
        detailView = (CustomFontTextView) view.findViewById(R.id.your_dealer_detail);

        phoneView = (CustomFontTextView) view.findViewById(R.id.your_dealer_call_tv);
        directionsView = (CustomFontTextView) view.findViewById(R.id.your_dealer_directions_tv);
        nearbyButton = view.findViewById(R.id.your_dealer_nearby_tv);

        callButton = view.findViewById(R.id.your_dealer_call_btn);
        directionsButton = view.findViewById(R.id.your_dealer_directions_btn);
    }

    @Override
    public void showNetworkError(String header, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The auth dialog's button comes back to onErrorAuthButtonClick, which hands the error to
        // ErrorAuthUtils.handleAuthError.
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String s) {
        ErrorRetryUtils.showMessage(this, s);
    }

    @Override
    public void onErrorRetryButtonClick(String s, int i) {
        // The overlay is reshown only when shouldShowLoading accepts this dialog's tag, but the
        // network call is retried in both cases.
        if (ErrorRetryUtils.shouldShowLoading(s)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void showDealer(GetDealerDataResponseDto dto) {
        // A null response is ignored silently, so no screen is opened.
        if (dto == null)
            return;

        DealerActivity.startWithDealerData(getActivity(), dto);
    }
}
