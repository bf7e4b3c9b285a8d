/*
 * Screen for entering a new mileage for one vehicle. The vehicle arrives as a parcelable argument
 * read in onCreate, and onViewCreated binds the input field and the last-count and last-date
 * labels. The toolbar built in onCreateOptionsMenu supplies Cancel and Save. Save validates the
 * required field, writes the value into the vehicle, shows the loading overlay and asks the
 * presenter to update. The presenter answers through onKmUpdated, showFailure or showNetworkError,
 * each of which hides the overlay first.
 */
package com.prirazo.yourdigitalcar.view.managecars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsUpdateKmPresenter;
import com.prirazo.yourdigitalcar.presenter.managecars.ManageCarsUpdateKmPresenter;
import com.prirazo.yourdigitalcar.utils.MeasureUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsUpdateKmView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.validation.FieldValidationUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ManageCarsUpdateKmViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

@MVPPresenterBinder(lifecycle = 0, presenter = ManageCarsUpdateKmPresenter.class)
public class ManageCarsUpdateKmFragment extends AMVPPresenterFragment<ManageCarsUpdateKmViewModel, IManageCarsUpdateKmPresenter>
		implements IManageCarsUpdateKmView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {
	/**
	 * Used both as the fragment tag when the container activity shows this fragment and as the
	 * owner key when the toolbar is configured.
	 */
	public static final String TAG = "ManageCarsUpdateKmFragment";

	private ValidatedFieldView mileageField;
	private TextView lastCountView;
	private TextView lastInsertDateView;
	/**
	 * Read from the arguments in onCreate, then used for display and as the object sent to the
	 * presenter. Its mileage is overwritten on save.
	 */
	private OwnedVehicleModelView vehicle;
	/**
	 * Assigned when the toolbar command is applied, not when the view is created.
	 */
	private View saveButton;

	private void setupValidation() {
		// The interceptor checks only requiredness on each text change and ignores the typed text
		// itself.
		mileageField.setValidatedFieldTextChangeInterceptor((type, text) -> FieldValidationUtils.validateRequired(type));
	}

	private void onCancelClicked() {
		KeyboardUtils.hideKeyboard(getActivity());
		getActivity().onBackPressed();
	}

	private void onSaveClicked() {
		// Nothing happens unless the field validates. On success the value is stored as a string
		// on the same vehicle object, and the overlay is shown before the presenter call, so
		// onKmUpdated or a failure callback must hide it again.
		if(mileageField.validate()) {
			vehicle.setMileage(String.valueOf(mileageField.getTextValue()));
			LoadingHelper.getFacade(getActivity()).show();
			KeyboardUtils.hideKeyboard(getActivity());
			getPresenter().updateMileage(vehicle);
		}
	}

	@Override
	public void onErrorAuthButtonClick(int buttonId) {
		ErrorAuthUtils.handleAuthError(getActivity());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// mileageField is already bound here, because onViewCreated runs before onActivityCreated.
		setupValidation();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so that onCreateOptionsMenu runs and the custom toolbar buttons are installed.
		setHasOptionsMenu(true);

		vehicle = getArguments().getParcelable("car_model_view");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Both buttons are inflated without a parent and then added to the toolbar's left and
		// right containers. The save button is set activated before it is added.
		ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneTitleCommand(getString(R.string.section_title_update_km)) {
			@Override
			public void apply(ToolbarHelper.ToolbarBundle bundle) {
				super.apply(bundle);

				View cancelButton = bundle.inflater.inflate(R.layout.toolbar_part_text, null);
				TextView cancelButtonText = (TextView) cancelButton.findViewById(R.id.text);
				cancelButtonText.setText(R.string.update_km_cancel);
				cancelButton.setOnClickListener(v -> onCancelClicked());

				saveButton = bundle.inflater.inflate(R.layout.toolbar_part_update_km_save, null);
				saveButton.setActivated(true);
				saveButton.setOnClickListener(v -> onSaveClicked());

				bundle.leftContainer.addView(cancelButton);
				bundle.rightContainer.addView(saveButton);
			}
		});
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_update_km, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mileageField = (ValidatedFieldView) view.findViewById(R.id.update_km_insert_mileage);
		lastCountView = (TextView) view.findViewById(R.id.update_km_last_count);
		lastInsertDateView = (TextView) view.findViewById(R.id.update_km_last_insert_date);

		// The views must be looked up first, because both calls below use them.
		setMileageMandatory();
		populateFields();
	}

	@Override
	public void onKmUpdated() {
		// Hides the overlay shown in onSaveClicked and returns to the previous screen.
		LoadingHelper.getFacade(getActivity()).hide();
		getActivity().onBackPressed();
	}

	public static ManageCarsUpdateKmFragment newInstance(OwnedVehicleModelView vehicle) {
		ManageCarsUpdateKmFragment fragment = new ManageCarsUpdateKmFragment();

		Bundle bundle = new Bundle();
		bundle.putParcelable("car_model_view", vehicle);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void showFailure(String message, Throwable throwable) {
		LoadingHelper.getFacade(getActivity()).hide();
		// The retry dialog's button reports back to onErrorRetryButtonClick on this fragment.
		ErrorRetryUtils.showRetryError(this, message, throwable, this);
	}

	@Override
	public void showNetworkError(String message, Throwable throwable) {
		LoadingHelper.getFacade(getActivity()).hide();
		// Network errors use the auth-error dialog, whose button leads to
		// ErrorAuthUtils.handleAuthError. The message argument is not passed on.
		ErrorAuthUtils.showAuthError(this, throwable, this);
	}

	private void populateFields() {
		try {
			// Mileage is stored as a string. A value such as "12500" parses to 12500.0 and is
			// formatted by MeasureUtils.formatLocalizedNumber. A null or unparsable value such as
			// "12a" throws, the exception is only logged, and the label keeps whatever text the
			// layout gave it.
			float currentMileage = Float.parseFloat(vehicle.getMileage());
			lastCountView.setText(MeasureUtils.formatLocalizedNumber(getResources(), currentMileage));
		} catch(Exception e) {
			Logger.d("mileage not well formatted: %s", vehicle.getMileage());
		}

		// The last update date is inserted into the update_km_last_update_date format string as it
		// is, without parsing.
		lastInsertDateView.setText(String.format(getString(R.string.update_km_last_update_date),
												 vehicle.getLastMileageUpdateDate()));
	}

	private void setMileageMandatory() {
		mileageField.setMandatory(true);
	}

	@Override
	public void showMessage(String message) {
		ErrorRetryUtils.showMessage(this, message);
	}

	@Override
	public void onErrorRetryButtonClick(String message, int buttonId) {
		// The overlay is shown again only when ErrorRetryUtils says this message needs it. The
		// presenter then repeats its last network call.
		if(ErrorRetryUtils.shouldShowLoading(message)) {
			LoadingHelper.getFacade(getActivity()).show();
		}
		getPresenter().retryNetworkCall();
	}
}
