/*
 * Shows the saved dealers as pages of a ViewPager with one dot indicator per page, and falls back
 * to the dealer map when there are none. onCreate creates the PositionHelper, and onViewCreated
 * finds the pager and indicator row. onActivityCreated creates the adapter, hooks page changes,
 * sets up the bottom bar and asks for dealers, and onResume asks again with the loading overlay
 * shown. The presenter answers through hideLoading, which rebuilds the indicators, pushes the seed
 * list and the map of loaded details into the adapter, and requests the user's location. Selecting
 * a page loads that dealer's details only if the view model's map has none for it yet. Delete
 * clicks open a two-button dialog whose answers are tracked and, when positive, passed to the
 * presenter.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.dealer.YourDealerListPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IYourDealerListPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.view.dealer.adapter.DealerPagerAdapter;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IYourDealerListView;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarController;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarTrackingManager;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerSeedModelView;
import com.prirazo.yourdigitalcar.view.ui.CustomBottomBar;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.PositionHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.YourDealerListViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import org.apache.commons.collections4.CollectionUtils;

@MVPPresenterBinder(lifecycle = 0, presenter = YourDealerListPresenter.class)
public class YourDealerListFragment extends AMVPPresenterFragment<YourDealerListViewModel, IYourDealerListPresenter> implements IYourDealerListView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener, DealerPagerAdapter.DealerPagerAdapterListener, PositionHelper.PermissionListener, GenericTwoBtnDialogFragment.GenericTwoBtnDialogListener {

    public static final String TAG = "YourDealerListFragment";

    private ViewPager pager;
    private DealerPagerAdapter pagerAdapter;

    private ViewGroup indicatorContainer;

    private IBottomBarController bottomBarController;

    private PositionHelper positionHelper;

    /**
     * Old dots are removed first, so repeated calls from hideLoading do not pile up. Each dot is
     * tagged with its page index, and updateIndicatorSelection matches against that tag.
     */
    private void addIndicators(int size) {
        indicatorContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            // Inflating with a null parent means the layout_ attributes on the indicator layout's
            // root are not applied.
            View indicatorView = getActivity().getLayoutInflater().inflate(R.layout.item_caller_indicator, null);
            indicatorView.setTag(Integer.valueOf(i));
            indicatorContainer.addView(indicatorView);
        }
    }

    private void loadModelView(int position) {
        // Guards against a pager position past the end of the seed list. For example,
        // onActivityCreated asks for position 0 while the list may still be empty, and the call
        // just logs and returns.
        if (position >= getViewModel().getDealerSeedList().size()) {
            Logger.d(String.format("dealerList OOB: [list size: %s] - [position: %s]\nit could occur at startup time if the dealerList was deleted by GCC or never retrieved before", getViewModel().getDealerSeedList(), position));
            return;
        }
        final DealerSeedModelView seedModelView = getViewModel().getDealerSeedList().get(position);
        // Details are requested only once per seed. The map is keyed by the seed model view, so
        // this relies on that class's equals and hashCode.
        if (!getViewModel().getModelViewMap().containsKey(seedModelView))
            getPresenter().selectDealer(seedModelView);
    }

    private void updateIndicatorSelection(int position) {
        // Only dots carrying an Integer tag are touched. With three dots and position 1, dot 1
        // becomes selected and dots 0 and 2 are deselected.
        if (indicatorContainer != null && indicatorContainer.getChildCount() > 0) {
            for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
                View indicatorView = indicatorContainer.getChildAt(i);
                Integer indicatorPosition = null;
                if (indicatorView.getTag() != null)
                    indicatorPosition = (Integer) indicatorView.getTag();
                if (indicatorPosition != null)
                    indicatorView.setSelected(indicatorPosition.intValue() == position);
            }
        }
    }

    public static YourDealerListFragment newInstance() {
        YourDealerListFragment result = new YourDealerListFragment();
        result.setArguments(new Bundle());
        return result;
    }

    private void setupBottomBar() {
        // The cast throws ClassCastException if the host activity does not implement
        // IBottomBarController.
        bottomBarController = (IBottomBarController) getActivity();
        bottomBarController.onBottomBarTitle("action_bottom_bar_dealers");
        // The main call-to-action button in the bottom bar opens DealerActivity through
        // openDealerList.
        bottomBarController.onMainCtaSelected(new CustomBottomBar.BottomBarMainCta(R.drawable.close_accordion, getString(R.string.bottombar_main_cta_label_your_dealers), cta -> openDealerList()));
    }

    private boolean hasDealers() {
        return !CollectionUtils.isEmpty(getViewModel().getDealerSeedList());
    }

    private void showMapFragment() {
        // no dealer stored: hide this view and show the dealer map instead
        getView().setVisibility(View.GONE);
        getActivity().getSupportFragmentManager().beginTransaction().replace(getId(), DealerMapFragment.newInstance("type_normal", 0), DealerMapFragment.TAG).commit();
    }

    private void openDealerList() {
        DealerActivity.start(getActivity(), false);
    }

    @Override
    public void onPermissionDenied() {
        Logger.d("location permission denied in chat bot");
    }

    @Override
    public void onPermissionGranted() {
        Logger.d("location permission granted in chat bot");
    }

    @Override
    public void hideLoading() {
        LoadingHelper.getFacade(getActivity()).hide();
        // With a null or empty seed list, this fragment gives way to the map and nothing below
        // runs.
        if (!hasDealers()) { // no dealer
            showMapFragment();
            return;
        }
        addIndicators(getViewModel().getDealerSeedList().size());
        updateIndicatorSelection(pager.getCurrentItem());
        // With exactly one dealer the row is made INVISIBLE, not GONE, so it keeps its space in
        // the layout while hiding a lone dot.
        indicatorContainer.setVisibility(getViewModel().getDealerSeedList().size() == 1 ? View.INVISIBLE: View.VISIBLE);
        // The adapter receives the seeds together with whatever details have already been loaded,
        // so pages for loaded dealers can show them straight away.
        pagerAdapter.updateDealers(getViewModel().getDealerSeedList(), getViewModel().getModelViewMap());
        // A location is requested on every hideLoading. When one arrives, it is converted to a
        // LatLng and handed to the adapter.
        positionHelper.requestCurrentLocation(new PositionHelper.CustomCurrentLocationListener("current_user_position") {
            @Override
            public void onLocationReceived(String s, Location location) {
                pagerAdapter.setUserLocation(AndroidMapUtils.toLatLng(location));
            }
        });
    }

    @Override
    public void onErrorAuthButtonClick(int i) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pager.setOffscreenPageLimit(0);
        // This fragment is the adapter's listener, so detail and delete taps on a page come back
        // to onDetailClicked and onDeleteClicked.
        pagerAdapter = new DealerPagerAdapter(getContext(), null, this);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page selection first requests that dealer's details if they are missing,
                // then moves the selected dot.
                loadModelView(position);
                updateIndicatorSelection(position);
            }
        });

        setupBottomBar();
        // loadDealers is requested before loadModelView runs. If the seed list is still empty at
        // this point, the bounds guard in loadModelView stops the call.
        getPresenter().loadDealers();
        loadModelView(pager.getCurrentItem());

        // The dots are built from the seed list as it stands now, and hideLoading rebuilds them
        // once the presenter answers.
        addIndicators(getViewModel().getDealerSeedList().size());
        updateIndicatorSelection(pager.getCurrentItem());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        TrackingUtils.trackPage(TrackingSections.formatWithMarket("brand:%s:shopping-tools:your-dealer"));

        // Created in onCreate and attached with the saved state; onResume and onPause forward the
        // lifecycle to it, and hideLoading uses it for the location request.
        positionHelper = new PositionHelper("type_normal", false, this);
        positionHelper.attachFragment(this, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneTitleCommand(getString(R.string.section_title_your_dealer)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_your_dealer_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.hideLoading(getActivity());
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
        LoadingHelper.getFacade(getActivity()).show();
        // Called on every resume, so the list reflects changes made elsewhere, for example in
        // DealerActivity.
        getPresenter().loadDealers();
        // The bottom bar event is tracked only when the host implements IBottomBarTrackingManager.
        if (getActivity() instanceof IBottomBarTrackingManager)
            IBottomBarTrackingManager.class.cast(getActivity()).trackBottomBarEvent("brand:%s:shopping-tools:your-dealer");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = view.findViewById(R.id.your_dealer_pager);
        indicatorContainer = (ViewGroup) view.findViewById(R.id.your_dealer_pager_container_indicator);
    }

    @Override
    public void showFailure(String s, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, s, throwable, this);
    }

    @Override
    public void showNetworkError(String header, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void onNegative(int i, Parcelable parcelable) {
        // The negative answer only records a tracking event and asks the presenter for nothing.
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("brand:%s:shopping-tools:your-dealer"), "cta:dealer-favourites-maintain", "dealer-favourites-maintain");
    }

    @Override
    public void showMessage(String s) {
        ErrorRetryUtils.showMessage(this, s);
    }

    @Override
    public void onErrorRetryButtonClick(String s, int i) {
        if (ErrorRetryUtils.shouldShowLoading(s)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onDetailClicked(DealerSeedModelView viewModel) {
        getPresenter().navigateToDealer(viewModel);
    }

    @Override
    public void showDealerList(GetDealerDataResponseDto dto) {
        // A null response is ignored, so the tracking call and navigation below happen only for
        // real data.
        if (dto == null)
            return;

        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("brand:%s:shopping-tools:your-dealer"), "content:details", "details");
        DealerActivity.startWithDealerData(getActivity(), dto);
    }

    @Override
    public void onDeleteClicked(DealerSeedModelView viewModel, String dealerName) {
        // The tapped seed travels as the dialog's Parcelable payload and comes back in onPositive
        // or onNegative. The dealer name fills the placeholder in the content string.
        GenericTwoBtnDialogFragment.newInstance(getString(R.string.dialog_dealer_remove_title), getString(R.string.dialog_dealer_remove_content, dealerName), getString(R.string.dialog_dealer_remove_btn_positive), getString(R.string.dialog_dealer_remove_btn_negative), 0, viewModel, this).show(getActivity().getSupportFragmentManager(), GenericTwoBtnDialogFragment.TAG);
    }

    @Override
    public void onPositive(int i, Parcelable parcelable) {
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("brand:%s:shopping-tools:your-dealer"), "cta:dealer-favourites-remove", "dealer-favourites-remove");
        LoadingHelper.getFacade(getActivity()).show();
        // The cast relies on the payload set in onDeleteClicked being a DealerSeedModelView. The
        // overlay shown just before is hidden again by hideLoading or by one of the error
        // callbacks.
        getPresenter().openDealerDetails((DealerSeedModelView) parcelable);
    }
}
