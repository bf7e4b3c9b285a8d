/*
 * Shows the car-choice step: a list of car models loaded by the presenter, where a tap writes the
 * chosen car into the flow's bundle and hands it to the host activity. The bundle comes from the
 * arguments in onCreate, views are found in onViewCreated, and onActivityCreated sets the step
 * indicator, configures the list, shows loading and asks the presenter for cars. The presenter
 * answers with showCarSelection, showFailure or showNetworkError, each of which hides loading; the
 * error dialogs' buttons come back through the retry and auth callbacks.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.presenter.booktestdrive.BookTestDriveChoseCarPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookTestDriveChoseCarPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.booktestdrive.adapter.CarModelAdapter;
import com.prirazo.yourdigitalcar.view.booktestdrive.adapter.GetCarCallback;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IBookTestDriveChoseCarView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.BookTestDriveChoseCarViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(lifecycle = 0, presenter = BookTestDriveChoseCarPresenter.class)
public class BookTestDriveChoseCarFragment extends AMVPPresenterFragment<BookTestDriveChoseCarViewModel, IBookTestDriveChoseCarPresenter> implements IBookTestDriveChoseCarView, GetCarCallback, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    /**
     * Used by the host activity as the transaction tag and back-stack name, and here as the
     * toolbar owner key.
     */
    public static final String TAG = BookTestDriveChoseCarFragment.class.getSimpleName() ;

    private StaticIndicatorView indicatorView;
    private RecyclerView recyclerView;
    private CarModelAdapter carAdapter;
    /**
     * Read from the arguments in onCreate, filled in by onCarSelected and passed on.
     */
    private BookTestDriveBundle dataBundle;

    public BookTestDriveChoseCarFragment() {
        super();
        // Required empty public constructor
    }

    /**
     * The bundle travels in the arguments under data_model, the key onCreate reads back, so it
     * survives recreation of the fragment.
     */
    public static BookTestDriveChoseCarFragment newInstance(BookTestDriveBundle bundle){
        BookTestDriveChoseCarFragment fragment = new BookTestDriveChoseCarFragment();
        Bundle args = new Bundle();
        args.putParcelable("data_model",bundle);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void showFailure(String error, Throwable throwable) {
        // Loading is hidden before the retry dialog, whose button leads to
        // onErrorRetryButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();

        ErrorRetryUtils.showRetryError(BookTestDriveChoseCarFragment.this,error,throwable,this);

    }

    @Override
    public void showCarSelection() {
        LoadingHelper.getFacade(getActivity()).hide();

        // The adapter is made once per fragment instance; later results, such as a retry or a
        // reload after returning with back, only replace its models.
        if (carAdapter == null) {
            carAdapter = new CarModelAdapter(getViewModel().getModelView().getCarList(), getContext(), BookTestDriveChoseCarFragment.this);
            recyclerView.setAdapter(carAdapter);
        } else {
            carAdapter.setModels(getViewModel().getModelView().getCarList());
        }

        // Returning from a later step recreates the view with a new RecyclerView while carAdapter
        // survives, so the existing adapter is attached again here.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(carAdapter);
        }
    }

    @Override
    public void onErrorAuthButtonClick(int resultCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // For the four-step flow this shows count 4 with step 1 selected.
        indicatorView.setCount(dataBundle.getStepCount());
        indicatorView.setSelectedStep(dataBundle.getCurrentStep());

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.divider_get_quote_model_item);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(d);
        recyclerView.addItemDecoration(dividerItemDecoration);


        // Shown before the request; showCarSelection, showFailure and showNetworkError hide it,
        // showMessage does not.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().onChooseCarClicked();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);


        // Requires the arguments set by newInstance; without them this line throws.
        dataBundle = (BookTestDriveBundle) getArguments().getParcelable("data_model");

        // Sends the lead-step event from the bundle's tracking info, whose step name the activity
        // set to 0.
        TrackingUtils.trackLeadStep(
                dataBundle.getTrackingInfo().getTrackingPageName(),
                dataBundle.getTrackingInfo().getVehicleMvs(),
                dataBundle.getTrackingInfo().getVehicleName(),
                dataBundle.getTrackingInfo().getLeadName(),
                dataBundle.getTrackingInfo().getStepName(),
                dataBundle.getTrackingInfo().getFormName()
        );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // askInfo picks the without-car title variant, as no vehicle has been chosen at this step.
        ToolbarHelper.getFacade(getActivity()).show(TAG,new CloseTitleCommand(getString(dataBundle.isAskInfo() ? R.string.section_title_ask_info_button_text_without_car : R.string.section_title_book_test_drive_without_car)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_book_test_drive_chose_car, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the host's loading view so it is not left showing if this fragment goes away
        // mid-request.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        indicatorView = view.findViewById(R.id.book_test_drive_static_indicator);
        recyclerView = view.findViewById(R.id.get_quote_models_recycler_view);
    }

    @Override
    public void onCarSelected(CarAvatarModelView model) {
        dataBundle.setVehicleName(model.getVehicleModel());
        dataBundle.setOwnedCarModelDescription(model.getId());
        dataBundle.setModelCode(model.getGenericCode());
        dataBundle.setOwnedCarModelDescription(model.getId());
        IBookTestDriveBinder.class.cast(getActivity()).deliverBundle(ObjectUtils.copyParcelable(dataBundle,BookTestDriveBundle.CREATOR));

    }

    @Override
    public void showNetworkError(String error, Throwable throwable) {
        // Loading is hidden before the auth error dialog, whose button calls
        // onErrorAuthButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();

        ErrorAuthUtils.showAuthError(BookTestDriveChoseCarFragment.this, throwable, this);

    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onErrorRetryButtonClick(String idCode, int resultCode) {
        // Loading is shown again only for error ids ErrorRetryUtils marks as needing it, then the
        // presenter's retryNetworkCall runs.
        if (ErrorRetryUtils.shouldShowLoading(idCode))
            LoadingHelper.getFacade(getActivity()).show();
        getPresenter().retryNetworkCall();
    }

}
