/*
 * Shows the stored details of one owned vehicle passed in through the arguments, and offers two
 * ways onward. The toolbar's edit icon opens the edit screen, and the bottom-bar main button
 * passes a summary of the vehicle to the host activity through ISectionBridgeController. The
 * vehicle is read in onCreate, the rows are bound in onViewCreated and filled in
 * onActivityCreated, and the bottom-bar button is set again on every resume. The host activity is
 * cast to ISectionBridgeController and IBottomBarController without a type check, so it must
 * implement both interfaces.
 */
package com.prirazo.yourdigitalcar.view.managecars;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.MeasureUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarController;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarTrackingManager;
import com.prirazo.yourdigitalcar.view.main.interfaces.ISectionBridgeController;
import com.prirazo.yourdigitalcar.view.modelview.main.OwnedVehiclesSmartInfo;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.ui.CustomBottomBar;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;

/**
 * Fragment that show the details plus edit action of the owned vehicle.
 */
public class ManageCarsCarProfileFragment extends Fragment {

    public static final String TAG = "ManageCarsCarProfileFragment";

    /**
     * This is read from the arguments in onCreate, so it is available before the menu and the rows
     * are filled.
     */
    private OwnedVehicleModelView vehicle;
    /**
     * This is the host activity, stored in onActivityCreated and used when the main CTA is
     * pressed.
     */
    private ISectionBridgeController sectionBridge;

    // rows
    private View nicknameTitle;
    private TextView nickname;
    private TextView model;
    private TextView brand;
    private TextView plateNumber;
    private TextView vin;
    private TextView fuelSystem;
    private TextView bodyworkColour;
    private TextView lastService;
    private TextView mileage;
    private TextView warrantyStartDate;
    private TextView averageMileage;
    private TextView typeOfUse;
    private TextView purchaseOption;
    private TextView replacementFrequency;
    private TextView status;

    /**
     * The key "car_model_view" must match the one read back in onCreate.
     */
    public static ManageCarsCarProfileFragment newInstance(OwnedVehicleModelView vehicleModelView) {
        ManageCarsCarProfileFragment fragment = new ManageCarsCarProfileFragment();

        Bundle args = new Bundle();
        args.putParcelable("car_model_view", vehicleModelView);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * This is called from onResume, so the button is set again whenever this screen returns to the
     * foreground, for example after pressing back from the edit screen.
     */
    private void setupBottomBarCta() {
        ((IBottomBarController) getActivity()).onMainCtaSelected(
                new CustomBottomBar.BottomBarMainCta(
                        R.drawable.close_accordion,
                        getString(R.string.bottombar_main_cta_label_manage_cars_profile),
                        // book a service for the vehicle when pressed
                        v -> openVehicleInfo()
                )
        );
    }

    /**
     * Copies the model, nickname, plate, VIN, model code, mvs value and partial flag into a
     * summary object and hands it to the host activity.
     */
    private void openVehicleInfo() {
        OwnedVehiclesSmartInfo smartInfo = new OwnedVehiclesSmartInfo(
                vehicle.getVehicleModel(),
                vehicle.getVehicleNickname(),
                vehicle.getPlateNumber(),
                vehicle.getVin(),
                vehicle.getVehicleModelCode(),
                vehicle.getMvs(),
                vehicle.isPartial()
        );

        // bridged method
        sectionBridge.showVehicleSmartInfo(smartInfo);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This cast throws if the host does not implement ISectionBridgeController.
        sectionBridge = (ISectionBridgeController) getActivity();

        // The nickname title and value are hidden together when there is no nickname, whether it
        // is empty or null.
        if (!TextUtils.isEmpty(vehicle.getVehicleNickname())) {
            nicknameTitle.setVisibility(View.VISIBLE);
            nickname.setVisibility(View.VISIBLE);
            nickname.setText(vehicle.getVehicleNickname());
        } else {
            nicknameTitle.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
        }
        model.setText(vehicle.getCompleteModelDescription());
        SymbolUiUtils.setFormattedText(brand, vehicle.getBrand());
        plateNumber.setText(vehicle.getPlateNumber());
        vin.setText(vehicle.getVin());
        fuelSystem.setText(vehicle.getFuelSystem());
        bodyworkColour.setText(vehicle.getBodyworkColour());
        // replace the dashes of the last service date with slashes
        lastService.setText(!TextUtils.isEmpty(vehicle.getLastService()) ?
                vehicle.getLastService().replace("-", "/") : "");
        // The mileage text is turned into a number with parseFloatOrZero before it is formatted as
        // kilometres.
        mileage.setText(MeasureUtils.formatKilometers(
                MeasureUtils.parseFloatOrZero(vehicle.getMileage()),
                true));
        warrantyStartDate.setText(vehicle.getWarrantyStartDate());
        averageMileage.setText(vehicle.getAverageMileagePerYear());
        typeOfUse.setText(vehicle.getTypeOfUse());
        purchaseOption.setText(vehicle.getPurchaseOption());
        replacementFrequency.setText(vehicle.getVehicleReplacementFrequency());
        status.setText(vehicle.getStatus());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        TrackingUtils.trackPage(TrackingSections.formatWithMarket(
                "fiat:%s:your-vehicles:manage-cars:car-profile"));
        vehicle = getArguments().getParcelable("car_model_view");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The title is filled with the vehicle model. The subclass extends apply to add an edit
        // icon to the toolbar's right container.
        ToolbarHelper.getFacade(getActivity()).show(
                TAG,
                new BackTitleCommand(getString(R.string.manage_cars_profile_title, vehicle.getVehicleModel())) {
                    @Override
                    public void apply(final ToolbarHelper.ToolbarBundle toolbarBundle) {
                        super.apply(toolbarBundle);

                        View toolbarCtaView = toolbarBundle.inflater.inflate(R.layout.toolbar_manage_car_profile_edit_icon, null, false);
                        // Tapping the icon replaces this screen with the edit screen for the same
                        // vehicle and puts it on the back stack, so pressing back returns here.
                        toolbarCtaView.setOnClickListener((info) -> {

                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(getId(),
                                            ManageCarsEditCarProfileFragment.newInstance(vehicle),
                                            ManageCarsEditCarProfileFragment.presenterClassName)
                                    .addToBackStack(ManageCarsEditCarProfileFragment.presenterClassName)
                                    .commit();
                        });
                        toolbarBundle.rightContainer.addView(toolbarCtaView);
                    }
                }
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_cars_profile_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        setupBottomBarCta();

        // Bottom-bar tracking runs only when the host supports it, unlike the unchecked casts used
        // elsewhere in this class.
        if (getActivity() instanceof IBottomBarTrackingManager) {
            IBottomBarTrackingManager.class.cast(getActivity()).trackBottomBarEvent("fiat:%s:your-vehicles:manage-cars:car-profile");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These rows are bound here and filled in onActivityCreated, which runs after this method.
        nicknameTitle = view.findViewById(R.id.manage_cars_profile_name_title);
        nickname = view.findViewById(R.id.manage_cars_profile_name);
        model = view.findViewById(R.id.manage_cars_profile_model);
        brand = view.findViewById(R.id.manage_cars_profile_brand);
        plateNumber = view.findViewById(R.id.manage_cars_profile_plate_number);
        vin = view.findViewById(R.id.manage_cars_profile_vin);
        fuelSystem = view.findViewById(R.id.manage_cars_profile_fuel_system);
        bodyworkColour = view.findViewById(R.id.manage_cars_profile_bodywork_colour);
        lastService = view.findViewById(R.id.manage_cars_profile_last_service);
        mileage = view.findViewById(R.id.manage_cars_profile_mileage);
        warrantyStartDate = view.findViewById(R.id.manage_cars_profile_warranty_start_date);
        averageMileage = view.findViewById(R.id.manage_cars_profile_average_mileage);
        typeOfUse = view.findViewById(R.id.manage_cars_profile_type_of_use);
        purchaseOption = view.findViewById(R.id.manage_cars_profile_purchase_option);
        replacementFrequency = view.findViewById(R.id.manage_cars_profile_vehicle_replacement_frequency);
        status = view.findViewById(R.id.manage_cars_profile_status);
    }
}
