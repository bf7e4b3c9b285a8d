/*
 * Shows a scrollable list of previously saved car configurations and sends user actions from the
 * list, its detail dialog and error dialogs to the bound presenter. The configurations arrive as a
 * parcelable list argument. newInstance stores the list and registers the caller as target
 * fragment. onCreate copies the list into the view model and gets the listener back,
 * onCreateOptionsMenu titles the toolbar with the count, and onViewCreated then onActivityCreated
 * attach the adapter. Presenter results come back through the ICarConfigurationListView methods,
 * which hide the shared loading overlay before showing a share dialog or an error, or closing the
 * screen.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.bot.management.CarConfigurationListPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICarConfigurationListPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericErrorDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.ShareConfigurationDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.financialdata.FinancialPlanActivity;
import com.prirazo.yourdigitalcar.view.interfaces.ICarConfigurationListView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.taxesco2.TaxesCO2DetailDialogFragment;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.CarConfigurationListViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.ArrayList;

import org.apache.commons.collections4.ListUtils;

/**
 * The MVP library annotation binds CarConfigurationListPresenter as this fragment's presenter,
 * which is what getPresenter() returns in the handlers below.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = CarConfigurationListPresenter.class)
public class CarConfigurationListFragment extends AMVPPresenterFragment<CarConfigurationListViewModel, ICarConfigurationListPresenter>
        implements ICarConfigurationListView, CarConfigListAdapter.UserClickListener, GenericSingleBtnDialogFragment.GenericSingleBtnDialogListener, OldConfigDetailDialogFragment.CarConfigurationDetailDialogCallback, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    /**
     * Simple class name, used as the key when this screen's toolbar is shown in
     * onCreateOptionsMenu.
     */
    public static final String TAG = CarConfigurationListFragment.class.getSimpleName();

    private RecyclerView recyclerView;

    /**
     * Recovered from the target fragment in onCreate and null when none was set, which is why
     * showConfigurationEmpty checks it before notifying.
     */
    private CarConfigurationListListener listener;

    /**
     * Stores the configurations under the OLD_CONFS argument key, which onCreate reads back. The
     * listener is registered as target fragment rather than kept in a field, so it must be a
     * Fragment or the cast throws ClassCastException.
     */
    public static CarConfigurationListFragment newInstance(ArrayList<CarConfigurationModelView> oldConfigs, final CarConfigurationListListener listener) {

        CarConfigurationListFragment fragment = new CarConfigurationListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("OLD_CONFS", oldConfigs);
        fragment.setArguments(args);
        fragment.setTargetFragment((Fragment)listener, 0);
        return fragment;
    }

    @Override
    public void onItemDetails(final CarConfigurationModelView configuration) {
    }

    /**
     * Opens the detail dialog for the tapped configuration on the activity's fragment manager,
     * with this fragment as its callback, so the dialog's actions come back to the callback
     * methods further down.
     */
    @Override
    public void onItemShare(final CarConfigurationModelView configuration) {
        FragmentManager childFragment = getActivity().getSupportFragmentManager();
        OldConfigDetailDialogFragment dialogOldDetails = OldConfigDetailDialogFragment.newInstance(configuration, this);
        dialogOldDetails.show(childFragment, OldConfigDetailDialogFragment.TAG);
    }

    /**
     * Loading a configuration from the list and confirming it in the detail dialog both end in the
     * presenter's onItemEdited.
     */
    @Override
    public void onItemLoad(final CarConfigurationModelView configuration) {
        getPresenter().onItemEdited(configuration);
    }

    /**
     * Hides the loading overlay, then opens the share dialog with the configuration's model, its
     * id and the already-encoded URL passed in.
     */
    @Override
    public void showConfigurationItem(final CarConfigurationModelView configuration, final String encodedUrl) {
        LoadingHelper.getFacade(getActivity()).hide();
        ShareConfigurationDialogFragment.show(getActivity(), configuration.getVehicleModel(), configuration.getConfigurationId(),  encodedUrl);
    }

    /**
     * Displays the loading overlay through the activity's LoadingHelper facade.
     */
    @Override
    public void hideConfigurationsLoading() {
        LoadingHelper.getFacade(getActivity()).show();
    }

    /**
     * Hides the overlay and shows a warning dialog with the service-failure message and an OK
     * button, tagged with GenericErrorDialogFragment.TAG. setCancelable(false) stops back presses
     * and outside taps from dismissing it.
     */
    @Override
    public void showConfigurationsLoading() {
        LoadingHelper.getFacade(getActivity()).hide();

        DialogFragment dialog = GenericSingleBtnDialogFragment.newInstance(getString(R.string.warning),
                getString(R.string.service_failed_message_error),
                getString(android.R.string.ok),
                0, this);
        dialog.setCancelable(false);
        dialog.show(getActivity().getSupportFragmentManager(), GenericErrorDialogFragment.TAG);
    }

    /**
     * Used when no configurations remain. It hides the overlay, pops this screen off the
     * activity's back stack and tells the listener, if one was set, that the screen closed.
     */
    @Override
    public void showConfigurationEmpty() {
        LoadingHelper.getFacade(getActivity()).hide();
        getActivity().getSupportFragmentManager().popBackStack();
        if(listener!=null){
            listener.onFragmentClosed();
        }
    }

    @Override
    public void showMessage(final String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void showFailure(final String failureMessage, Throwable throwable) {
        // The retry dialog's button leads back to onErrorRetryButtonClick, because this fragment
        // is passed as its listener.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, failureMessage, throwable, this);
    }

    @Override
    public void showNetworkError(String message, final Throwable throwable) {
        // The message argument is not used: the auth error is built from the throwable alone, and
        // its button leads to onErrorAuthButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run, and that method is where the toolbar is
        // configured.
        setHasOptionsMenu(true);
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:chat:previous-configuration"));
        // Assumes the fragment was created by newInstance, because otherwise getArguments()
        // returns null.
        final ArrayList<CarConfigurationModelView> configurations = getArguments().getParcelableArrayList("OLD_CONFS");
        // emptyIfNull turns a missing list into an empty one, so the view model, the toolbar count
        // and the adapter always get a list.
        getViewModel().setConfigurationList(ListUtils.emptyIfNull(configurations));
        // Casts the target fragment set in newInstance. It is null when none was set and throws
        // ClassCastException when the target does not implement CarConfigurationListListener.
        listener = (CarConfigurationListListener)getTargetFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The title fills a string pattern with the list size, for example 3 for three saved
        // configurations, and the command adds a close action.
        ToolbarHelper.getFacade(getActivity()).show(TAG, ToolbarStyles.defaultStyle, new CloseTitleCommand(getString(R.string.bot_management_old_confs_pattern, getViewModel().getConfigurationList().size())));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_configuration_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.car_configuration_list_rv);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so recyclerView has already been found at this point.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows the view model's list and reports row taps back to this fragment
        // through UserClickListener.
        CarConfigListAdapter adapter = new CarConfigListAdapter(getActivity(), getViewModel().getConfigurationList());
        adapter.setUserClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the overlay so it does not stay over the activity once this screen is gone.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onButtonClick(int buttonType)
    {
    }

    @Override
    public void onConfigurationConfirmed(CarConfigurationModelView configuration)
    {
        getPresenter().onItemEdited(configuration);
    }

    @Override
    public void onConfigurationDetails(String configurationFullDescription, String price, String versionCode) {
        // Tracks the financial-calculator click before opening the financial plan activity with
        // the description, price and version code.
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:chat:previous-configuration"), "cta:shopping-tools:financial-calculator", "shopping-tools:financial-calculator");
        FinancialPlanActivity.start(getActivity(), configurationFullDescription, price, versionCode);
    }

    @Override
    public void onConfigurationDeleted(CarConfigurationModelView configuration)
    {
        // Deletion requested from the detail dialog goes to the presenter.
        getPresenter().onItemDeleted(configuration);
    }

    @Override
    public void onErrorRetryButtonClick(String action, int actionId) {
        // Shows the overlay only for actions that ErrorRetryUtils says need it, then asks the
        // presenter to repeat the failed call.
        if (ErrorRetryUtils.shouldShowLoading(action)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onErrorAuthButtonClick(final int actionId) {
        // Passes handling of the auth error to ErrorAuthUtils with the hosting activity.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onLoadConfiguration(String co2Legal) {
        // Tracks the click, then opens the CO2 detail dialog with the legal text it received.
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:chat:previous-configuration"), "content:wltp", "wltp");
        TaxesCO2DetailDialogFragment.newInstance(co2Legal).show(getActivity().getSupportFragmentManager(), TaxesCO2DetailDialogFragment.TAG);
    }

    @Override
    public void onShare(CarConfigurationModelView configuration) {
        // Shows the overlay before the presenter handles the item. showConfigurationItem and the
        // error methods hide it again.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().onItemClicked(configuration);
    }

    /**
     * Implemented by the target fragment given to newInstance, so it learns when this screen has
     * closed itself after the list became empty.
     */
    public interface CarConfigurationListListener {
        void onFragmentClosed();
    }
}
