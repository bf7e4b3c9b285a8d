/*
 * Shows the user's owned cars in a vertical list. It loads them through the presenter only when
 * the view model holds none, and otherwise draws the cached list at once. showCarList is the
 * shared end point for both paths: it hides the overlay, switches between the empty message and
 * the list, and hands the view model's list to the adapter. Tapping a car opens its profile, and
 * the bottom bar's main action opens the add-car screen; both replace this fragment's own
 * container and push a back stack entry, so back returns here. The host activity is cast to the
 * bottom bar and section bridge interfaces without a check.
 */
package com.prirazo.yourdigitalcar.view.managecars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsPresenter;
import com.prirazo.yourdigitalcar.presenter.managecars.ManageCarsPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsView;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarController;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarTrackingManager;
import com.prirazo.yourdigitalcar.view.main.interfaces.ISectionBridgeController;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.ui.CustomBottomBar;
import com.prirazo.yourdigitalcar.view.ui.decorator.ManageCarsItemDecorator;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ManageCarsViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

@MVPPresenterBinder(lifecycle = 0, presenter = ManageCarsPresenter.class)
public class ManageCarsFragment extends AMVPPresenterFragment<ManageCarsViewModel, IManageCarsPresenter> implements IManageCarsView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {
    /**
     * Used as the fragment tag when the edit screen rebuilds this list, and as the toolbar and
     * menu title key.
     */
    public static final String tag = "ManageCarsFragment";
    private ISectionBridgeController sectionBridge;

    private TextView emptyTitleText;

    private LinearLayout ownedCarsLayout;
    private RecyclerView carsList;

    /**
     * Created with no vehicles in onActivityCreated; showCarList supplies the list later.
     */
    private ManageCarsOwnedVehicleAdapter ownedVehicleAdapter;

    /**
     * Replaces the container this fragment sits in, so the profile takes the list's place and back
     * returns to it.
     */
    private void openCarProfile(OwnedVehicleModelView ownedVehicle) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(getId(), ManageCarsCarProfileFragment.newInstance(ownedVehicle), ManageCarsCarProfileFragment.TAG)
                .addToBackStack(ManageCarsCarProfileFragment.TAG)
                .commit();
    }

    public static ManageCarsFragment newInstance() {
        ManageCarsFragment rv = new ManageCarsFragment();
        rv.setArguments(new Bundle());
        return rv;
    }

    /**
     * Sets the bottom bar title key and its main call-to-action. It runs on every resume, so
     * returning from the profile or add-car screen restores it.
     */
    private void updateBottomBar() {
        final IBottomBarController bottomBarController = (IBottomBarController) getActivity();

        bottomBarController.onBottomBarTitle("action_bottom_bar_car_management");

        bottomBarController.onMainCtaSelected(new CustomBottomBar.BottomBarMainCta(
                R.drawable.close_accordion,
                getString(R.string.bottombar_main_cta_label_manage_cars),
                cta -> {
                    // Records the click before navigating.
                    TrackingUtils.trackLinkClick(
                            TrackingSections.formatWithMarket("acme:%s:your-vehicles:manage-cars"),
                            "cta:add-vehicle",
                            "add-vehicle"
                    );

                    openAddCar();
                }
        ));
    }

    /**
     * Returns the back stack entry id from commit; the bottom bar action ignores it.
     */
    private int openAddCar() {
       return getActivity().getSupportFragmentManager().beginTransaction()
               .replace(getId(), ManageCarsAddCarFragment.newInstance(), ManageCarsAddCarFragment.TAG)
               .addToBackStack(ManageCarsAddCarFragment.TAG)
               .commit();
   }

    @Override
    public void onErrorRetryButtonClick(String errorCode, int i) {
        if (ErrorRetryUtils.shouldShowLoading(errorCode)) {
            LoadingHelper.getFacade(getActivity()).show();
        }

        getPresenter().retryNetworkCall();
    }

    @Override
    public void showFailure(String s, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();

        ErrorRetryUtils.showRetryError(this, s, throwable, this);
    }

    @Override
    public void onErrorAuthButtonClick(int i) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    /**
     * Runs after onViewCreated, so the views are bound. It fills the empty-state title with the
     * brand name substituted into its format string, then sets up the list layout and its divider.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        sectionBridge = (ISectionBridgeController) getActivity();

        SymbolUiUtils.setFormattedText(
                emptyTitleText,
                getString(R.string.manage_cars_empty_title, "Acme")
        );

        carsList.setLayoutManager(new LinearLayoutManager(getContext()));
        ManageCarsItemDecorator decorator = new ManageCarsItemDecorator(getActivity(), LinearLayoutManager.VERTICAL);
        decorator.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_dark));
        carsList.addItemDecoration(decorator);

        // Starts with null data; clicks come back through the callback to openCarProfile.
        ownedVehicleAdapter = new ManageCarsOwnedVehicleAdapter(null, new ManageCarsOwnedVehicleCallback() {
            @Override
            public void onVehicleClicked(OwnedVehicleModelView ownedVehicle) {
                openCarProfile(ownedVehicle);
            }
        });

        carsList.setAdapter(ownedVehicleAdapter);

        // Load from the network only when the view model holds no cars yet
        if (CollectionUtils.isEmpty(getViewModel().getOwnedVehicles())) {
            // The overlay shown here is hidden by showCarList, showFailure or showNetworkError,
            // whichever the presenter calls.
            LoadingHelper.getFacade(getActivity()).show();

            getPresenter().loadOwnedCars();
        } else {
            // Example: coming back from a car profile with a filled view model draws the cached
            // list without a request.
            showCarList();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("acme:%s:your-vehicles:manage-cars"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        ToolbarHelper.getFacade(getActivity()).show(
                tag,
                new NoneTitleCommand(getString(R.string.section_title_user_manage_cars_toolbar))
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_cars_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes a loading overlay left up by an unfinished load, so it does not outlive this
        // fragment.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        updateBottomBar();

        // The menu controller and tracking manager are optional, and each is type-checked before
        // use, unlike the bottom bar controller cast in updateBottomBar.
        if (getActivity() instanceof IMenuController) {
            ((IMenuController) getActivity()).setTitle(tag);
        }

        if (getActivity() instanceof IBottomBarTrackingManager) {
            IBottomBarTrackingManager.class.cast(getActivity()).trackBottomBarEvent("acme:%s:your-vehicles:manage-cars");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyTitleText = (TextView) view.findViewById(R.id.manage_cars_empty_list_title);

        ownedCarsLayout = (LinearLayout) view.findViewById(R.id.manage_cars_owned_cars_layout);
        carsList = (RecyclerView) view.findViewById(R.id.manage_cars_list);
    }

    /**
     * Example: a null or empty list shows the empty title and hides the owned-cars layout; a list
     * of three cars does the reverse and passes all three to the adapter.
     */
    @Override
    public void showCarList() {
        LoadingHelper.getFacade(getActivity()).hide();

        List<OwnedVehicleModelView> ownedVehicleList = getViewModel().getOwnedVehicles();

        emptyTitleText.setVisibility(CollectionUtils.isEmpty(ownedVehicleList) ? View.VISIBLE : View.GONE);

        // The double negative reads as: visible only when the list holds at least one car.
        ownedCarsLayout.setVisibility(!CollectionUtils.isNotEmpty(ownedVehicleList) ? View.GONE : View.VISIBLE);

        ownedVehicleAdapter.updateVehicles(ownedVehicleList);
    }

    @Override
    public void showNetworkError(String s, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Hides the overlay, then shows the auth error dialog, whose button returns to
        // onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String s) {
        ErrorRetryUtils.showMessage(this, s);
    }
}
