/*
 * Shows the management screen for a car the user owns and drives its photo workflow. onViewBound
 * hides the media buttons and the configuration buttons, then fills the owned-car details,
 * warranties, mileage and an image pager from the view model, and wires click handlers that open
 * action dialogs. Dialog choices arrive in onDialogAction by numeric id and start permission
 * checks, camera capture or gallery picking. Their results come back through onActivityResult by
 * request code: both photo sources are sent to the crop screen, and a successful crop rebinds the
 * view. The capture URI and the VIN are kept in fields and parcelled, because the crop step needs
 * them after the activity result returns.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.IOUtils;
import com.prirazo.yourdigitalcar.utils.MeasureUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.interfaces.IBotManagementView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.OwnedCarModelView;
import com.prirazo.yourdigitalcar.view.utils.PermissionUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.BotManagementViewModel;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class BotManagementConfigurator_WithOwnedCar extends ABotManagementViewConfigurator implements Parcelable{

    /**
     * Output location of the camera capture, set when the capture starts and read when request 223
     * returns; it is parcelled so it survives if the configurator is rebuilt from a parcel in
     * between.
     */
    Uri imageUri;
    private String vin;

    @Override
    public void onViewBound(BotManagementFragment fragment, View view) {
        BotManagementViewModel viewModel = fragment.getViewModel();

        View mediaContainer = view.findViewById(R.id.bot_management_media_own_car_buttons_container);
        mediaContainer.setVisibility(View.GONE);
        View ownedCarView = view.findViewById(R.id.bot_management_with_owned_car);
        ownedCarView.setVisibility(View.VISIBLE);

        // Base bindings plus this class's override run before the details, hiding the
        // configuration buttons and wiring the delete-vehicle handler.
        bindViews(fragment, view, viewModel);

        OwnedCarModelView model = viewModel.getOwnedCarModelView();
        // Kept for the crop screen, which onActivityResult starts with this VIN for either photo
        // source.
        vin = viewModel.getOwnedCarModelView().getVin();
        LinearLayout indicator = (LinearLayout) view.findViewById(R.id.owned_car_pager_indicator);
        setupImagePager(view, indicator, model);
        bindCarDetails(fragment, view, model);
    }

    @Override
    protected View createView(LayoutInflater inflater, BotManagementFragment fragment) {
            // This configurator supplies no extra toolbar view.
            return null;
    }

    @Override
    protected String getTitle(BotManagementFragment fragment) {
        BotManagementViewModel viewModel = fragment.getViewModel();
        return fragment.getContext().getResources().getString(R.string.bot_management_digital_title, viewModel.getCarAvatar().getVehicleModel());
    }

    @Override
    protected void bindViews(final BotManagementFragment fragment, View view, BotManagementViewModel viewModel) {
        super.bindViews(fragment, view, viewModel);
        View configButtonsContainer = view.findViewById(R.id.bot_management_conf_button_container);
        configButtonsContainer.setVisibility(View.GONE);

        View botManagmentDeleteVehicleContainer = view.findViewById(R.id.bot_management_delete_vehicle_container);
        botManagmentDeleteVehicleContainer.setVisibility(View.VISIBLE);
        botManagmentDeleteVehicleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm carries id 3, which onDialogAction turns into a loadConfiguration call
                // with the owned car's VIN; cancel carries -1, which matches no branch there and
                // so does nothing.
                List<MultipleActionDialogFragment.DialogAction> dialogActions = new ArrayList<>();
                dialogActions.add(new MultipleActionDialogFragment.DialogAction(v.getResources().getString(R.string.bot_management_owned_car_delete_car_yes), 3));
                dialogActions.add(new MultipleActionDialogFragment.DialogAction(v.getResources().getString(R.string.bot_management_owned_car_cancel_photo), -1));
                fragment.showActionDialog(fragment.getString(R.string.bot_management_owned_car_delete_car_description),
                        dialogActions.toArray(new MultipleActionDialogFragment.DialogAction[dialogActions.size()]));
            }
        });
    }

    private void bindCarDetails(final BotManagementFragment fragment, View view, final OwnedCarModelView model) {

        setTextById(view, R.id.bot_management_info_owned_car_name, model.getCarName());
        setTextById(view, R.id.bot_management_info_owned_car_year, String.valueOf(model.getYear()));
        // TextUtils.isEmpty treats null and "" alike, so the plate row is hidden for both; its
        // text is set either way.
        view.findViewById(R.id.bot_management_owned_car_plate_number).setVisibility(TextUtils.isEmpty(model.getPlateNumber()) ? View.GONE : View.VISIBLE);
        setTextById(view, R.id.bot_management_owned_car_plate_number, model.getPlateNumber());
        // The VIN row follows the same rule as the plate row: hidden when null or empty, text set
        // regardless.
        view.findViewById(R.id.bot_management_owned_car_vin).setVisibility(TextUtils.isEmpty(model.getVin()) ? View.GONE : View.VISIBLE);
        setTextById(view, R.id.bot_management_owned_car_vin, model.getVin());
        // Warranty
        // Remove all previous
        ViewGroup containerWarranty = (ViewGroup) view.findViewById(R.id.bot_management_owned_car_warranty_container);
        // Clearing first keeps a repeated bind from stacking duplicate warranty rows.
        containerWarranty.removeAllViews();
        // Add the new ones
        LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
        // CollectionUtils.isNotEmpty is false for a null or empty list, so the label shows only
        // when at least one warranty exists.
        view.findViewById(R.id.bot_management_owned_car_warranty_label).setVisibility(CollectionUtils.isNotEmpty(model.getWarrantyList())?View.VISIBLE:View.GONE);
        for (String warranty: model.getWarrantyList()) {
            View warrantyView = layoutInflater.inflate(R.layout.bot_management_owned_car_warranty_item, null);
            setTextById(warrantyView, R.id.bot_management_warranty_item_tv, warranty);
            containerWarranty.addView(warrantyView);
        }
        setTextById(view, R.id.bot_management_owned_car_configuration, model.getCarConfiguration());

        String totalKmText = MeasureUtils.formatLocalizedNumber(view.getResources(), model.getTotalKm());
        // A next-maintenance value of zero means none is known: the text becomes "-" and the row
        // is hidden further down.
        String maintenanceKmText = model.getNextMaintenanceKm() == 0 ? "-" : MeasureUtils.formatLocalizedNumber(view.getResources(), model.getNextMaintenanceKm());
        String lastUpdateDate = "";

        // Reformats the reading date from year-month-day to day-month-year; an unparsable value is
        // swallowed and leaves lastUpdateDate empty, which hides the last-update row.
        if (!TextUtils.isEmpty(model.getKmReadingDate())){
            try {
                String NEW_FORMAT = "dd-MM-yyyy";
                String OLD_FORMAT = "yyyy-MM-dd";
                String dateString = model.getKmReadingDate();

                SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
                Date d = sdf.parse(dateString);
                if (d != null) {
                    // The same formatter is switched to the new pattern and turns the parsed Date
                    // back into text.
                    sdf.applyPattern(NEW_FORMAT);
                    lastUpdateDate = sdf.format(d);
                }
            } catch (Exception ignored) { }

        }
        setTextById(view, R.id.bot_management_owned_car_km_value, view.getResources().getString(R.string.bot_management_owned_car_total_km, totalKmText));

        View lastUpdateView = view.findViewById(R.id.bot_management_owned_car_last_update);
        lastUpdateView.setVisibility(TextUtils.isEmpty(lastUpdateDate) ? View.GONE : View.VISIBLE);
        // The text is set even when the row is hidden; with an empty date the formatted string
        // simply has nothing in the date's place.
        setTextById(view, R.id.bot_management_owned_car_last_update, view.getResources().getString(R.string.bot_management_owned_car_last_update, lastUpdateDate));

        View maintenanceKmView = view.findViewById(R.id.bot_management_owned_car_next_maintenance);
        maintenanceKmView.setVisibility((model.getNextMaintenanceKm() != 0) ?  View.VISIBLE : View.GONE);
        setTextById(view, R.id.bot_management_owned_car_next_maintenance, view.getResources().getString(R.string.bot_management_owned_car_maintenance_km, maintenanceKmText));

        view.findViewById(R.id.bot_management_owned_car_refresh_km_value).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-vehicle form, then asks the presenter to refresh configurations.
                fragment.showAddVehicleForm();
                fragment.getPresenter().refreshConfigurations();
            }
        });

        view.findViewById(R.id.bot_management_owned_car_photo_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids used here: 0 takes a photo, 1 picks from the gallery, 2 is offered only when
                // the car already has image URLs, and -1 cancels; onDialogAction dispatches on
                // them.
                List<MultipleActionDialogFragment.DialogAction> dialogActions = new ArrayList<>();
                dialogActions.add(new MultipleActionDialogFragment.DialogAction(v.getResources().getString(R.string.bot_management_owned_car_shoot_photo), 0));
                dialogActions.add(new MultipleActionDialogFragment.DialogAction(v.getResources().getString(R.string.bot_management_owned_car_upload_photo), 1));
                if (hasCarImages(fragment)) {
                    dialogActions.add(new MultipleActionDialogFragment.DialogAction(v.getResources().getString(R.string.bot_management_owned_car_delete_photo), 2));
                }
                dialogActions.add(new MultipleActionDialogFragment.DialogAction(v.getResources().getString(R.string.bot_management_owned_car_cancel_photo), -1));
                fragment.showActionDialog("", dialogActions.toArray(new MultipleActionDialogFragment.DialogAction[dialogActions.size()]));
            }
        });
    }

    @Override
    public void onDialogAction(BotManagementFragment fragment, MultipleActionDialogFragment.DialogAction action) {
        // Routes by the ids set in the two dialogs: 0 camera, 1 gallery pick, 2
        // fragment.uploadPhoto(), 3 loadConfiguration with the owned car's VIN; -1 and any other
        // id fall through with no action.
        if (action.actionId == 0) {
            takeCarPhoto(fragment);
        } else if (action.actionId == 1) {
            bindMediaSection(fragment);
        } else if (action.actionId == 2) {
            fragment.uploadPhoto();
        } else if (action.actionId == 3) {
            fragment.getPresenter().loadConfiguration(fragment.getViewModel().getOwnedCarModelView().getVin());
        }
    }

    @Override
    public boolean onActivityResult(BotManagementFragment fragment, IBotManagementView view, int requestCode, int resultCode, Intent data) {
        // Request codes are 223 for camera capture, 224 for gallery pick and 225 for crop. The
        // method returns true only for these codes with RESULT_OK, so cancelled or unknown results
        // return false and are left to the caller.
        if (requestCode == 225) {
            if (resultCode == Activity.RESULT_OK) {
                if (view != null) {
                    // A finished crop makes the presenter bind the view again so it reloads; a
                    // null view is still reported as handled.
                    view.getPresenter().bindView(view);
                }
                return true;
            }
        } else if (requestCode == 224) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked image's URI comes from the result intent, a new temp file becomes the
                // crop output, and the crop result returns as 225.
                Uri sourceUri = data.getData();
                Uri outUri = Uri.fromFile(IOUtils.createImageFile("camera_temp"));
                BotManagementCropActivity.start(fragment, vin, sourceUri, outUri, 225);
                return true;
            }
        } else if (requestCode == 223) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera wrote to imageUri, which takeCarPhoto set, so that field must still
                // hold the capture target when this result arrives.
                BotManagementCropActivity.start(fragment, vin, imageUri, Uri.fromFile(IOUtils.createImageFile("camera_temp")), 225);
                return true;
            }
        }
        return false;
    }

    private boolean hasCarImages(BotManagementFragment fragment){
        // Returns false instead of failing when the view model or owned-car data is missing, which
        // only leaves out the delete-photo option.
        if ((fragment.getViewModel() != null) && (fragment.getViewModel().getOwnedCarModelView() != null)){
            return UrlTemplateUtils.containsImageUrl(fragment.getViewModel().getOwnedCarModelView().getCarImageUrls());
        } else {
            return false;
        }
    }

    /**
     * Asks for camera permission first and only then for storage permission; the capture starts
     * only when both are granted, and its target URI is saved in imageUri for request 223.
     */
    public void takeCarPhoto(final BotManagementFragment fragment) {
        PermissionUtils.requestCameraPermission(fragment.getActivity(), fragment.getString(R.string.permission_camera_denied_dialog_content_qr_code), new PermissionUtils.SimplePermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                PermissionUtils.requestStoragePermission(fragment.getActivity(), new PermissionUtils.SimplePermissionListener() {
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Logger.d("WRITE_EXTERNAL_STORAGE permission denied: " + response);
                    }

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        imageUri = ExternalIntentManager.captureImage(fragment, 223, IOUtils.createTempJpegFile("camera_temp"));
                    }
                });
            }
        });
    }

    public void bindMediaSection(final BotManagementFragment fragment) {
        // Needs only read-storage permission; the gallery picker reports back as request 224, and
        // a denial is only logged.
        PermissionUtils.requestPermissionWithResIds(
                fragment.getActivity(),
                "android.permission.READ_EXTERNAL_STORAGE",
                R.string.permission_read_external_denied_dialog_title,
                R.string.permission_read_external_denied_dialog_content_owner_manual,
                new PermissionUtils.SimplePermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        ExternalIntentManager.pickImage(fragment, 224);
                    }
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Logger.d("READ_EXTERNAL_STORAGE permission denied: " + response);
                    }
                });
    }

    /**
     * The found view is cast to TextView, so the id must refer to a TextView inside the given
     * view.
     */
    private void setTextById(View view, int id, String text) {
        TextView tv = (TextView) view.findViewById(id);
        tv.setText(text);
    }

    private void setupImagePager(final View view, final LinearLayout indicator, final OwnedCarModelView model) {
        // With no image URLs, the pager keeps its layout visibility and no indicators are added.
        if (model.hasImageUrls()) {
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            // Adds one indicator per image URL, each tagged with its page index.
            addPageIndicators(inflater, indicator, model.getCarImageUrls().size());

            CarModelImagesPageAdapter pageAdapter = new CarModelImagesPageAdapter(view.getContext(), model.getCarImageUrls());
            ViewPager pager = (ViewPager) view.findViewById(R.id.bot_management_owned_car_pager);
            pager.setVisibility(View.VISIBLE);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Stores the page in the model so a later bind can highlight the same
                    // indicator, then updates the indicators.
                    model.setCurrentOwndCarPageSelected(position);
                    updatePageIndicators(indicator, position);
                }
            });
            // Highlights the stored page before the adapter is attached: with three images and
            // stored page 1, only the indicator tagged 1 is selected.
            updatePageIndicators(indicator, model.getCurrentOwndCarPageSelected());
            pager.setAdapter(pageAdapter);
        }
    }

    private void addPageIndicators(LayoutInflater inflater, LinearLayout indicator, int pages) {
        indicator.removeAllViews();
        for (int idx=0; idx < pages; ++idx) {
            View v = inflater.inflate(R.layout.item_owned_car_indicator, null);
            // The tag holds the page index that updatePageIndicators compares against.
            v.setTag(idx);
            indicator.addView(v);
        }
    }

    private void updatePageIndicators(LinearLayout indicator, int pageSelected) {
        // Returns early when there are no indicators to update yet.
        if (indicator == null || indicator.getChildCount() <= 0) {
            return;
        }
        for (int idx=0; idx < indicator.getChildCount(); ++idx) {
            View v = indicator.getChildAt(idx);
            Integer pageNum = (v.getTag() != null ? (Integer) v.getTag() : null);
            if (pageNum != null) {
                // The Integer tag is unboxed, so this compares by value; children without a tag
                // are left unchanged.
                v.setSelected(pageNum == pageSelected);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes imageUri, then vin, and the Parcel constructor must read them in that same order;
        // a null URI is written as a null string.
        dest.writeString(imageUri != null ? imageUri.toString() : null);
        dest.writeString(vin);
    }

    public BotManagementConfigurator_WithOwnedCar(){}

    private BotManagementConfigurator_WithOwnedCar(Parcel in){
        String uriString = in.readString();
        // A null string read back restores a null imageUri instead of parsing it.
        imageUri = uriString != null ? Uri.parse(uriString) : null;
        vin = in.readString();
    }

    /**
     * Required by Parcelable; it rebuilds an instance with imageUri and vin restored from the
     * parcel.
     */
    public static final Parcelable.Creator<BotManagementConfigurator_WithOwnedCar> CREATOR = new Parcelable.Creator<BotManagementConfigurator_WithOwnedCar>() {
        @Override
        public BotManagementConfigurator_WithOwnedCar createFromParcel(Parcel source) {
            return new BotManagementConfigurator_WithOwnedCar(source);
        }

        @Override
        public BotManagementConfigurator_WithOwnedCar[] newArray(int size) {
            return new BotManagementConfigurator_WithOwnedCar[size];
        }
    };
}
