/*
 * First step of the user-data flow: it lists the user's owned vehicles and lets them pick one or
 * choose another car, then either hands the bundle to the hosting activity or pushes the step 2
 * fragment. The lifecycle sets the order. onCreate reads the bundle and tracks the step.
 * onViewCreated looks up the views. onActivityCreated configures them and then either asks the
 * presenter to load the vehicles or renders the list already in the view model. The presenter
 * reports back through onStep1Complete, showStep1Error, showFailure or showNetworkError. The same
 * userDataBundle instance is changed by the selection and passed on to whichever handler comes
 * next.
 */
package com.prirazo.yourdigitalcar.view.mopar.userdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparUserDataStep1Presenter;
import com.prirazo.yourdigitalcar.presenter.mopar.MoparUserDataStep1Presenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IFlowHandler;
import com.prirazo.yourdigitalcar.view.interfaces.IMoparUserDataStep1View;
import com.prirazo.yourdigitalcar.view.managecars.ManageCarsOwnedVehicleAdapter;
import com.prirazo.yourdigitalcar.view.managecars.ManageCarsOwnedVehicleCallback;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.decorator.ManageCarsItemDecorator;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.MoparUserDataStep1ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

@MVPPresenterBinder(lifecycle = 0, presenter = MoparUserDataStep1Presenter.class)
public class MoparUserDataStep1Fragment extends AMVPPresenterFragment<MoparUserDataStep1ViewModel, IMoparUserDataStep1Presenter>
        implements IMoparUserDataStep1View, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {
    public static final String TAG = MoparUserDataStep1Fragment.class.getSimpleName();

    /**
     * Read from the arguments in onCreate. proceedWithVehicle writes the chosen car, the step
     * number and the tracking fields into it and forwards this same instance.
     */
    private GenericUserDataBundle userDataBundle;

    private StaticIndicatorView stepIndicator;
    private TextView emptyListTitle;
    private TextView title;
    private View listContainer;

    private RecyclerView ownedCarList;

    private View otherCarButton;

    /**
     * Created on the first non-empty result and refreshed through updateVehicles afterwards, so
     * the RecyclerView keeps a single adapter.
     */
    private ManageCarsOwnedVehicleAdapter ownedVehicleAdapter;

    /**
     * The "BUNDLE" key must match the one read back in onCreate.
     */
    public static MoparUserDataStep1Fragment newInstance(final GenericUserDataBundle bundle) {
        MoparUserDataStep1Fragment fragment = new MoparUserDataStep1Fragment();

        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putParcelable("BUNDLE", bundle);
        fragment.setArguments(argumentsBundle);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This relies on the bundle from onCreate and the views from onViewCreated, both of which
        // run before onActivityCreated.
        stepIndicator.setCount(userDataBundle.getTotalIndicator());
        stepIndicator.setSelectedStep(userDataBundle.getCurrentStep());

        ownedCarList.setLayoutManager(new LinearLayoutManager(getContext()));
        ManageCarsItemDecorator dividerDecoration = new ManageCarsItemDecorator(getActivity(), DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_dark));
        ownedCarList.addItemDecoration(dividerDecoration);

        // A null vehicle marks the "other car" choice, so the bundle's owned car is cleared.
        otherCarButton.setOnClickListener(v -> proceedWithVehicle(null));

        // A null or empty list triggers a load through the presenter. The spinner shown here is
        // hidden by whichever result callback the presenter invokes. If the view model already
        // holds vehicles, the list is rendered at once with no call.
        if (CollectionUtils.isEmpty(getViewModel().getOwnedVehicles())) {
            LoadingHelper.getFacade(getActivity()).show();
            getPresenter().proceedToStep2();
        } else {
            onStep1Complete();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag onCreateOptionsMenu would not run, and the toolbar title set there
        // would never be shown.
        setHasOptionsMenu(true);

        // Expects the arguments created by newInstance. Every later method dereferences this
        // bundle.
        userDataBundle = getArguments().getParcelable("BUNDLE");

        // Sends one lead-step tracking event per fragment creation, using the tracking info
        // carried in the bundle.
        TrackingUtils.trackLeadStep(
                userDataBundle.getTrackingInfo().getTrackingPageName(), userDataBundle.getTrackingInfo().getPageCategory(), userDataBundle.getTrackingInfo().getPageSubCategory(),
                userDataBundle.getTrackingInfo().getVehicleName(), userDataBundle.getTrackingInfo().getStepName(), userDataBundle.getTrackingInfo().getVehicleMvs()
        );
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // TAG identifies this screen to the toolbar facade, and the title comes from the bundle.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(userDataBundle.getToolbarTitle()));
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mopar_user_data_step_1, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stepIndicator = view.findViewById(R.id.card_selection_step_indicator);
        emptyListTitle = view.findViewById(R.id.card_selection_empty_list_title);
        title = view.findViewById(R.id.card_selection_title);

        listContainer = view.findViewById(R.id.mopar_card_selection_list_container);
        ownedCarList = view.findViewById(R.id.card_selection_owned_car);

        otherCarButton = view.findViewById(R.id.card_selection_other_car);
    }

    @Override
    public void onErrorAuthButtonClick(final int buttonResource) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onErrorRetryButtonClick(final String message, final int buttonResource) {
        // The spinner is shown only for messages that ErrorRetryUtils selects. The presenter then
        // repeats its failed network call.
        if (ErrorRetryUtils.shouldShowLoading(message)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void showStep1Error() {
        LoadingHelper.getFacade(getActivity()).hide();

        otherCarButton.setVisibility(userDataBundle.isShowOtherCar() ? View.VISIBLE : View.GONE);
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStep1Complete() {
        LoadingHelper.getFacade(getActivity()).hide();

        otherCarButton.setVisibility(userDataBundle.isShowOtherCar() ? View.VISIBLE : View.GONE);
        title.setVisibility(View.VISIBLE);

        List<OwnedVehicleModelView> ownedVehicles = getViewModel().getOwnedVehicles();

        // The empty-list title is filled with a fixed brand argument rather than a value from the
        // bundle.
        SymbolUiUtils.setFormattedText(emptyListTitle, getString(R.string.manage_cars_empty_title, "Fiat"));

        // Exactly one of the empty title and the list container is visible: an empty or null list
        // shows the title, and any vehicles show the list.
        emptyListTitle.setVisibility((CollectionUtils.isEmpty(ownedVehicles)) ? View.VISIBLE : View.GONE);

        listContainer.setVisibility((CollectionUtils.isNotEmpty(ownedVehicles)) ? View.VISIBLE : View.GONE);
        if (CollectionUtils.isNotEmpty(ownedVehicles)) {
            // On a repeat call, for example after a retry, the existing adapter receives the new
            // list instead of being rebuilt.
            if (ownedVehicleAdapter == null) {
                ownedVehicleAdapter = new ManageCarsOwnedVehicleAdapter(ownedVehicles, new ManageCarsOwnedVehicleCallback() {
                    @Override
                    public void onVehicleClicked(final OwnedVehicleModelView vehicle) {
                        proceedWithVehicle(vehicle);
                    }
                });
            } else {
                ownedVehicleAdapter.updateVehicles(ownedVehicles);
            }
            // The adapter is attached only once, because later results reach it through
            // updateVehicles.
            if (ownedCarList.getAdapter() == null) ownedCarList.setAdapter(ownedVehicleAdapter);
        }
    }

    @Override
    public void showFailure(final String message, final Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Passing this as the listener routes the retry button to onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError(this, message, throwable, this);
    }

    @Override
    public void showMessage(final String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void showNetworkError(final String message, final Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The throwable goes to the auth error dialog, whose button leads to
        // onErrorAuthButtonClick and ErrorAuthUtils.handleAuthError.
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    /**
     * Two exits: when the bundle says to skip step 2, the activity gets the bundle directly;
     * otherwise step 2 is pushed on the back stack.
     */
    private void proceedWithVehicle(@Nullable final OwnedVehicleModelView vehicle) {
        userDataBundle.setOwnedCar(vehicle);

        // The host activity must implement IFlowHandler, or this cast throws ClassCastException.
        if (userDataBundle.isSkipSecondStep()) {
            ((IFlowHandler) getActivity()).handleUserData(userDataBundle);
        } else {
            // The step number travels in the bundle to the next fragment.
            userDataBundle.setCurrentStep(2);

            // Tracking fields are rewritten only for a real vehicle. With the other-car choice,
            // the earlier vehicle name, MVS and step name stay in place.
            if (vehicle != null) {
                userDataBundle.getTrackingInfo().setVehicleName(vehicle.getVehicleModel());
                userDataBundle.getTrackingInfo().setVehicleMvs(vehicle.getMvs());
                userDataBundle.getTrackingInfo().setStepName(2);
                userDataBundle.getTrackingInfo().setVehicleDetail(null);
            }

            // Replacing the fragment and adding it to the back stack lets the back button return
            // to this list, where the bundle keeps the changes made above.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, MoparUserDataStep2Fragment.newInstance(userDataBundle), MoparUserDataStep2Fragment.TAG)
                    .addToBackStack(MoparUserDataStep2Fragment.TAG)
                    .commit();
        }
    }
}
