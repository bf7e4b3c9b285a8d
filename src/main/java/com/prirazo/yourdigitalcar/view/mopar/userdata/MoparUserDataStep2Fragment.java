/*
 * Runs the second step of a user-data flow. For a car the user already owns, it asks for the
 * current mileage; for any other car, it asks for model, engine, age and mileage, then passes the
 * completed bundle to the hosting activity. onCreate stores the argument bundle in the view model,
 * onViewCreated binds the views, and onActivityCreated shows loading and calls the presenter's
 * proceedToFinalStep. showStep2Result then builds one of the two forms, while showFailure and
 * showNetworkError show dialogs. Every spinner list gets a hint entry at position 0, so position 0
 * always means nothing chosen.
 */
package com.prirazo.yourdigitalcar.view.mopar.userdata;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparUserDataStep2Presenter;
import com.prirazo.yourdigitalcar.presenter.mopar.MoparUserDataStep2Presenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IFlowHandler;
import com.prirazo.yourdigitalcar.view.interfaces.IMoparUserDataStep2View;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparEngineView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparModelEnginesModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.RangeModelView;
import com.prirazo.yourdigitalcar.view.mopar.adapter.EngineSpinnerAdapter;
import com.prirazo.yourdigitalcar.view.mopar.adapter.ModelSpinnerAdapter;
import com.prirazo.yourdigitalcar.view.mopar.adapter.RangeSpinnerAdapter;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.MoparUserDataStep2ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@MVPPresenterBinder(lifecycle = 0, presenter = MoparUserDataStep2Presenter.class)
public class MoparUserDataStep2Fragment
        extends AMVPPresenterFragment<MoparUserDataStep2ViewModel, IMoparUserDataStep2Presenter>
        implements IMoparUserDataStep2View,
        ErrorRetrySingleButtonListener,
        ErrorAuthSingleButtonListener {

    /**
     * Key under which the toolbar facade shows this fragment's back-and-title toolbar.
     */
    public static final String TAG = "MoparUserDataStep2Fragment";

    private StaticIndicatorView stepIndicator;

    private LinearLayout ownedCarRecap;

    private TextView recapCarName;

    private TextView recapCarDescription;

    private TextView recapCarEta;

    private AppCompatSpinner recapKilometersSpinner;


    private LinearLayout otherCarLayout;

    private AppCompatSpinner otherCarModelSpinner;

    private AppCompatSpinner otherCarEngineSpinner;

    private AppCompatSpinner otherCarEtaSpinner;

    private AppCompatSpinner otherCarKilometersSpinner;


    private View continueButton;


    /**
     * The bundle is stored under the key "bundle", which onCreate reads back and assigns to a
     * MoparGenericBundle, so the instance passed in must actually be of that type.
     */
    public static MoparUserDataStep2Fragment newInstance(GenericUserDataBundle bundle) {
        MoparUserDataStep2Fragment fragment = new MoparUserDataStep2Fragment();
        Bundle args = new Bundle();
        args.putParcelable("bundle", bundle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is never called and the toolbar title is never set.
        setHasOptionsMenu(true);

        MoparGenericBundle bundle = getArguments().getParcelable("bundle");
        // From here on, every method reads the bundle through the view model rather than the
        // arguments.
        getViewModel().setBundle(bundle);

        // The lead step is tracked only when the bundle already carries an owned car at creation
        // time.
        if (bundle.getOwnedCar() != null) {
            TrackingUtils.trackLeadStep(
                    bundle.getTrackingInfo().getLeadType(),
                    bundle.getTrackingInfo().getLeadSubType(),
                    bundle.getTrackingInfo().getLeadName(),
                    bundle.getTrackingInfo().getLeadStage(),
                    bundle.getTrackingInfo().getLeadSource(),
                    bundle.getTrackingInfo().getLeadIndex()
            );
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mopar_user_data_step_2, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound here because onActivityCreated, which runs after this in the fragment
        // lifecycle, configures them right away.
        this.stepIndicator = view.findViewById(R.id.card_selection_step_indicator);

        this.ownedCarRecap = view.findViewById(R.id.ll_owned_car_recap);
        this.recapCarName = view.findViewById(R.id.recap_car_name);
        this.recapCarDescription = view.findViewById(R.id.recap_car_description);
        this.recapCarEta = view.findViewById(R.id.recap_car_eta);
        this.recapKilometersSpinner = view.findViewById(R.id.recap_type_kilometers);

        this.otherCarLayout = view.findViewById(R.id.ll_other_car);
        this.otherCarModelSpinner = view.findViewById(R.id.other_car_model);
        this.otherCarEngineSpinner = view.findViewById(R.id.other_car_engine);
        this.otherCarEtaSpinner = view.findViewById(R.id.other_car_eta);
        this.otherCarKilometersSpinner = view.findViewById(R.id.other_car_type_kilometers);

        this.continueButton = view.findViewById(R.id.card_selection_step_2_continue);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        ToolbarHelper.getFacade(getActivity())
                .show(TAG, new BackTitleCommand(getViewModel().getBundle().getToolbarTitle()));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The indicator shows the total step count and the current step, both taken from the
        // bundle.
        this.stepIndicator.setCount(getViewModel().getBundle().getTotalIndicator());
        this.stepIndicator.setSelectedStep(getViewModel().getBundle().getCurrentStep());

        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onContinue();
            }
        });

        // Loading stays visible until showStep2Result, showFailure or showNetworkError hides it.
        LoadingHelper.getFacade(getActivity()).show();

        // The presenter's answer decides which of the two forms is built, so no form exists before
        // this call returns through the view interface.
        getPresenter().proceedToFinalStep();
    }


    /**
     * Validates the visible form and writes its choices into the bundle's owned car. For another
     * car, all four spinners must be past their hints; a new OwnedVehicleModelView then takes the
     * engine label as its description, the model name, and the age and mileage range strings. For
     * an owned car, only the mileage range is overwritten. Incomplete input returns without any
     * feedback.
     */
    private void onContinue() {
        boolean hasOwnedCar = getViewModel().getBundle().getOwnedCar() != null;

        if (!hasOwnedCar) { // other car
           if (!this.isOtherCarSelectionComplete()) return ;

            OwnedVehicleModelView ownedVehicle = new OwnedVehicleModelView();

            MoparEngineView engine = (MoparEngineView) otherCarEngineSpinner.getSelectedItem();
            ownedVehicle.setVehicleDescription(engine.getLabel());

            MoparModelEnginesModelView model = (MoparModelEnginesModelView) otherCarModelSpinner.getSelectedItem();
            ownedVehicle.setVehicleModel(model.getCarModel());

            RangeModelView eta = (RangeModelView) otherCarEtaSpinner.getSelectedItem();
            ownedVehicle.setAgeIntervalStringValue(eta.getStringValue());

            RangeModelView kilometers = (RangeModelView) otherCarKilometersSpinner.getSelectedItem();
            ownedVehicle.setMileageIntervallStringValue(kilometers.getStringValue());

            getViewModel().getBundle().setOwnedCar(ownedVehicle);

        } else { // owned car
            // Position 0 is the "select current km" hint, so nothing has been chosen yet.
            if (this.recapKilometersSpinner.getSelectedItemPosition() == 0) return ;

            RangeModelView recapKilometers = (RangeModelView) recapKilometersSpinner.getSelectedItem();
            getViewModel().getBundle().getOwnedCar().setMileageIntervallStringValue(recapKilometers.getStringValue());
        }

        // The hosting activity must implement IFlowHandler, otherwise this cast throws
        // ClassCastException.
        IFlowHandler fragmentListener = (IFlowHandler) getActivity();
        fragmentListener.handleUserData(getViewModel().getBundle());
    }


    /**
     * Show the recap of the owned car and ask for its current kilometers
     */
    private void showOwnedCarRecap() {
        // UI
        this.otherCarLayout.setVisibility(View.GONE);
        this.ownedCarRecap.setVisibility(View.VISIBLE);

        // Texts
        this.recapCarName.setText(getViewModel().getBundle().getOwnedCar().getVehicleModel());
        this.recapCarDescription.setText(getViewModel().getBundle().getOwnedCar().getVehicleDescription());

        // The age line is filled only when a warranty start date exists; otherwise the text view
        // keeps whatever the layout gives it.
        if (getViewModel().getBundle().getOwnedCar().getWarrantyStartDate() != null) {
            this.recapCarEta.setText(String.format(
                    getString(R.string.mopar_user_data_recap_age),
                    monthsSince(getViewModel().getBundle().getOwnedCar().getWarrantyStartDate())
            ));

        }

        // kilometers
        List<RangeModelView> modelViewList = ListUtils.toArrayList(getViewModel().getKilometers());
        // The hint's limits are -1 and -1, so findKilometerIndex can never match it: no mileage
        // satisfies -1 < m < -1.
        modelViewList.add(0, new RangeModelView(-1, -1, getString(R.string.select_current_km_label)));

        ArrayAdapter<RangeModelView> kilometerAdapter = new RangeSpinnerAdapter(getActivity(), modelViewList);
        // The recap spinner uses a centered drop-down row, while the other-car spinners use
        // view_item_spinner.
        kilometerAdapter.setDropDownViewResource(R.layout.view_item_spinner_centered);

        // Preselects the range that contains the stored mileage, or the hint when none fits.
        this.recapKilometersSpinner.setAdapter(kilometerAdapter);
        // findKilometerIndex searches this list, hint entry included, so the position it returns
        // matches the spinner.
        this.recapKilometersSpinner.setSelection(
                findKilometerIndex(
                        getViewModel().getBundle().getOwnedCar().getMileage(),
                        modelViewList
                )
        );
    }


    /**
     * Show car selection. User selects car, starting from model and engine.
     * Also ask for car age and kilometers
     */
    private void showOtherCarForm() {
        // UI
        this.otherCarLayout.setVisibility(View.VISIBLE);
        // The form cascades model → engine → age → kilometers: each selection enables the next
        // spinner only for a real choice and resets the spinners further down to their hints.
        this.ownedCarRecap.setVisibility(View.GONE);

        // Kilometers
        List<RangeModelView> modelViewList = ListUtils.toArrayList(getViewModel().getKilometers());
        modelViewList.add(0, new RangeModelView(-1, -1, getString(R.string.select_current_km_label)));

        ArrayAdapter<RangeModelView> kilometerAdapter = new RangeSpinnerAdapter(getActivity(), modelViewList);
        kilometerAdapter.setDropDownViewResource(R.layout.view_item_spinner_centered);

        this.otherCarKilometersSpinner.setAdapter(kilometerAdapter);

        // Age
        List<RangeModelView> ageViewList = ListUtils.toArrayList(getViewModel().getAges());
        ageViewList.add(0, new RangeModelView(-1, -1, getString(R.string.mopar_user_data_spinner_age_hint)));

        ArrayAdapter<RangeModelView> ageAdapter = new RangeSpinnerAdapter(getActivity(), ageViewList);
        ageAdapter.setDropDownViewResource(R.layout.view_item_spinner);

        // The listener is attached before the adapter, so the initial selection of the hint also
        // disables the kilometers spinner.
        this.otherCarEtaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                otherCarKilometersSpinner.setEnabled(i != 0);
                otherCarKilometersSpinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        this.otherCarEtaSpinner.setAdapter(ageAdapter);

        // engines
        final EngineSpinnerAdapter engineAdapter = new EngineSpinnerAdapter(getActivity(), new ArrayList<MoparEngineView>());

        this.otherCarEngineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
                // A real engine choice enables the age spinner; the hint disables it, and the age
                // resets to its hint either way.
                otherCarEtaSpinner.setEnabled(position != 0);
                otherCarEtaSpinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        this.otherCarEngineSpinner.setAdapter(engineAdapter);

        // models
        List<MoparModelEnginesModelView> modelList = ListUtils.toArrayList(getViewModel().getModelEnginesList());
        // The hint model carries only a label; no engines are read from it, because the model
        // listener skips position 0.
        MoparModelEnginesModelView hint = new MoparModelEnginesModelView();
        hint.setCarModel(getString(R.string.mopar_user_data_spinner_models_hint));
        modelList.add(0, hint);

        ArrayAdapter<MoparModelEnginesModelView> modelAdapter = new ModelSpinnerAdapter(getActivity(), modelList);
        modelAdapter.setDropDownViewResource(R.layout.view_item_spinner);

        this.otherCarModelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                List<MoparEngineView> engineList = new ArrayList<>();

                // Both branches add the engine hint below, so the engine list always starts with
                // it and position 0 stays the hint.
                if (i > 0) { // value selected, not hint
                    otherCarEngineSpinner.setEnabled(true);
                    // The adapter list is a copy of the view model list with the hint prepended,
                    // so subtracting 1 maps back. For example, spinner position 2 is index 1 in
                    // getModelEnginesList.
                    MoparModelEnginesModelView selectedModel = getViewModel().getModelEnginesList().get(i - 1);
                    engineList.addAll(ListUtils.toArrayList(selectedModel.getEngineList()));

                } else {
                    otherCarEngineSpinner.setEnabled(false);
                }

                MoparEngineView hint = new MoparEngineView();
                hint.setLabel(MoparUserDataStep2Fragment.this.getString(R.string.mopar_user_data_spinner_engines_hint));
                engineList.add(0, hint);
                // ArrayAdapter's clear and addAll refresh the engine spinner with the chosen
                // model's engines.
                engineAdapter.clear();
                engineAdapter.addAll(engineList);
                // Changing the model invalidates the mileage answer, so kilometers go back to the
                // hint.
                otherCarKilometersSpinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The adapter is set last, after every downstream listener and adapter is in place, so the
        // initial model selection can safely reach the engine adapter.
        this.otherCarModelSpinner.setAdapter(modelAdapter);
    }


    @Override
    public void showFailure(String message, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // This fragment is passed as the listener, so the retry button comes back through
        // onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError(this, message, throwable, this);
    }


    @Override
    public void showStep2Result(boolean hasOwnedCar) {
        LoadingHelper.getFacade(getActivity()).hide();

        if (hasOwnedCar) {
            this.showOwnedCarRecap();
        } else {
            this.showOtherCarForm();
        }

        // The continue button becomes visible only once one of the two forms has been built, so
        // onContinue always finds populated spinners.
        this.continueButton.setVisibility(View.VISIBLE);
    }


    @Override
    public void showNetworkError(String message, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The message is not used; the auth dialog is built from the throwable, and its button
        // returns through onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }


    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }


    @Override
    public void onErrorRetryButtonClick(String dialogTag, int requestCode) {
        // Whether loading reappears depends on which dialog was shown, as judged by its tag; the
        // presenter is asked to retry in both cases.
        if (ErrorRetryUtils.shouldShowLoading(dialogTag)) {
            LoadingHelper.getFacade(getActivity()).show();
        }

        getPresenter().retryNetworkCall();
    }


    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }


    /**
     * Counts whole calendar months between the date and now, ignoring days. Calendar.MONTH is
     * zero-based on both sides, so the offset cancels. For example, a warranty starting in
     * November (month 10) two years back, read in March (month 2), gives 2 * 12 + 2 - 10 = 16.
     */
    private static int monthsSince(String date) {
        Calendar warrantyCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();

        // The pattern expects day/month/year with slashes, as the warranty start date is expected
        // to be stored.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date dateDeCalcul = null;

        try {
            dateDeCalcul = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        warrantyCalendar.setTime(dateDeCalcul);

        int diff = currentCalendar.get(Calendar.YEAR) - warrantyCalendar.get(Calendar.YEAR);

        return diff * 12 + currentCalendar.get(Calendar.MONTH) - warrantyCalendar.get(Calendar.MONTH);
    }


    /**
     * Find kilometers index by mileage value
     *
     * @param km Owned car mileage
     * @param modelViewList Available kilometers ranges
     * @return Kilometers range index
     */
    private static int findKilometerIndex(String km, List<RangeModelView> modelViewList) {
        // An empty value or "0" selects the hint at position 0, meaning no known mileage.
        if (TextUtils.isEmpty(km) || km.equals("0")) return 0;

        for (int i = 0; i < modelViewList.size(); i++) {
            RangeModelView modelView = modelViewList.get(i);
            // km must be a decimal integer string, otherwise Integer.parseInt throws
            // NumberFormatException.
            int mileage = Integer.parseInt(km);

            // Both comparisons are strict. For example, with ranges 0–10000 and 10000–20000 after
            // the hint, a mileage of 15000 returns index 2.
            if (modelView.getLowerLimit() < mileage && mileage < modelView.getUpperLimit()) {
                return i;
            }
        }

        // No matching range falls back to the hint, so the user must pick one before continuing.
        return 0;
    }


    /**
     * Each spinner's position 0 is its hint, so the form is complete only when all four hold a
     * real choice.
     */
    private boolean isOtherCarSelectionComplete() {
        boolean isModelSelected = this.otherCarModelSpinner.getSelectedItemPosition() != 0;
        boolean isEngineSelected = this.otherCarEngineSpinner.getSelectedItemPosition() != 0;
        boolean isAgeSelected = this.otherCarEtaSpinner.getSelectedItemPosition() != 0;
        boolean isKilometersSelected = this.otherCarKilometersSpinner.getSelectedItemPosition() != 0;

        return isModelSelected && isEngineSelected && isAgeSelected && isKilometersSelected;
    }
}
