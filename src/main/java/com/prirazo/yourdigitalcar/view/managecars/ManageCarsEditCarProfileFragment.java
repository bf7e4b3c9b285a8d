/*
 * Edits one owned vehicle's profile. The vehicle arrives as a parcelable argument in onCreate, and
 * its values fill the form once the views are bound. The toolbar save button copies the form
 * fields and spinner choices back into the vehicle before handing them to the presenter. The
 * presenter answers through the view callbacks: onCarUpdated returns to the previous screen,
 * showSaveProgress follows a deletion by rebuilding the car list, and the failure callbacks hide
 * the loading overlay before showing retry or auth dialogs. Mileage is the only validated field,
 * and each spinner maps its selected position into a value array loaded from resources alongside
 * its label array.
 */
package com.prirazo.yourdigitalcar.view.managecars;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsEditCarProfilePresenter;
import com.prirazo.yourdigitalcar.presenter.managecars.ManageCarsEditCarProfilePresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.utils.MeasureUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsEditCarProfileView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.validation.FieldValidationUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ManageCarsEditCarProfileViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own listener for the retry, auth and two-button dialogs it opens, so every dialog
 * callback at the end of the class lands here.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = ManageCarsEditCarProfilePresenter.class)
public class ManageCarsEditCarProfileFragment extends AMVPPresenterFragment<ManageCarsEditCarProfileViewModel, IManageCarsEditCarProfilePresenter> implements IManageCarsEditCarProfileView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener, GenericTwoBtnDialogFragment.GenericTwoBtnDialogListener {
    /**
     * Bound from the layout in onViewCreated and null before it; onActivityCreated reads them,
     * which works because the fragment lifecycle runs onViewCreated first.
     */
    private ValidatedFieldView nicknameField;
    private TextView vinText;
    private ValidatedFieldView lastServiceField;
    private ValidatedFieldView mileageField;
    private ValidatedFieldView averageMileageField;
    private TextView plateNumberText;
    private TextView lastUpdateText;
    private TextView nextMaintenanceText;

    private TextView removeButton;

    private Spinner typeOfUseSpinner;
    /**
     * Each label array is what its spinner shows, and the value array of the same pair supplies
     * what is saved at the same index. The two arrays of a pair must have equal length and order,
     * because saveCarProfile indexes the value array with the spinner position.
     */
    private String[] typeOfUseLabels;
    private String[] typeOfUseValues;
    private Spinner purchaseOptionSpinner;
    private String[] purchaseOptionLabels;
    private String[] purchaseOptionValues;
    private Spinner replacementFrequencySpinner;
    private String[] replacementFrequencyLabels;
    private String[] replacementFrequencyValues;
    private Spinner statusSpinner;
    private String[] statusLabels;
    private String[] statusValues;


    /**
     * Key under which this screen's toolbar configuration is registered in onCreateOptionsMenu.
     */
    public static final String presenterClassName = ManageCarsEditCarProfilePresenter.class.getName();

    /**
     * The vehicle being edited, read from the arguments in onCreate; saveCarProfile writes the
     * form values into this object before calling the presenter.
     */
    private OwnedVehicleModelView vehicle;

    /**
     * Installs a text-change interceptor so the mileage field is checked again on each edit,
     * against a range capped at 999999.
     */
    private void setupMileageValidation() {
        mileageField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView validatedFieldView, String s) {
                // The stored mileage is the lower bound: the odometer can only grow
                float currentMileage = MeasureUtils.parseFloatOrZero(vehicle.getMileage());
                FieldValidationUtils.validateOdometer(validatedFieldView, currentMileage, currentMileage, 999999.0F);
            }
        });
    }

    private void showManageCarsList() {
        // Clear the whole back stack before going back to the car list
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // The list is committed without a back stack entry, so after the pop above it is the
        // bottom screen and back does not return to this form.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ManageCarsFragment.newInstance(), ManageCarsFragment.tag)
                .commit();
    }

    private void setMileageMandatory() {
        mileageField.setMandatory(true);
    }

    /**
     * Only mileage is checked; the other text fields and the spinners never block a save.
     */
    private boolean isFormValid() {
        return mileageField.validate();
    }

    /**
     * Called only from the toolbar save button after isFormValid passes. It shows the loading
     * overlay, which stays up until a presenter callback hides it. It then copies the text fields
     * and the value at each spinner position into vehicle, and sends the same values to
     * updateCarProfile.
     */
    private void saveCarProfile() {
        KeyboardUtils.hideKeyboard(getActivity());
        LoadingHelper.getFacade(getActivity()).show();

        vehicle.setVehicleNickname(nicknameField.getTextValue());
        vehicle.setLastService(lastServiceField.getTextValue());
        vehicle.setMileage(mileageField.getTextValue());
        vehicle.setAverageMileagePerYear(averageMileageField.getTextValue());

        // Example: with the type-of-use spinner at position 2, the saved value is
        // typeOfUseValues[2], not the label shown at that position.
        vehicle.setTypeOfUse(typeOfUseValues[typeOfUseSpinner.getSelectedItemPosition()]);
        vehicle.setPurchaseOption(purchaseOptionValues[purchaseOptionSpinner.getSelectedItemPosition()]);
        vehicle.setVehicleReplacementFrequency(replacementFrequencyValues[replacementFrequencySpinner.getSelectedItemPosition()]);
        vehicle.setStatus(statusValues[statusSpinner.getSelectedItemPosition()]);

        getPresenter().updateCarProfile(
                vehicle.getVehicleId(),
                nicknameField.getTextValue(),
                lastServiceField.getTextValue(),
                mileageField.getTextValue(),
                averageMileageField.getTextValue(),
                vehicle.getTypeOfUse(),
                vehicle.getPurchaseOption(),
                vehicle.getVehicleReplacementFrequency(),
                vehicle.getStatus());
    }

    /**
     * Opens the yes/no confirmation with request code 0 and this fragment as listener; onPositive
     * deletes the car, while onNegative does nothing.
     */
    private void showRemoveDialog() {
        GenericTwoBtnDialogFragment.newInstance(getString(R.string.generic_alert),
                getString(R.string.manage_cars_edit_profile_remove_dialog_title),
                getString(R.string.yes),
                getString(R.string.no), 0, this)
                .show(getActivity().getSupportFragmentManager(), GenericSingleBtnDialogFragment.TAG);
    }

    @Override
    public void onErrorAuthButtonClick(int i) {
        // The button index is ignored; any press goes to the shared auth handler.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    /**
     * Used after a deletion: hides the overlay opened in onPositive, shows the deletion toast,
     * then resets navigation to the car list.
     */
    @Override
    public void showSaveProgress() {
        LoadingHelper.getFacade(getActivity()).hide();

        Toast.makeText(getContext(), R.string.manage_cars_edit_profile_delete_notification, Toast.LENGTH_SHORT).show();

        showManageCarsList();
    }

    /**
     * Success path of a save: hides the overlay shown in saveCarProfile, shows the saved toast and
     * pops back to whatever screen is beneath on the back stack.
     */
    @Override
    public void onCarUpdated() {
        LoadingHelper.getFacade(getActivity()).hide();

        Toast.makeText(getContext(), R.string.manage_cars_edit_profile_save_notification, Toast.LENGTH_SHORT).show();

        getActivity().onBackPressed();
    }

    /**
     * Fills the form from vehicle, which needs both the views bound in onViewCreated and the
     * vehicle read in onCreate. It then wires the spinners, mileage validation, the remove button
     * and the last-service date picker.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        nicknameField.setTextValue(vehicle.getVehicleNickname());
        vinText.setText(vehicle.getVin());
        lastServiceField.setTextValue(vehicle.getLastService());
        // A null or empty mileage becomes an empty string before reaching the field, while
        // nickname and last service are passed on as they are.
        mileageField.setTextValue(!TextUtils.isEmpty(vehicle.getMileage()) ? vehicle.getMileage() : "");
        averageMileageField.setTextValue(!TextUtils.isEmpty(vehicle.getAverageMileagePerYear()) ? vehicle.getAverageMileagePerYear() : "");
        plateNumberText.setText(vehicle.getPlateNumber());
        // Each format string takes a single argument: the last mileage update date here, and the
        // next maintenance value on the following line.
        lastUpdateText.setText(String.format(getString(R.string.manage_cars_edit_profile_item_last_update), vehicle.getLastMileageUpdateDate()));
        nextMaintenanceText.setText(String.format(getString(R.string.manage_cars_edit_profile_item_next_maintenance), vehicle.getNextMaintenceKm()));
        setupSpinners();

        // Marks mileage as required for the validate() call made on save.
        setMileageMandatory();
        setupMileageValidation();

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRemoveDialog();
            }
        });

        // Uses the current time when no last service date is stored. A stored value is parsed as
        // a slash date and used as is.
        long date = Calendar.getInstance().getTimeInMillis();

        if (!TextUtils.isEmpty(vehicle.getLastService())) {
            date = DateUtils.parseSlashDate(vehicle.getLastService()).getTime();
        }

        // A picked date is written back in slash format, the same format parseSlashDate reads
        // above, so the stored string and the picker agree; the picker receives the starting date
        // and the current time.
        lastServiceField.setDatePicker(new ValidatedFieldView.IValidatedFieldDatePickerListener() {
            @Override
            public void onDateSet(Calendar calendar) {
                lastServiceField.setTextValue(DateUtils.formatSlashDate(new Date(calendar.getTimeInMillis())));
            }
        }, true, date, Calendar.getInstance().getTimeInMillis(), DateUtils.slashDateFormat);
    }

    /**
     * Enables the options menu so onCreateOptionsMenu builds the toolbar, records the page view,
     * and reads the vehicle stored by newInstance under the same key.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("acme:%s:your-vehicles:manage-cars:edit-car-profile"));

        vehicle = getArguments().getParcelable("car_model_view");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Builds the toolbar around a custom layout: a Cancel text on the left that acts as back,
        // and a save item on the right that saves only when the mileage check passes.
        ToolbarHelper.getFacade(getActivity()).show(presenterClassName, new NoneTitleCommand(getString(R.string.manage_cars_profile_edit_title)) {
            @Override
            public void apply(ToolbarHelper.ToolbarBundle bundle) {
                super.apply(bundle);

                View itemView = bundle.inflater.inflate(R.layout.toolbar_part_text, null);
                View saveItemView = bundle.inflater.inflate(R.layout.toolbar_part_edit_profile_save, null);

                ((TextView) itemView.findViewById(R.id.text)).setText(R.string.manage_cars_edit_profile_cancel);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().onBackPressed();
                    }
                });

                saveItemView.setActivated(true);
                saveItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFormValid()) {
                            saveCarProfile();
                        }
                    }
                });

                bundle.leftContainer.addView(itemView);
                bundle.rightContainer.addView(saveItemView);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_cars_edit_profile_layout, container, false);
    }

    /**
     * Removes any loading overlay left up by an unfinished save or delete, so it does not stay on
     * screen after this fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nicknameField = (ValidatedFieldView) view.findViewById(R.id.manage_cars_edit_profile_name);
        vinText = (TextView) view.findViewById(R.id.manage_cars_edit_profile_vin);
        lastServiceField = (ValidatedFieldView) view.findViewById(R.id.manage_cars_edit_profile_last_service);
        mileageField = (ValidatedFieldView) view.findViewById(R.id.manage_cars_edit_profile_mileage);
        averageMileageField = (ValidatedFieldView) view.findViewById(R.id.manage_cars_edit_profile_average_mileage);
        plateNumberText = (TextView) view.findViewById(R.id.manage_cars_edit_profile_plate_number);
        lastUpdateText = (TextView) view.findViewById(R.id.manage_cars_edit_profile_last_update);
        nextMaintenanceText = (TextView) view.findViewById(R.id.manage_cars_edit_profile_next_maintenance);

        removeButton = (TextView) view.findViewById(R.id.manage_cars_edit_profile_remove_button);

        typeOfUseSpinner = (Spinner) view.findViewById(R.id.manage_cars_edit_profile_type_of_use_spinner);
        purchaseOptionSpinner = (Spinner) view.findViewById(R.id.manage_cars_edit_profile_purchase_option_spinner);
        replacementFrequencySpinner = (Spinner) view.findViewById(R.id.manage_cars_edit_profile_vehicle_replacement_frequency_spinner);
        statusSpinner = (Spinner) view.findViewById(R.id.manage_cars_edit_profile_status_spinner);
    }

    /**
     * Loads the paired label and value arrays from resources and attaches each label array to its
     * spinner, with position 0 selected. It then passes the labels and the vehicle's stored values
     * to the presenter. After this point, the show...Error callbacks below are the only code that
     * moves these spinners.
     */
    public void setupSpinners() {
        typeOfUseLabels = getResources().getStringArray(R.array.manageCarsTypeOfUse);
        purchaseOptionLabels = getResources().getStringArray(R.array.manageCarsPurchase);
        replacementFrequencyLabels = getResources().getStringArray(R.array.manageCarsVehicleReplacementFrequency);
        statusLabels = getResources().getStringArray(R.array.manageCarsStatus);

        typeOfUseValues = getResources().getStringArray(R.array.manageCarsTypeOfUseValues);
        purchaseOptionValues = getResources().getStringArray(R.array.manageCarsPurchaseValues);
        replacementFrequencyValues = getResources().getStringArray(R.array.manageCarsVehicleReplacementFrequencyValues);
        statusValues = getResources().getStringArray(R.array.manageCarsStatusValues);

        ArrayAdapter<String> typeOfUseAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_item_spinner_berry, typeOfUseLabels) {};
        typeOfUseAdapter.setDropDownViewResource(R.layout.view_item_spinner_berry);
        typeOfUseSpinner.setAdapter(typeOfUseAdapter);
        typeOfUseSpinner.setSelection(0);

        ArrayAdapter<String> purchaseOptionAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_item_spinner_berry, purchaseOptionLabels) {};
        purchaseOptionAdapter.setDropDownViewResource(R.layout.view_item_spinner_berry);
        purchaseOptionSpinner.setAdapter(purchaseOptionAdapter);
        purchaseOptionSpinner.setSelection(0);

        ArrayAdapter<String> replacementFrequencyAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_item_spinner_berry, replacementFrequencyLabels) {};
        replacementFrequencyAdapter.setDropDownViewResource(R.layout.view_item_spinner_berry);
        replacementFrequencySpinner.setAdapter(replacementFrequencyAdapter);
        replacementFrequencySpinner.setSelection(0);

        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_item_spinner_berry, statusLabels) {};
        statusAdapter.setDropDownViewResource(R.layout.view_item_spinner_berry);
        statusSpinner.setAdapter(statusAdapter);
        statusSpinner.setSelection(0);

        getPresenter().updateCarProfileLists(
                typeOfUseLabels,
                purchaseOptionLabels,
                replacementFrequencyLabels,
                statusLabels,
                vehicle.getTypeOfUse(),
                vehicle.getPurchaseOption(),
                vehicle.getVehicleReplacementFrequency(),
                vehicle.getStatus()
                );
    }


    /**
     * Stores the vehicle under the key that onCreate reads, so it is kept with the fragment
     * arguments when the fragment is recreated.
     */
    public static ManageCarsEditCarProfileFragment newInstance(OwnedVehicleModelView ownedVehicle) {
        ManageCarsEditCarProfileFragment fragment = new ManageCarsEditCarProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable("car_model_view", ownedVehicle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the overlay only for error codes that ErrorRetryUtils selects, then asks the presenter
     * to retry.
     */
    @Override
    public void onErrorRetryButtonClick(String s, int i) {
        if (ErrorRetryUtils.shouldShowLoading(s)) {
            LoadingHelper.getFacade(getActivity()).show();
        }

        getPresenter().retryNetworkCall();
    }

    /**
     * Each of these presenter callbacks only sets a spinner position: this one moves the
     * replacement-frequency spinner, showModelError the purchase option, showTrimError the type of
     * use and showMakeError the status.
     */
    @Override
    public void showYearError(int position) {
        replacementFrequencySpinner.setSelection(position);
    }

    @Override
    public void showModelError(int position) {
        purchaseOptionSpinner.setSelection(position);
    }

    @Override
    public void showTrimError(int position) {
        typeOfUseSpinner.setSelection(position);
    }

    /**
     * Hides the overlay, then shows a retry dialog whose button calls back
     * onErrorRetryButtonClick.
     */
    @Override
    public void showFailure(String s, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, s, throwable, this);
    }

    /**
     * Network errors open the auth error dialog, whose button calls back onErrorAuthButtonClick.
     */
    @Override
    public void showNetworkError(String s, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String s) {
        ErrorRetryUtils.showMessage(this, s);
    }

    @Override
    public void showMakeError(int position) {
        statusSpinner.setSelection(position);
    }

    /**
     * Confirmed removal: shows the overlay and deletes by VIN, whereas updates use the vehicle id;
     * request code and payload are ignored. showSaveProgress is the callback that hides this
     * overlay and leaves for the car list.
     */
    @Override
    public void onPositive(int requestCode, Parcelable payload) {
        LoadingHelper.getFacade(getActivity()).show();

        getPresenter().deleteCar(vehicle.getVin());
    }

    /**
     * Declining leaves the form untouched.
     */
    @Override
    public void onNegative(int requestCode, Parcelable payload) {

    }
}
