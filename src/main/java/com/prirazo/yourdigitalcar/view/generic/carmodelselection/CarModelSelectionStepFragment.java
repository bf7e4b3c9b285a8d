/*
 * A fragment bound to CarModelSelectionPresenter by the annotation shows a step indicator and a
 * list of car models. newInstance puts the flow bundle and an optional validator into the
 * arguments. onActivityCreated sets up the indicator, hands the validator and any preset cars to
 * the view model, shows the loading overlay and asks the presenter for models. The presenter
 * answers through showModelList or an error callback, and each of these hides the overlay. A
 * tapped car goes to the host activity together with the bundle.
 */
package com.prirazo.yourdigitalcar.view.generic.carmodelselection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.carmodelselection.CarModelSelectionBundle;
import com.prirazo.yourdigitalcar.presenter.generic.CarModelSelectionPresenter;
import com.prirazo.yourdigitalcar.presenter.generic.validator.ICarModelValidator;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICarModelSelectionPresenter;
import com.prirazo.yourdigitalcar.view.booktestdrive.adapter.CarModelAdapter;
import com.prirazo.yourdigitalcar.view.booktestdrive.adapter.GetCarCallback;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.ICarModelSelectionView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.CarModelSelectionViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

/**
 * The car model step of the quote and test drive flows: lists the models that the validator keeps
 * (or the ones the bundle brings) and hands the chosen one to the host activity, which must
 * implement ICarModelSelectionStepBinder.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = CarModelSelectionPresenter.class)
public class CarModelSelectionStepFragment extends AMVPPresenterFragment<CarModelSelectionViewModel, ICarModelSelectionPresenter>
        implements ICarModelSelectionView, GetCarCallback, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    public static final String TAG = CarModelSelectionStepFragment.class.getSimpleName();

    /**
     * Read from the arguments in onCreate, so it is rebuilt after recreation; it supplies the
     * title, the step counters and the optional preset cars.
     */
    private CarModelSelectionBundle dataBundle;
    private StaticIndicatorView indicatorView;
    private RecyclerView recyclerView;
    /**
     * Created by the first showModelList and reused after that, so a later load, such as a retry,
     * only swaps its models.
     */
    private CarModelAdapter carAdapter;

    public static CarModelSelectionStepFragment newInstance(CarModelSelectionBundle bundle, ICarModelValidator validator) {
        Bundle args = new Bundle();
        args.putParcelable("data_model", bundle);
        // May be null; in that case onActivityCreated does not call setCarModelValidator.
        args.putParcelable("car_model_validator", validator);
        CarModelSelectionStepFragment fragment = new CarModelSelectionStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called, and that is where the toolbar gets set.
        setHasOptionsMenu(true);
        dataBundle = getArguments().getParcelable("data_model");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_test_drive_chose_car, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        indicatorView = view.findViewById(R.id.book_test_drive_static_indicator);
        recyclerView = view.findViewById(R.id.get_quote_models_recycler_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views were found in onViewCreated, so they exist here; the total count and the
        // selected step both come from the bundle.
        indicatorView.setCount(dataBundle.getStepTotCount());
        indicatorView.setSelectedStep(dataBundle.getStepCurrentPosition());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ICarModelValidator validator = getArguments().getParcelable("car_model_validator");
        if (validator != null) {
            getViewModel().setCarModelValidator(validator);
        }
        // Models handed in by the flow (a promo's cars) are shown as they are, without a request.
        if (dataBundle.getCarAvatarList() != null && getViewModel().getModelView().getCarList() == null) {
            getViewModel().getModelView().setCarList(dataBundle.getCarAvatarList());
        }
        // The overlay stays until showModelList, showNetworkError or showFailure hides it.
        LoadingHelper.getFacade(getActivity()).show();
        // Runs on every activity creation, including after recreation.
        getPresenter().loadModels();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Shows the toolbar under this fragment's TAG, with a close action and the bundle's title.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new CloseTitleCommand(dataBundle.getTitle()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the overlay as the fragment goes away, so it is not left over the next screen.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void showModelList() {
        LoadingHelper.getFacade(getActivity()).hide();
        // The first result creates the adapter, with this fragment as the callback for car taps.
        if (carAdapter == null) {
            carAdapter = new CarModelAdapter(getViewModel().getModelView().getCarList(), getContext(), this);
            recyclerView.setAdapter(carAdapter);
        } else {
            carAdapter.setModels(getViewModel().getModelView().getCarList());
        }
    }

    @Override
    public void onCarSelected(CarAvatarModelView car) {
        ((ICarModelSelectionStepBinder) getActivity()).proceedWithModel(dataBundle, car);
    }

    @Override
    public void showMessage(String msg) {
        ErrorRetryUtils.showMessage(this, msg);
    }

    @Override
    public void showNetworkError(String message, Throwable t) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Network errors open the auth error dialog; its button leads to onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, t, this);
    }

    @Override
    public void showFailure(String message, Throwable t) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Failures open a retry dialog; its button leads to onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError(this, message, t, this);
    }

    @Override
    public void onErrorRetryButtonClick(String errorCode, int dialogId) {
        // The overlay comes back only for codes that ErrorRetryUtils.shouldShowLoading accepts,
        // while retryNetworkCall runs for every code.
        if (ErrorRetryUtils.shouldShowLoading(errorCode)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onErrorAuthButtonClick(int dialogId) {
        // The auth error is handed to ErrorAuthUtils with the host activity.
        ErrorAuthUtils.handleAuthError(getActivity());
    }
}
