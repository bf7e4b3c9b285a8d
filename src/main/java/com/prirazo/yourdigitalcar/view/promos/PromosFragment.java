/*
 * Shows the promotion groups as tabs over a ViewPager, with its presenter bound through the MVP
 * annotation. Views are found in onViewCreated. onActivityCreated then attaches the pager adapter,
 * shows loading and asks the presenter to dismiss the promo. The presenter answers through
 * showPromoEmpty, showFailure or showNetworkError, each of which hides loading. Tapping an item
 * opens a pre-sale or after-sale detail dialog, and the dialog calls back here to start
 * test-drive, info-request or quote activities, or to swap this fragment for the chat bot.
 */
package com.prirazo.yourdigitalcar.view.promos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.presenter.bot.command.SendMsgBotCommand;
import com.prirazo.yourdigitalcar.presenter.interfaces.IPromoPresenter;
import com.prirazo.yourdigitalcar.presenter.promos.PromoPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.generic.RequestCouponFragment;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteBundle;
import com.prirazo.yourdigitalcar.view.interfaces.IPromoView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.promo.APromoBaseItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoPreSaleItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.requestcoupon.RequestCouponModelView;
import com.prirazo.yourdigitalcar.view.promoBookTestDrive.PromoBookTestDriveActivity;
import com.prirazo.yourdigitalcar.view.promoquote.PromoGetQuoteActivity;
import com.prirazo.yourdigitalcar.view.promos.adapter.PromoListAdapter;
import com.prirazo.yourdigitalcar.view.promos.adapter.PromoRecyclerPagerAdapter;
import com.prirazo.yourdigitalcar.view.ui.CustomFontTabLayout;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.PromoViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(
        lifecycle = 0,
        presenter = PromoPresenter.class
)
public class PromosFragment extends AMVPPresenterFragment<PromoViewModel, IPromoPresenter>
        implements IPromoView,
        ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener,
        PromoAfterSaleDetailDialogFragment.PromoDetailDialogListener,
        PromoPreSaleDetailDialogFragment.PromoDetailDialogListener {

    /**
     * Used as the fragment tag by the container and as the toolbar owner key in
     * onCreateOptionsMenu.
     */
    public static final String TAG = PromosFragment.class.getSimpleName();

    private ViewPager viewPager;
    private CustomFontTabLayout tabLayout;
    private TextView emptyLabel;
    private PromoRecyclerPagerAdapter pagerAdapter;

    /**
     * The arguments bundle is empty; the fragment has no parameters.
     */
    public static PromosFragment newInstance() {
        PromosFragment fragment = new PromosFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showNetworkError(String operation, Throwable error) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, error, this);
    }

    @Override
    public void showFailure(String operation, Throwable error) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The failed operation name goes to the retry dialog and comes back in
        // onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError(this, operation, error, this);
    }

    @Override
    public void showPromoEmpty() {
        LoadingHelper.getFacade(getActivity()).hide();

        if (getViewModel().getPromoModelView() != null &&
                getViewModel().getPromoModelView().getPromoItemMap().size() > 0) {

            tabLayout.setVisibility(View.VISIBLE);
            emptyLabel.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            pagerAdapter.replacePromoGroups(getViewModel().getPromoModelView().getPromoItemMap());

        } else {
            tabLayout.setVisibility(View.GONE);
            emptyLabel.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAskInfoRequested(PromoPreSaleItemModelView promoItemModelView) {
        BookTestDriveBundle bookTestDriveBundle = new BookTestDriveBundle();
        bookTestDriveBundle.setAskInfo(true);
        bookTestDriveBundle.setOfferId(promoItemModelView.getOfferId());
        bookTestDriveBundle.setCampaignId(promoItemModelView.getCampaignId());
        bookTestDriveBundle.setBusinessArea(promoItemModelView.getBusinessArea());
        bookTestDriveBundle.setNotes(promoItemModelView.getNotes());

        //Gamma PromoModelView
        if (promoItemModelView.isGamma()) {
            PromoBookTestDriveActivity.start(getActivity(), bookTestDriveBundle, promoItemModelView.getGammaPromoCarModelViewList());
        } else {
            //Non Gamma PromoModelView item
            bookTestDriveBundle.setVehicleName(promoItemModelView.getCarAvatar().getVehicleModel());
            // Both the model code and the commercial code are filled from the same raw model code.
            bookTestDriveBundle.setModelCode(promoItemModelView.getVehicleModelCodeRaw());
            bookTestDriveBundle.setModelCommercialCode(promoItemModelView.getVehicleModelCodeRaw());

            PromoBookTestDriveActivity.start(getActivity(), bookTestDriveBundle);

        }

    }

    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built here because onViewCreated, which finds viewPager, has already run by this point.
        // The item listener opens the detail dialog that matches the item type.
        pagerAdapter = new PromoRecyclerPagerAdapter(getActivity(), null, new PromoListAdapter.PromoListAdapterListener() {

            @Override
            public void onItemClick(APromoBaseItemModelView promoItemModelView) {

                switch (promoItemModelView.getType()) {

                    // Promo Pre Sales
                    case 0:

                        // Stops a tap that arrives after the fragment has lost its activity, since
                        // the dialog needs the activity's fragment manager.
                        if (getActivity() == null) return;

                        // Type 0 items are cast to the pre-sale model, and the fragment passes
                        // itself as the dialog listener.
                        PromoPreSaleDetailDialogFragment promoDetailDialogFragment =
                                PromoPreSaleDetailDialogFragment.newInstance((PromoPreSaleItemModelView) promoItemModelView, PromosFragment.this);

                        promoDetailDialogFragment.show(getActivity().getSupportFragmentManager(), PromoPreSaleDetailDialogFragment.TAG);

                        break;

                    // Promo After Sales
                    case 1:

                        if (getActivity() == null) return;


                        // Type 1 items go to the after-sale dialog without a cast; any other type
                        // is ignored.
                        PromoAfterSaleDetailDialogFragment promoDetailDialog = PromoAfterSaleDetailDialogFragment.newInstance(promoItemModelView, PromosFragment.this);

                        promoDetailDialog.show(getActivity().getSupportFragmentManager(), PromoAfterSaleDetailDialogFragment.TAG);

                        break;
                }
            }
        });

        viewPager.setAdapter(pagerAdapter);

        // The loader stays visible until one of the presenter callbacks above hides it.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().dismissPromo();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is never called and the toolbar title command below
        // would not be applied.
        setHasOptionsMenu(true);

        // Prepare tracking info
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("examplebrand:%s:editorial:promotions"));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Puts a close-style toolbar with the promotions title under this fragment's tag.
        ToolbarHelper.getFacade(getActivity()).show(TAG,
                new CloseTitleCommand(
                        getString(R.string.section_title_toolbar_promo)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_promos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.promos_tab_layout);
        // Two typefaces are passed to the tab layout, a regular one and a semi-bold one, both
        // loaded from the font assets.
        tabLayout.setTypefaces(
                TypefaceUtils.getTypeface(getContext(), "font/OpenSans-Regular.ttf"),
                TypefaceUtils.getTypeface(getContext(), "font/OpenSans-SemiBold.ttf"));

        viewPager = view.findViewById(R.id.promo_view_pager);

        emptyLabel = view.findViewById(R.id.promo_empty_label);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onGetQuoteRequested(PromoPreSaleItemModelView promoItemModelView) {
        GetQuoteBundle getQuoteBundle = new GetQuoteBundle();
        getQuoteBundle.setOfferId(promoItemModelView.getOfferId());
        getQuoteBundle.setCampaignId(promoItemModelView.getCampaignId());
        getQuoteBundle.setBusinessArea(promoItemModelView.getBusinessArea());
        getQuoteBundle.setAskInfo(false);
        getQuoteBundle.setNotes(promoItemModelView.getNotes());

        //Gamma PromoModelView
        if (promoItemModelView.isGamma()) {
            PromoGetQuoteActivity.start(getActivity(), getQuoteBundle, promoItemModelView.getGammaPromoCarModelViewList());
        } else {
            //Standard PromoModelView
            getQuoteBundle.setRootModel(promoItemModelView.getCarAvatar().getVehicleModel());
            getQuoteBundle.setVehicleName(promoItemModelView.getCarAvatar().getVehicleModel());
            getQuoteBundle.setModelCode(promoItemModelView.getVehicleModelCodeRaw());
            getQuoteBundle.setModelCommercialCode(promoItemModelView.getVehicleModelCodeRaw());

            PromoGetQuoteActivity.start(getActivity(), getQuoteBundle);
        }
    }

    @Override
    public void onErrorRetryButtonClick(String operation, int requestCode) {
        if (ErrorRetryUtils.shouldShowLoading(operation)) {
            LoadingHelper.getFacade(getActivity()).show();
        }

        getPresenter().loadPromo();
    }

    @Override
    public void onActionClicked(PromoPreSaleItemModelView promoItemModelView, StandardActionInfo actionInfo) {
        // Replaces this fragment inside its own container with the chat bot, starting from the
        // item's car and a send-message command for the chosen action. No back stack entry is
        // added, so Back does not return to the list through the fragment stack.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(getId(), ChatBotFragment.newInstance(promoItemModelView.getCarAvatar(), new SendMsgBotCommand(actionInfo)),
                        ChatBotFragment.TAG)
                .commit();
    }

    @Override
    public void onTestDriveRequested(PromoPreSaleItemModelView promoItemModelView) {
        BookTestDriveBundle bookTestDriveBundle = new BookTestDriveBundle();
        bookTestDriveBundle.setAskInfo(false);
        bookTestDriveBundle.setOfferId(promoItemModelView.getOfferId());
        bookTestDriveBundle.setCampaignId(promoItemModelView.getCampaignId());
        bookTestDriveBundle.setBusinessArea(promoItemModelView.getBusinessArea());
        bookTestDriveBundle.setNotes(promoItemModelView.getNotes());

        //Gamma PromoModelView
        if (promoItemModelView.isGamma()) {
            PromoBookTestDriveActivity.start(getActivity(), bookTestDriveBundle, promoItemModelView.getGammaPromoCarModelViewList());
        } else {
            //Non Gamma PromoModelView item
            bookTestDriveBundle.setVehicleName(promoItemModelView.getCarAvatar().getVehicleModel());
            bookTestDriveBundle.setModelCode(promoItemModelView.getVehicleModelCodeRaw());
            bookTestDriveBundle.setModelCommercialCode(promoItemModelView.getVehicleModelCodeRaw());

            PromoBookTestDriveActivity.start(getActivity(), bookTestDriveBundle);

        }

    }


    @Deprecated
    @Override
    public void onPromoSelected(APromoBaseItemModelView promoItemModelView) {
        // Navigating to Request Coupon Section
        RequestCouponModelView requestCouponModelView = new RequestCouponModelView();
        requestCouponModelView.setCouponID("001");

        getActivity()
                .getSupportFragmentManager().beginTransaction()
                .add(
                        getId(),
                        RequestCouponFragment.newInstance(requestCouponModelView),
                        RequestCouponFragment.TAG)
                .addToBackStack(RequestCouponFragment.TAG)
                .commit();
    }
}
