/*
 * Shows one saved car configuration in a full-height bottom sheet and passes the user's choices to
 * the fragment that opened it. newInstance packs the configuration into the arguments and stores
 * the caller as target fragment, and onCreate reads both back. onContentViewReady wires the close,
 * share and settings buttons and the embedded CarConfigurationView. Share, restore and delete go
 * out through CarConfigurationDetailDialogCallback. Financial-plan and legal-note requests are
 * tracked here and then open another screen or dialog.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullBottomSheetDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.financialdata.FinancialPlanActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.taxesco2.TaxesCO2DetailDialogFragment;

public class OldConfigDetailDialogFragment extends AFullBottomSheetDialogFragment implements MultipleActionDialogFragment.MultipleActionDialogListener {

    public static final String TAG = OldConfigDetailDialogFragment.class.getSimpleName();

    /**
     * Read from the "bundle_item" argument in onCreate; this same object is passed back in every
     * callback.
     */
    private CarConfigurationModelView configuration;

    /**
     * Null when no target fragment was set, so every call through it is null-checked.
     */
    private OldConfigDetailDialogFragment.CarConfigurationDetailDialogCallback callback;

    private CarConfigurationView configurationView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on newInstance having set the arguments; a fragment created any other way has
        // none and fails here.
        configuration = getArguments().getParcelable("bundle_item");
        // A null target gives a null callback, while a target that does not implement
        // CarConfigurationDetailDialogCallback throws ClassCastException here.
        callback = (CarConfigurationDetailDialogCallback) getTargetFragment();
    }

    /**
     * The callback must be a Fragment because it is cast and stored as the target fragment, which
     * onCreate later reads back as the callback.
     */
    public static OldConfigDetailDialogFragment newInstance(CarConfigurationModelView config, OldConfigDetailDialogFragment.CarConfigurationDetailDialogCallback callback) {
        OldConfigDetailDialogFragment dialog = new OldConfigDetailDialogFragment();

        final Bundle args = new Bundle();
        args.putParcelable("bundle_item", config);

        dialog.setTargetFragment((Fragment) callback, 0);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned unattached and the container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.dialog_car_configuration_detail, container, false);
    }

    @Override
    public void onContentViewReady(View view) {
        final View closeButton = view.findViewById(R.id.car_configuration_detail_button_close);
        final View shareButton = view.findViewById(R.id.car_configuration_detail_button_share);
        final View settingsButton = view.findViewById(R.id.car_configuration_detail_button_settings);

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers a single untitled delete action with id 34; this fragment is passed as
                // listener, so the choice arrives in onActionSelected.
                final MultipleActionDialogFragment dialogFragment = MultipleActionDialogFragment.newInstance(
                    null,
                    new MultipleActionDialogFragment.DialogAction[]{new MultipleActionDialogFragment.DialogAction(getString(R.string.multiple_action_delete_configuration_btn), 34)},
                    OldConfigDetailDialogFragment.this,
                    true
                );
                dialogFragment.show(getActivity().getSupportFragmentManager(), MultipleActionDialogFragment.TAG);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onShare(configuration);
                }
            }
        });

        configurationView = (CarConfigurationView) view.findViewById(R.id.car_configuration_view);
        // Financing and remove buttons are requested on, and the see-more type is none, which
        // matches the empty onSeeMoreRequested below.
        configurationView.bind(/* carConfiguration */ configuration, /* showFinancingButton */ true, /* showRemoveButton */ true, "see_more_type_none");
        configurationView.setCallback(new CarConfigurationView.IConfigurationViewCallback() {
            @Override
            public void onRestoreRequested() {
                if (callback != null) {
                    // The callback is told before the sheet is dismissed, and the dismiss runs
                    // even when no callback is set.
                    callback.onConfigurationConfirmed(configuration);
                }
                dismiss();
            }

            @Override
            public void onTestDriveRequested() {}

            @Override
            public void onSeeMoreRequested() {}

            @Override
            public void onFinancialPlanRequested(String carName, String cardPrice, String carImage) {
                // The section name is the chat pattern formatted with the market; after tracking,
                // the financial plan screen starts with the car details passed through unchanged.
                TrackingUtils.trackLinkClick(
                    TrackingSections.formatWithMarket("fiat:%s:chat"),
                    "cta:shopping-tools:financial-calculator",
                    "shopping-tools:financial-calculator"
                );
                FinancialPlanActivity.start(getActivity(), carName, cardPrice, carImage);
            }

            @Override
            public void onLegalNoteRequested(String legalNote) {
                TrackingUtils.trackLinkClick(
                    TrackingSections.formatWithMarket("fiat:%s:chat"),
                    "content:wltp",
                    "wltp"
                );
                // Opens the legal note as its own dialog on the activity's fragment manager.
                TaxesCO2DetailDialogFragment.newInstance(legalNote).show(getActivity().getSupportFragmentManager(),TaxesCO2DetailDialogFragment.TAG);
            }
        });
    }

    @Override
    public void onActionSelected(MultipleActionDialogFragment.DialogAction action, int itemId) {
        // 34 is the id given to the delete action in the settings dialog; any other id, or a null
        // callback, leads to no call, and the sheet is not dismissed here.
        if (action.actionId == 34 && callback != null) {
            callback.onConfigurationDeleted(configuration);
        }
    }

    /**
     * Implemented by the target fragment passed to newInstance; each method receives the
     * configuration shown in the sheet.
     */
    public interface CarConfigurationDetailDialogCallback {
        void onShare(CarConfigurationModelView config);
        void onConfigurationDeleted(CarConfigurationModelView config);
        void onConfigurationConfirmed(CarConfigurationModelView config);
    }
}
