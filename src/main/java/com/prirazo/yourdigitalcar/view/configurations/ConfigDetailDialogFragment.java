/*
 * Shows a car configuration in a full-height bottom sheet and reports the user's actions to the
 * target fragment through ConfigDetailDialogListener. createArguments packs page name, car avatar,
 * configuration and a show-menu flag into the arguments, which onCreate and onContentViewReady
 * read back. The CarConfigurationView is bound using protected hooks for financing, removal, test
 * drive and see-more, so subclasses change what is shown without changing the wiring. Restore,
 * test-drive and delete tell the listener and then dismiss; share only tells the listener.
 * Financial-plan and legal-note requests are tracked under the page name before opening another
 * screen or dialog.
 */
package com.prirazo.yourdigitalcar.view.configurations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.bot.management.CarConfigurationView;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullBottomSheetDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.financialdata.FinancialPlanActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.taxesco2.TaxesCO2DetailDialogFragment;

public class ConfigDetailDialogFragment extends AFullBottomSheetDialogFragment implements MultipleActionDialogFragment.MultipleActionDialogListener {

    public static final String TAG = ConfigDetailDialogFragment.class.getSimpleName();

    /**
     * Used as the tracking section for the financial-plan and legal-note link clicks.
     */
    private String pageName;

    /**
     * Read by isTestDriveAvailable, so it must be non-null wherever that hook is not overridden.
     */
    private CarAvatarModelView carAvatar;

    private CarConfigurationModelView configuration;

    private CarConfigurationView configurationView;

    /**
     * Null when no target fragment was set; every call through it is guarded.
     */
    private ConfigDetailDialogFragment.ConfigDetailDialogListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = getArguments().getString("bundle_page_name");
        carAvatar = getArguments().getParcelable("bundle_car_avatar");
        configuration = getArguments().getParcelable("bundle_configuration_item");
        // Casting a null target yields null, while a target that does not implement the listener
        // throws ClassCastException here.
        listener = (ConfigDetailDialogFragment.ConfigDetailDialogListener) getTargetFragment();
    }

    public static ConfigDetailDialogFragment newInstance(String pageName, CarAvatarModelView carAvatar, CarConfigurationModelView config, ConfigDetailDialogFragment.ConfigDetailDialogListener callback, boolean showMenu) {
        ConfigDetailDialogFragment dialog = new ConfigDetailDialogFragment();
        dialog.setArguments(createArguments(pageName, carAvatar, config, showMenu));
        // The callback must be a Fragment because it is stored as the target fragment, which
        // onCreate reads back as the listener.
        dialog.setTargetFragment((Fragment) callback, 0);
        return dialog;
    }

    @NonNull
    protected static Bundle createArguments(String pageName, CarAvatarModelView carAvatar, CarConfigurationModelView config, boolean showMenu) {
        final Bundle args = new Bundle();
        args.putString("bundle_page_name", pageName);
        args.putParcelable("bundle_car_avatar", carAvatar);
        args.putParcelable("bundle_configuration_item", config);
        args.putBoolean("bundle_is_show_menu", showMenu);
        return args;
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_car_configuration_detail, container, false);
    }

    @Override
    public void onContentViewReady(View view) {
        final View closeButton = view.findViewById(R.id.car_configuration_detail_button_close);
        final View shareButton = view.findViewById(R.id.car_configuration_detail_button_share);
        final View settingsButton = view.findViewById(R.id.car_configuration_detail_button_settings);

        // getBoolean returns false for a missing key, so without the flag the settings button is
        // hidden.
        if (getArguments().getBoolean("bundle_is_show_menu")) {
            settingsButton.setVisibility(View.VISIBLE);
        } else {
            settingsButton.setVisibility(View.GONE);
        }

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The single delete action carries id 34, the value onActionSelected checks.
                final MultipleActionDialogFragment.DialogAction[] actions = new MultipleActionDialogFragment.DialogAction[] {
                    new MultipleActionDialogFragment.DialogAction(getString(R.string.multiple_action_delete_configuration_btn), 34)
                };

                final MultipleActionDialogFragment dialogFragment = MultipleActionDialogFragment.newInstance(
                    getString(R.string.dialog_configurtion_detail_actions),
                    actions,
                    ConfigDetailDialogFragment.this,
                    true
                );
                dialogFragment.show(getActivity().getSupportFragmentManager(), MultipleActionDialogFragment.TAG);
            }
        });

        configurationView = (CarConfigurationView) view.findViewById(R.id.car_configuration_view);
        // Each flag comes from a protected hook evaluated at bind time. For example, an inactive
        // but valid configuration makes isConfigurationRemovable return true, so the remove button
        // is requested.
        configurationView.bindConfiguration(
            /* carConfiguration */ configuration,
            /* showFinancingButton */ shouldShowFinancing(),
            /* showRemoveButton */ isConfigurationRemovable(),
            /* showTestDriveButton */ isTestDriveAvailable(),
            /* seeMoreType */ getSeeMoreType()
        );
        configurationView.setCallback(new CarConfigurationView.IConfigurationViewCallback() {
            @Override
            public void onRestoreRequested() {
                if (listener != null) {
                    listener.onAddRequested(configuration);
                }
                dismiss();
            }

            @Override
            public void onTestDriveRequested() {
                if (listener != null) {
                    // A test-drive request reaches the listener as onSaveRequested. The sheet is
                    // dismissed whether or not a listener exists.
                    listener.onSaveRequested(configuration);
                }
                dismiss();
            }

            @Override
            public void onSeeMoreRequested() {}

            @Override
            public void onFinancialPlanRequested(String carName, String cardPrice, String carImage) {
                // pageName comes straight from the arguments and is passed to tracking as is, even
                // when null.
                TrackingUtils.trackLinkClick(pageName, "cta:shopping-tools:financial-calculator", "shopping-tools:financial-calculator");
                FinancialPlanActivity.start(getActivity(), carName, cardPrice, carImage);
            }

            @Override
            public void onLegalNoteRequested(String legalNote) {
                TrackingUtils.trackLinkClick(pageName, "content:wltp", "wltp");
                TaxesCO2DetailDialogFragment.newInstance(legalNote).show(getActivity().getSupportFragmentManager(),TaxesCO2DetailDialogFragment.TAG);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button changes the sheet behavior's state instead of calling
                // dismiss like the other handlers.
                getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShare(configuration);
                }
            }
        });
    }

    @Override
    public void onActionSelected(MultipleActionDialogFragment.DialogAction action, int itemId) {
        // Only the delete action's id is acted on, and itemId is unused. After a delete the sheet
        // closes even when there is no listener.
        if (action.actionId == 34) {
            if (listener != null) {
                listener.onConfigurationDeleted(configuration);
            }
            dismiss();
        }
    }

    /**
     * Default hook: financing is always offered unless a subclass overrides this.
     */
    protected boolean shouldShowFinancing() {
        return true;
    }

    protected boolean isTestDriveAvailable() {
        // Needs a non-digital avatar with test drive enabled; a digital avatar gives false
        // whatever the enabled flag says.
        return !carAvatar.isDigital() && carAvatar.isTestDriveEnabled();
    }

    protected boolean isConfigurationRemovable() {
        // Example: active=false and valid=true gives true; a configuration that is active, or not
        // valid, gives false.
        return !configuration.isActive() && configuration.isValid();
    }

    protected String getSeeMoreType() {
        // Default see-more type; the matching onSeeMoreRequested handler above does nothing.
        return "see_more_type_none";
    }

    /**
     * Implemented by the target fragment; each method receives the configuration shown in the
     * sheet.
     */
    public interface ConfigDetailDialogListener {
        void onShare(CarConfigurationModelView config);
        void onConfigurationDeleted(CarConfigurationModelView config);
        void onAddRequested(CarConfigurationModelView config);
        void onSaveRequested(CarConfigurationModelView config);
    }
}
