/*
 * Shows the profile of a vehicle found earlier so the user can complete it before adding the car.
 * The vehicle model arrives as a fragment argument in onCreate, views are looked up in
 * onViewCreated, and onActivityCreated fills them, builds the four spinners and wires the add
 * button; that order matters because the filling step needs both the model and the views. On
 * submit the form is copied back into the model and handed to the presenter, and the view methods
 * below receive the outcome, such as onCarAdded or the failure and error callbacks.
 */
package com.prirazo.yourdigitalcar.view.managecars;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsAddCarCompleteCarProfilePresenter;
import com.prirazo.yourdigitalcar.presenter.managecars.ManageCarsAddCarCompleteCarProfilePresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsAddCarCompleteCarProfileView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.ManageCarsGetVehicleModelView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ManageCarsAddCarCompleteCarProfileViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.Calendar;
import java.util.Date;

@MVPPresenterBinder(lifecycle = 0, presenter = ManageCarsAddCarCompleteCarProfilePresenter.class)
public class ManageCarsAddCarCompleteCarProfileFragment extends AMVPPresenterFragment<ManageCarsAddCarCompleteCarProfileViewModel, IManageCarsAddCarCompleteCarProfilePresenter>
    implements IManageCarsAddCarCompleteCarProfileView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {
  /**
   * Canonical class name, used as the toolbar owner tag in onCreateOptionsMenu.
   */
  public static final String TAG = ManageCarsAddCarCompleteCarProfileFragment.class.getCanonicalName();

  /**
   * Label and value arrays come in pairs loaded from resources in setupSpinners; a spinner shows
   * the labels while submit stores the value at the same index, so each pair must keep the same
   * length and order.
   */
  private String[] typeOfUseLabels;
  private String[] typeOfUseValues;

  private String[] purchaseOptionLabels;
  private String[] purchaseOptionValues;

  private String[] replacementFrequencyLabels;
  private String[] replacementFrequencyValues;

  private String[] statusLabels;
  private String[] statusValues;

  private ValidatedFieldView nameField;
  private ValidatedFieldView mileageField;
  private ValidatedFieldView averageMileageField;
  private ValidatedFieldView lastServiceField;
  private TextView modelView;
  private TextView brandView;
  private TextView plateNumberView;
  private TextView vinView;
  private TextView fuelSystemView;
  private TextView engineView;
  private TextView warrantyStartDateView;
  private TextView powerView;
  private TextView drivingOnView;
  private TextView bodyworkColorView;
  private Spinner typeOfUseSpinner;
  private Spinner purchaseOptionSpinner;
  private Spinner replacementFrequencySpinner;
  private Spinner statusSpinner;
  /**
   * Parcelable read from the arguments in onCreate, shown in the form and updated in place on
   * submit before going to the presenter.
   */
  private ManageCarsGetVehicleModelView vehicleModel;
  private Button addCarButton;

  /**
   * Stores the vehicle under the "car_vehicle_view" key that onCreate reads back.
   */
  public static ManageCarsAddCarCompleteCarProfileFragment newInstance(ManageCarsGetVehicleModelView vehicleView) {
    ManageCarsAddCarCompleteCarProfileFragment fragment = new ManageCarsAddCarCompleteCarProfileFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("car_vehicle_view", vehicleView);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onViewCreated, so all view fields are set, and after onCreate, so vehicleModel is
    // available.
    nameField.setTextValue(vehicleModel.getName());
    modelView.setText(vehicleModel.getModel());
    SymbolUiUtils.setFormattedText(brandView, vehicleModel.getBrand());
    plateNumberView.setText(vehicleModel.getPlateNumber());
    vinView.setText(vehicleModel.getVin());
    fuelSystemView.setText(vehicleModel.getFuelSystem());
    engineView.setText(vehicleModel.getEngine());
    warrantyStartDateView.setText(vehicleModel.getWarrantyStartDate());
    mileageField.setTextValue(vehicleModel.getMileage());
    averageMileageField.setTextValue(vehicleModel.getMileagePerYear());
    // Dashes in the stored last-service value are shown as slashes; an empty or null value shows
    // as an empty string.
    lastServiceField.setTextValue(
        !TextUtils.isEmpty(vehicleModel.getLastService()) ? vehicleModel.getLastService().replace("-", "/") : "");
    // Power and driving-on are set only when non-empty; otherwise those views keep the text they
    // already have.
    if (!TextUtils.isEmpty(vehicleModel.getPower())) powerView.setText(vehicleModel.getPower());
    if (!TextUtils.isEmpty(vehicleModel.getDrivingOn())) drivingOnView.setText(vehicleModel.getDrivingOn());
    bodyworkColorView.setText(vehicleModel.getBodyworkColor());
    // Must come before the button is wired, because submitCarProfile indexes the value arrays this
    // loads.
    setupSpinners();
    // The same dash-to-slash form is parsed, while an empty value is passed unchanged; when
    // parsing gives null, null is passed to the picker instead of a start time.
    Date lastService = DateUtils.parseSlashDate(TextUtils.isEmpty(vehicleModel.getLastService())
        ? vehicleModel.getLastService() : vehicleModel.getLastService().replace("-", "/"));
    // Picking a date writes it back into the field in slash format; the current time in
    // milliseconds is passed as the last argument.
    lastServiceField.setDatePicker(date -> lastServiceField.setTextValue(DateUtils.formatSlashDate(new Date(date.getTimeInMillis()))), true,
        lastService != null ? lastService.getTime() : null, Calendar.getInstance().getTimeInMillis());
    // Shows loading before submitting; the indicator is hidden again by onCarAdded, showFailure,
    // showNetworkError or onDestroy.
    addCarButton.setOnClickListener(view -> {
      KeyboardUtils.hideKeyboard(getActivity());
      LoadingHelper.getFacade(getActivity()).show();
      submitCarProfile();
    });
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Requires arguments set through newInstance.
    vehicleModel = getArguments().getParcelable("car_vehicle_view");
    TrackingUtils.trackPage(TrackingSections.formatWithMarket("samplebrand:%s:your-vehicles:manage-cars:complete"));
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated without attaching; view lookups happen in onViewCreated.
    return inflater.inflate(R.layout.fragment_manage_cars_complete_car_profile_layout, container, false);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The toolbar is set from the options menu callback, which runs because
    // setHasOptionsMenu(true) is called in onCreate.
    ToolbarHelper.getFacade(getActivity())
        .show(TAG, new BackTitleCommand(getString(R.string.manage_cars_complete_car_profile_title)));
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Hides any loading indicator still shown if the fragment is destroyed before the presenter
    // answers.
    LoadingHelper.hideLoading(getActivity());
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // These ids must exist in the inflated layout, since every later step uses the references
    // without null checks.
    nameField = view.findViewById(R.id.manage_cars_add_car_name);
    mileageField = view.findViewById(R.id.manage_cars_add_car_mileage);
    averageMileageField = view.findViewById(R.id.manage_cars_add_car_average_mileage);
    lastServiceField = view.findViewById(R.id.manage_cars_add_car_last_service);
    modelView = view.findViewById(R.id.manage_cars_add_car_model);
    brandView = view.findViewById(R.id.manage_cars_add_car_brand);
    plateNumberView = view.findViewById(R.id.manage_cars_complete_car_profile_plate_number);
    vinView = view.findViewById(R.id.manage_cars_add_complete_car_vin);
    fuelSystemView = view.findViewById(R.id.manage_cars_add_car_fuel_system);
    engineView = view.findViewById(R.id.manage_cars_add_car_engine);
    warrantyStartDateView = view.findViewById(R.id.manage_cars_add_car_warranty_start_date);
    powerView = view.findViewById(R.id.manage_cars_add_car_power);
    drivingOnView = view.findViewById(R.id.manage_cars_add_car_driving_on);
    bodyworkColorView = view.findViewById(R.id.manage_cars_add_car_bodywork_color);
    typeOfUseSpinner = view.findViewById(R.id.manage_cars_edit_profile_type_of_use_spinner);
    purchaseOptionSpinner = view.findViewById(R.id.manage_cars_edit_profile_purchase_option_spinner);
    replacementFrequencySpinner = view.findViewById(R.id.manage_cars_edit_profile_vehicle_replacement_frequency_spinner);
    statusSpinner = view.findViewById(R.id.manage_cars_edit_profile_status_spinner);
    addCarButton = view.findViewById(R.id.book_test_drive_btn_add_car);
  }

  @Override public void showFailure(String message, Throwable throwable) {
    // Hides loading, then shows a retry dialog whose button leads to onErrorRetryButtonClick.
    LoadingHelper.getFacade(getActivity()).hide();
    ErrorRetryUtils.showRetryError(this, message, throwable, this);
  }

  @Override public void showNetworkError(String message, Throwable throwable) {
    // Shows the auth error dialog built from the throwable; its button leads to
    // onErrorAuthButtonClick.
    LoadingHelper.getFacade(getActivity()).hide();
    ErrorAuthUtils.showAuthError(this, throwable, this);
  }

  /**
   * Shows the message without touching the loading indicator.
   */
  @Override public void showMessage(String message) {
    ErrorRetryUtils.showMessage(this, message);
  }

  @Override public void onCarAdded() {
    // Tracks the registration before the success toast, then leaves the screen through
    // goBackAfterAdd.
    TrackingUtils.trackVehicleRegistration(TrackingSections.formatWithMarket("samplebrand:%s:your-vehicles:manage-cars:add"), vehicleModel.getMvs(),
        vehicleModel.getAdobeTag());
    Toast.makeText(getContext(), getString(R.string.manage_cars_add_car_success), Toast.LENGTH_LONG).show();
    LoadingHelper.getFacade(getActivity()).hide();
    goBackAfterAdd();
  }

  /**
   * Moves the type-of-use spinner to the position given by the presenter.
   */
  @Override public void showTrimError(int position) {
    typeOfUseSpinner.setSelection(position);
  }

  /**
   * Moves the replacement-frequency spinner to the given position.
   */
  @Override public void showYearError(int position) {
    replacementFrequencySpinner.setSelection(position);
  }

  /**
   * Moves the status spinner to the given position.
   */
  @Override public void showMakeError(int position) {
    statusSpinner.setSelection(position);
  }

  /**
   * Moves the purchase-option spinner to the given position.
   */
  @Override public void showModelError(int position) {
    purchaseOptionSpinner.setSelection(position);
  }

  /**
   * Loads all label and value arrays, gives each spinner an adapter over its labels with the same
   * row layout for closed and drop-down views, starts every spinner at index 0, and passes the
   * labels with the vehicle's current values to the presenter.
   */
  public void setupSpinners() {
    typeOfUseLabels = getResources().getStringArray(R.array.manageCarsTypeOfUse);
    purchaseOptionLabels = getResources().getStringArray(R.array.manageCarsPurchase);
    replacementFrequencyLabels = getResources().getStringArray(R.array.manageCarsVehicleReplacementFrequency);
    statusLabels = getResources().getStringArray(R.array.manageCarsStatus);

    // values
    typeOfUseValues = getResources().getStringArray(R.array.manageCarsTypeOfUseValues);
    purchaseOptionValues = getResources().getStringArray(R.array.manageCarsPurchaseValues);
    replacementFrequencyValues = getResources().getStringArray(R.array.manageCarsVehicleReplacementFrequencyValues);
    statusValues = getResources().getStringArray(R.array.manageCarsStatusValues);

    // type of use
    ArrayAdapter<String> typeOfUseAdapter =
        new ArrayAdapter<String>(getActivity(), R.layout.view_item_spinner_berry, typeOfUseLabels) {
        };
    typeOfUseAdapter.setDropDownViewResource(R.layout.view_item_spinner_berry);
    typeOfUseSpinner.setAdapter(typeOfUseAdapter);
    typeOfUseSpinner.setSelection(0);

    // purchase option
    ArrayAdapter<String> purchaseOptionAdapter =
        new ArrayAdapter<String>(getActivity(), R.layout.view_item_spinner_berry, purchaseOptionLabels) {
        };
    purchaseOptionAdapter.setDropDownViewResource(R.layout.view_item_spinner_berry);
    purchaseOptionSpinner.setAdapter(purchaseOptionAdapter);
    purchaseOptionSpinner.setSelection(0);

    // replacement frequency
    ArrayAdapter<String> replacementFrequencyAdapter =
        new ArrayAdapter<String>(getActivity(), R.layout.view_item_spinner_berry, replacementFrequencyLabels) {
        };
    replacementFrequencyAdapter.setDropDownViewResource(R.layout.view_item_spinner_berry);
    replacementFrequencySpinner.setAdapter(replacementFrequencyAdapter);
    replacementFrequencySpinner.setSelection(0);

    ArrayAdapter<String> statusAdapter =
        new ArrayAdapter<String>(getActivity(), R.layout.view_item_spinner_berry, statusLabels) {
        };
    statusAdapter.setDropDownViewResource(R.layout.view_item_spinner_berry);
    statusSpinner.setAdapter(statusAdapter);
    statusSpinner.setSelection(0);

    // Runs after every adapter is set, so any selection the presenter applies through the position
    // methods lands on a populated spinner.
    getPresenter()
        .saveCarProfile(typeOfUseLabels, purchaseOptionLabels, replacementFrequencyLabels, statusLabels,
            vehicleModel.getTypeOfUse(), vehicleModel.getPurchaseOption(), vehicleModel.getVehicleReplacementFrequency(),
            vehicleModel.getStatus());
  }

  @Override public void onErrorRetryButtonClick(String code, int request) {
    // Loading is shown again only for codes ErrorRetryUtils marks for it, then the presenter is
    // asked to retry the network call.
    if (ErrorRetryUtils.shouldShowLoading(code)) LoadingHelper.getFacade(getActivity()).show();
    getPresenter().retryNetworkCall();
  }

  @Override public void onErrorAuthButtonClick(int request) {
    // Delegates to ErrorAuthUtils with the host activity.
    ErrorAuthUtils.handleAuthError(getActivity());
  }

  private void goBackAfterAdd() {
    // clear the whole back stack
    getActivity().getSupportFragmentManager().popBackStack(null, 1);
    // Closes the host's menu through IMenuController when the host implements it.
    if (getActivity() instanceof IMenuController) IMenuController.class.cast(getActivity()).close();
    // In AddCarContainerActivity, setAddCarResult returns RESULT_OK to the starting fragment and
    // finishes the activity.
    if (getActivity() instanceof AddCarContainerActivity) {
      AddCarContainerActivity.class.cast(getActivity()).setAddCarResult();
    } else {
      // show the cars list in the main container
      getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ManageCarsFragment.newInstance(),
          ManageCarsFragment.tag).commit();
    }
  }

  /**
   * Copies the form into vehicleModel: text fields as typed, and each spinner's value from the
   * value array at the selected index; for example, selected position 2 stores the third entry of
   * the value array rather than the label shown.
   */
  private void submitCarProfile() {
    vehicleModel.setName(nameField.getTextValue());
    vehicleModel.setMileage(mileageField.getTextValue());
    vehicleModel.setMileagePerYear(averageMileageField.getTextValue());
    vehicleModel.setLastService(lastServiceField.getTextValue());
    vehicleModel.setTypeOfUse(typeOfUseValues[typeOfUseSpinner.getSelectedItemPosition()]);
    vehicleModel.setPurchaseOption(purchaseOptionValues[purchaseOptionSpinner.getSelectedItemPosition()]);
    vehicleModel.setVehicleReplacementFrequency(
        replacementFrequencyValues[replacementFrequencySpinner.getSelectedItemPosition()]);
    vehicleModel.setStatus(statusValues[statusSpinner.getSelectedItemPosition()]);
    // vehicleModel is changed in place, so the same object later supplies the tracking values in
    // onCarAdded.
    getPresenter().onVehicleLoaded(vehicleModel);
  }
}
