/*
 * Shows the management screen for a car that has an active configuration. Once the fragment binds
 * the layout, onViewBound caches the fragment, fills the configuration card from the view model's
 * current configuration and registers this object as the card's callback. Card events then open
 * detail dialogs or the financial plan screen, with link tracking on the plan and legal-note
 * paths. The toolbar view built in createView hands the current configuration to the presenter.
 * The callbacks that open screens use the fragment stored by onViewBound, so they must only fire
 * after binding; nothing is written to the parcel, so a recreated instance needs onViewBound
 * again.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.configurations.ActiveConfigDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.financialdata.FinancialPlanActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.taxesco2.TaxesCO2DetailDialogFragment;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.viewmodel.BotManagementViewModel;

public class BotManagementConfigurator_WithActiveConfig extends ABotManagementViewConfigurator implements Parcelable, CarConfigurationView.IConfigurationViewCallback {

    /**
     * Set in onViewBound and read by the callbacks that open dialogs or screens; it is not
     * parcelled, so it is null until binding runs.
     */
    private BotManagementFragment fragment;
    private CarConfigurationView activeConfigView;
    /**
     * The configuration taken from the view model at bind time; the see-more dialog uses this
     * reference, while the toolbar click reads the view model again.
     */
    private CarConfigurationModelView currentConfigModelView;

    @Override
    public void onViewBound(BotManagementFragment fragment, View view) {
        this.fragment = fragment;
        BotManagementViewModel viewModel = fragment.getViewModel();
        activeConfigView = view.findViewById(R.id.bot_management_active_configuration_view);
        currentConfigModelView = viewModel.getCurrentCarConfigurationModelView();
        // The base bindings run first, and this class's bindViews override also reveals the
        // configuration button container before the card is shown.
        bindViews(fragment, view, viewModel);

        activeConfigView.setVisibility(View.VISIBLE);
        activeConfigView.bind(currentConfigModelView, false, false, "see_more_type_first");
        // The callback is registered only after the fragment and configuration fields above are
        // set, so card events can use them.
        activeConfigView.setCallback(this);
        // Applies the normal and note text colours from resources, together with the tax/CO2 info
        // icon, to the card.
        activeConfigView.applyTheme(
                new CarConfigurationView.CustomTheme(
                        ContextCompat.getColor(fragment.getContext(), R.color.bot_management_config_card_textNormal),
                        ContextCompat.getColor(fragment.getContext(), R.color.bot_management_config_card_textNote)),
                R.drawable.info_taxco2);
    }

    @Override
    protected String getTitle(BotManagementFragment fragment) {
        BotManagementViewModel viewModel = fragment.getViewModel();
        return fragment.getContext().getResources().getString(R.string.bot_management_digital_title, viewModel.getCarAvatar().getVehicleModel());
    }

    @Override
    protected View createView(LayoutInflater inflater, final BotManagementFragment fragment) {
        View addView = inflater.inflate(R.layout.toolbar_bot_management_right, null, false);

        addView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading overlay, then passes the view model's current configuration,
                // read at click time rather than from the cached field, to the presenter.
                LoadingHelper.getFacade(fragment.getActivity()).show();
                fragment.getPresenter().onConfigurationSelected(fragment.getViewModel().getCurrentCarConfigurationModelView());
            }
        });

        return addView;
    }

    @Override
    protected void bindViews(BotManagementFragment fragment, View view, BotManagementViewModel viewModel) {
        super.bindViews(fragment, view, viewModel);
        View confButtonsContainer = view.findViewById(R.id.bot_management_conf_button_container);
        confButtonsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSeeMoreRequested () {
        // The market is substituted into the tracking section pattern, and the resulting string is
        // passed to the dialog.
        String trackingData = TrackingSections.formatWithMarket("fiat:%s:chat");
        ActiveConfigDetailDialogFragment.newInstance(trackingData, fragment.getViewModel().getCarAvatar(), currentConfigModelView)
                .show(fragment.getActivity().getSupportFragmentManager(), ActiveConfigDetailDialogFragment.TAG);
    }

    @Override
    public void onFinancialPlanRequested(String model, String accesoriesPrize, String promotion) {
        String trackingData = TrackingSections.formatWithMarket("fiat:%s:chat");
        // Records the financial-calculator link click before launching the plan screen with the
        // model, accessories price and promotion values from the card.
        TrackingUtils.trackLinkClick(trackingData, "cta:shopping-tools:financial-calculator", "shopping-tools:financial-calculator");
        FinancialPlanActivity.start(fragment.getActivity(), model, accesoriesPrize, promotion);
    }

    @Override
    public void onRestoreRequested() {
        // Nothing to do here.
    }

    @Override
    public void onTestDriveRequested() {
        // Do nothing
    }

    @Override
    public void onLegalNoteRequested(String legalNote) {
        String trackingData = TrackingSections.formatWithMarket("fiat:%s:chat");
        // Tracks the WLTP content link, then shows the legal note text in the tax/CO2 dialog.
        TrackingUtils.trackLinkClick(trackingData, "content:wltp", "wltp");
        TaxesCO2DetailDialogFragment.newInstance(legalNote).show(fragment.getActivity().getSupportFragmentManager(), TaxesCO2DetailDialogFragment.TAG);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the parcel carries no state and the private Parcel constructor reads
     * nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public BotManagementConfigurator_WithActiveConfig() {
    }

    private BotManagementConfigurator_WithActiveConfig(Parcel in) {
    }

    /**
     * Required by Parcelable; createFromParcel rebuilds an empty instance whose fields stay unset
     * until onViewBound runs.
     */
    public static final Creator<BotManagementConfigurator_WithActiveConfig> CREATOR = new Creator<BotManagementConfigurator_WithActiveConfig>() {
        @Override
        public BotManagementConfigurator_WithActiveConfig createFromParcel(Parcel source) {
            return new BotManagementConfigurator_WithActiveConfig(source);
        }

        @Override
        public BotManagementConfigurator_WithActiveConfig[] newArray(int size) {
            return new BotManagementConfigurator_WithActiveConfig[size];
        }
    };
}
