/*
 * Shows a form for adding a car by plate number or by VIN, checks each field locally, and then
 * asks the presenter to look up the vehicle. The fields are bound in onViewCreated, and the
 * validators and tracking streams are wired in onActivityCreated. Every subscription goes into one
 * CompositeDisposable, which onDestroyView disposes. Pressing a field's right icon shows the
 * loading overlay and calls the presenter. The presenter answers through showVehicleFound, which
 * moves on to the car-profile step, or through showFailure and showNetworkError, which hide the
 * loading overlay and either mark the field or open a dialog.
 */
package com.prirazo.yourdigitalcar.view.managecars;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.exceptions.ApiErrorException;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsAddCarPresenter;
import com.prirazo.yourdigitalcar.presenter.managecars.ManageCarsAddCarPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsAddCarView;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarController;
import com.prirazo.yourdigitalcar.view.modelview.managecars.ManageCarsGetVehicleModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.inputcondition.InputMinLengthNoEmptyCondition;
import com.prirazo.yourdigitalcar.view.ui.inputcondition.NumberAndDigitCondition;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.MandatoryStatusRenderer;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.OnlyDigitAndNumberStatusRenderer;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.SimpleErrorStatusRenderer;
import com.prirazo.yourdigitalcar.view.utils.DrawableUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ManageCarsAddCarViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.ValidatorHelper;
import io.telvilix.inputcomponents.validator.decorator.StatusOnFocusManager;
import io.telvilix.inputcomponents.validator.decorator.WrappedEditTextValidator;
import io.telvilix.inputcomponents.validator.decorator.condition.InputMaxLengthCondition;
import io.telvilix.inputcomponents.validator.decorator.labeler.StatusRendererComposite;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * The presenter is supplied by the MVP base class through this binder annotation.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = ManageCarsAddCarPresenter.class)
public class ManageCarsAddCarFragment extends AMVPPresenterFragment<ManageCarsAddCarViewModel, IManageCarsAddCarPresenter>
        implements IManageCarsAddCarView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    public static final String TAG = "ManageCarsAddCarFragment";

    /**
     * Subscriptions
     */
    private CompositeDisposable disposables;

    /**
     * Car plate number info.
     */
    private WrappedEditText plateNumberInput;

    /**
     * Inputs separator
     */
    private View inputsSeparator;

    /**
     * Car vin info.
     */
    private WrappedEditText vinInput;

    /**
     * Button to show VIN info view.
     */
    private View vinInfoButton;
    private ValidatorHelper validatorHelper;

    private WrappedEditTextValidator plateNumberValidator;
    private WrappedEditTextValidator vinValidator;
    private SimpleErrorStatusRenderer activeErrorRenderer;

    /**
     * Both status managers in setupValidators publish into this one subject.
     */
    private PublishSubject<Boolean> validitySubject = PublishSubject.create();


    /**
     * The arguments bundle is empty, so the fragment needs no input when it is created.
     */
    public static ManageCarsAddCarFragment newInstance() {
        ManageCarsAddCarFragment fragment = new ManageCarsAddCarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only focus gains are tracked, because the filter drops blur events. A note change is
     * reported as a field error unless the note is empty, which happens when an error is cleared,
     * so only notes with text are reported.
     */
    private void subscribeTrackingEvents() {
        disposables.add(plateNumberInput.getFocusObservable()
                .filter(hasFocus -> hasFocus)
                .subscribe(hasFocus ->
                        TrackingUtils.trackFieldInteraction(TrackingSections.formatWithMarket("fiat:%s:your-vehicles:manage-cars"), "plateNumber")));

        disposables.add(vinInput.getFocusObservable()
                .filter(hasFocus -> hasFocus)
                .subscribe(hasFocus ->
                        TrackingUtils.trackFieldInteraction(TrackingSections.formatWithMarket("fiat:%s:your-vehicles:manage-cars"), "vin")));

        disposables.add(plateNumberInput.getNoteTextChangeObservable()
                .subscribe(error -> {
                            if (error.isEmpty()) {
                                return;
                            }
                            TrackingUtils.trackFieldError(TrackingSections.formatWithMarket("fiat:%s:your-vehicles:manage-cars"), error);
                        }
                ));

        disposables.add(vinInput.getNoteTextChangeObservable()
                .subscribe(error -> {
                            if (error.isEmpty()) {
                                return;
                            }
                            TrackingUtils.trackFieldError(TrackingSections.formatWithMarket("fiat:%s:your-vehicles:manage-cars"), error);
                        }
                ));
    }

    /**
     * This uses disposables and both inputs, so it must run after onViewCreated. Each field
     * accepts only letters and digits, and its minimum and maximum lengths are equal: the plate
     * must be exactly 7 characters and the VIN exactly 17. For example, a 6-character plate fails
     * the minimum-length condition, and its renderer shows the plate length message.
     */
    private void setupValidators() {
        plateNumberValidator = new WrappedEditTextValidator(plateNumberInput,
                new NumberAndDigitCondition(plateNumberInput),
                new InputMinLengthNoEmptyCondition(plateNumberInput, 7),
                new InputMaxLengthCondition(plateNumberInput, 7));

        // The manager links the input, its validator and the composite renderer, and it returns a
        // subscription, which is kept so that onDestroyView disposes it.
        disposables.add(StatusOnFocusManager.INSTANCE.apply(
                plateNumberInput,
                plateNumberValidator,
                new StatusRendererComposite(
                        new MandatoryStatusRenderer(plateNumberInput, getString(R.string.err_plate_number_not_valid_field)),
                        new OnlyDigitAndNumberStatusRenderer(plateNumberInput, null),
                        new SimpleErrorStatusRenderer(plateNumberInput, "not_valid_max_length", getString(R.string.err_plate_number_min_length_field)),
                        new SimpleErrorStatusRenderer(plateNumberInput, "not_valid_min_length", getString(R.string.err_plate_number_min_length_field))
                ),
                validitySubject
        ));

        // register the validator on the helper
        validatorHelper.replaceValidators(plateNumberValidator);


        // This uses the same arrangement as the plate field, with a length of 17 and the VIN
        // messages. The mandatory renderer here is built without a custom message.
        vinValidator = new WrappedEditTextValidator(vinInput,
                new NumberAndDigitCondition(vinInput),
                new InputMinLengthNoEmptyCondition(vinInput, 17),
                new InputMaxLengthCondition(vinInput, 17));
        disposables.add(StatusOnFocusManager.INSTANCE.apply(
                vinInput,
                vinValidator,
                new StatusRendererComposite(
                        new MandatoryStatusRenderer(vinInput),
                        new OnlyDigitAndNumberStatusRenderer(vinInput, null),
                        new SimpleErrorStatusRenderer(vinInput, "not_valid_max_length", getString(R.string.err_vin_number_min_length_field)),
                        new SimpleErrorStatusRenderer(vinInput, "not_valid_min_length", getString(R.string.err_vin_number_min_length_field))

                ),validitySubject));

        validatorHelper.replaceValidators(vinValidator);

    }

    /**
     * The bottom bar is updated only when the host activity implements IBottomBarController.
     * Passing null as the main CTA removes any button left by the previous screen.
     */
    private void selectCarManagementTab() {
        // select the car management tab
        if (getActivity() instanceof IBottomBarController) {
            IBottomBarController bottomBarController = (IBottomBarController) getActivity();
            bottomBarController.onBottomBarTitle("action_bottom_bar_car_management");
            bottomBarController.onMainCtaSelected(null);
        }
    }

    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        // The retry-free authentication dialog opened by showNetworkError leads here.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // In testing mode only the VIN path stays visible, but the plate validator is still built.
        if (SettingsRepository.getInstance().isTestingEnabled()) {
            // hide plate number input
            plateNumberInput.setVisibility(View.GONE);
            inputsSeparator.setVisibility(View.GONE);
        }

        applyInputPadding(plateNumberInput, R.id.manage_cars_add_car_plate_number);
        applyInputPadding(vinInput, R.id.manage_cars_add_car_vin);

        // The helper must exist before setupValidators, because that method registers both
        // validators on it.
        validatorHelper = new ValidatorHelper();
        setupValidators();

        // Pressing the icon first clears any earlier validation state. An empty field gets an
        // error note at once, and nothing is sent. A non-empty field is submitted only if every
        // condition passes.
        plateNumberInput.setRightIconClickListener(v -> {
            plateNumberValidator.clear();
            if (TextUtils.isEmpty(plateNumberInput.getText().toString())) {
                plateNumberInput.setNote(getString(R.string.err_plate_number_min_length_field), DrawableUtils.getColor(getActivity(), R.color.input_error));
                return;
            }

            if (plateNumberValidator.isValid()) {
                KeyboardUtils.hideKeyboard(getActivity());
                LoadingHelper.getFacade(getActivity()).show();
                // The renderer for this field is stored so that showFailure can put a server-side
                // rejection onto the field that was submitted.
                activeErrorRenderer = new SimpleErrorStatusRenderer(plateNumberInput, "", getString(R.string.err_plate_number_not_valid_field));
                getPresenter().addCarByVin(plateNumberInput.getText());
            }
        });

        // This mirrors the plate icon handler, but uses the VIN validator and the VIN messages.
        vinInput.setRightIconClickListener(v -> {
            vinValidator.clear();
            if (TextUtils.isEmpty(vinInput.getText().toString())) {
                vinInput.setNote(getString(R.string.err_vin_number_min_length_field), DrawableUtils.getColor(getActivity(), R.color.input_error));
                return;
            }

            if (vinValidator.isValid()) {
                KeyboardUtils.hideKeyboard(getActivity());
                LoadingHelper.getFacade(getActivity()).show();
                activeErrorRenderer = new SimpleErrorStatusRenderer(vinInput, "", getString(R.string.err_vin_not_valid_field));
                getPresenter().addCarByVin(vinInput.getText());
            }
        });
        // open the VIN info fragment on button pressed.
        vinInfoButton.setOnClickListener(view -> {
            KeyboardUtils.hideKeyboard(getActivity());
            // The info screen replaces this fragment in the same container and goes on the back
            // stack, so pressing back returns to this form.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(getId(), ManageCarsOneMoreThingFragment.newInstance(), ManageCarsOneMoreThingFragment.tag)
                    .addToBackStack(ManageCarsOneMoreThingFragment.tag)
                    .commit();
        });

        // This runs last, because the tracking streams subscribe to inputs that must already be
        // configured.
        subscribeTrackingEvents();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:your-vehicles:manage-cars:add"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar shows a back arrow and the screen title, keyed by this fragment's TAG.
        ToolbarHelper.getFacade(getActivity()).show(
                TAG,
                new BackTitleCommand(getString(R.string.section_title_user_manage_cars_add_car_toolbar))
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_cars_add_car_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        // Disposing here ends the focus, note and validity subscriptions together with the view.
        // The overlay is hidden in case a request was still running.
        disposables.dispose();
        LoadingHelper.hideLoading(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        selectCarManagementTab();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new container is created for each view, because the previous one is disposed in
        // onDestroyView.
        disposables = new CompositeDisposable();
        plateNumberInput = view.findViewById(R.id.manage_cars_add_car_plate_number);
        inputsSeparator = view.findViewById(R.id.manage_cars_add_car_inputs_separator);
        vinInput = view.findViewById(R.id.manage_cars_add_car_vin);
        vinInfoButton = view.findViewById(R.id.btnVinInfoView);
    }

    /**
     * This works on the input's internal layout: the first child holds the container view, and the
     * right padding is set to 0 while the other sides are kept. The inner TextInputEditText, when
     * one is found, gets its top padding from a dimension resource.
     */
    private void applyInputPadding(WrappedEditText wrappedEditText, int viewId) {
        // resolve and change the padding of the container view
        View wetContainerView = wrappedEditText.getChildAt(0).findViewById(R.id.wetContainerView);
        wetContainerView.setPadding(
                wetContainerView.getPaddingLeft(),
                wetContainerView.getPaddingTop(),
                // 0 right padding
                0,
                wetContainerView.getPaddingBottom()
        );

        TextInputEditText wetInput = ViewUtils.findChildView(wrappedEditText, TextInputEditText.class);

        if (wetInput != null) {
            // set specific top padding for the field inner editText
            wetInput.setPadding(wetInput.getPaddingLeft(),
                    getActivity().getResources().getDimensionPixelSize(R.dimen.vin_plate_wet_internal_padding_top),
                    wetInput.getPaddingRight(),
                    wetInput.getPaddingBottom());
        }
    }

    /**
     * The loading overlay is always hidden first. An ApiErrorException with internal code "105"
     * makes the renderer stored at submit time render its status on the submitted field. That
     * reference is then cleared so a later failure cannot reuse it. Any other ApiErrorException is
     * only hidden, and every other throwable opens the retry dialog.
     */
    @Override
    public void showFailure(String message, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // if the failure is an ApiErrorException, we treat it in a different way
        if (throwable instanceof ApiErrorException) {
            ApiErrorException apiException = (ApiErrorException) throwable;
            if ("105".equals(apiException.getInternalCode())) {
                if (activeErrorRenderer != null) {
                    activeErrorRenderer.renderStatus("");
                    activeErrorRenderer = null;
                }
            }
        } else {
            ErrorRetryUtils.showRetryError(this, message, throwable, this);
        }
    }

    /**
     * The loading overlay is shown again only when the message marks a call that will hit the
     * network again. The presenter then repeats its last call.
     */
    @Override
    public void onErrorRetryButtonClick(String message, int requestCode) {
        // start the loading if is a retryable operation (so there is a new API call performed)
        if (ErrorRetryUtils.shouldShowLoading(message)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void showNetworkError(String message, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }


    /**
     * The lookup result goes to the complete-car-profile step, which replaces this form and is put
     * on the back stack so that pressing back returns to the form.
     */
    @Override
    public void showVehicleFound(ManageCarsGetVehicleModelView vehicleModelView) {
        LoadingHelper.getFacade(getActivity()).hide();
        KeyboardUtils.hideKeyboard(getActivity());
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(getId(),
                        ManageCarsAddCarCompleteCarProfileFragment.newInstance(vehicleModelView),
                        ManageCarsAddCarCompleteCarProfileFragment.TAG)
                .addToBackStack(ManageCarsAddCarCompleteCarProfileFragment.TAG)
                .commit();
    }
}
