/*
 * Sets up the bot management screen for a vehicle that has no active configuration. It reveals the
 * no-configuration header and the configuration button container, fills the load and create texts
 * with the vehicle model, and wires two actions. The load button opens the load-configuration
 * screen. When that screen returns RESULT_OK for request 222, the returned chat command is passed
 * to the fragment's loadConfig. The create button shows the loading overlay and asks the presenter
 * to delete the vehicle's configuration. The class is Parcelable but writes nothing, so a restored
 * copy is a fresh instance, which holds nothing less because the class has no fields.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IBotManagementView;
import com.prirazo.yourdigitalcar.view.loadconfiguration.LoadConfigActivity;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.BotManagementViewModel;

public class BotManagementConfigurator_WithoutActiveConfig extends ABotManagementViewConfigurator implements Parcelable {

    @Override
    public void onViewBound(BotManagementFragment fragment, View root) {
        // The view model must already hold a car avatar, since both binding helpers and the title
        // call getVehicleModel on it.
        BotManagementViewModel viewModel = fragment.getViewModel();
        root.findViewById(R.id.bot_management_without_configuration_header).setVisibility(View.VISIBLE);
        bindViews(fragment, root, viewModel);
        bindTextsAndButtons(root, fragment, viewModel);
        final TextView loadButton = (TextView) root.findViewById(R.id.bot_management_without_conf_load_button);
        // Posting defers the trim until this binding pass has returned, so it runs after the
        // button has had a chance to be laid out rather than during setup.
        loadButton.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.trimTextToLines(loadButton, true);
            }
        });
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result of this launch comes back to the fragment and is routed into
                // onActivityResult below.
                LoadConfigActivity.start(fragment, fragment.getViewModel().getCarAvatar());

            }
        });
    }

    @Override
    protected String getTitle(BotManagementFragment fragment) {
        BotManagementViewModel vm = fragment.getViewModel();
        // The title is the digital-title string formatted with the vehicle model. getContext() is
        // null when the fragment is detached, so this must only run while it is attached.
        return fragment.getContext().getResources().getString(R.string.bot_management_digital_title, vm.getCarAvatar().getVehicleModel());
    }

    @Override
    protected View createView(LayoutInflater inflater, BotManagementFragment fragment) {
        return null;
    }




    @Override
    protected void bindViews(BotManagementFragment fragment, View root, BotManagementViewModel viewModel) {
        // The base binding runs first; only then is the configuration button container made
        // visible.
        super.bindViews(fragment, root, viewModel);
        root.findViewById(R.id.bot_management_conf_button_container).setVisibility(View.VISIBLE);
    }

   @Override
    public boolean onActivityResult(BotManagementFragment fragment, IBotManagementView view, int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 222 is handled. Anything
        // else returns false, and 222 has to match the request code the load screen is started
        // with.
        if(resultCode==Activity.RESULT_OK&&requestCode==222){
            // The chat command read from the result intent becomes the id handed to loadConfig,
            // which wraps it in a LoadConfigBotCommand for the host activity.
            fragment.loadConfig(LoadConfigActivity.getResultChatCommand(data));
            return true;
        }
        else return false;
    }
    public BotManagementConfigurator_WithoutActiveConfig() {

    }
    /**
     * Both texts go through SymbolUiUtils.setFormattedText rather than setText, with the vehicle
     * model filled into their string resources.
     */
    private void bindTextsAndButtons(final View root, final BotManagementFragment fragment, final BotManagementViewModel viewModel) {
        TextView loadTitle = (TextView) root.findViewById(R.id.bot_management_without_conf_load_title);
        SymbolUiUtils.setFormattedText(loadTitle, root.getResources().getString(R.string.bot_management_no_conf_load_title, viewModel.getCarAvatar().getVehicleModel()));

        TextView createButton = (TextView) root.findViewById(R.id.bot_management_without_conf_create_button);
        SymbolUiUtils.setFormattedText(createButton, root.getResources().getString(R.string.bot_management_no_conf_create_title, viewModel.getCarAvatar().getVehicleModel()));
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay stays up after deleteConfiguration is requested, until a later view
                // callback on the fragment hides it.
                LoadingHelper.getFacade(fragment.getActivity()).show();
                fragment.getPresenter().deleteConfiguration(viewModel.getCarAvatar().getId());
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written here, and the Parcel constructor reads nothing, so the two stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    private BotManagementConfigurator_WithoutActiveConfig(Parcel in) {

    }

    /**
     * Parcelable requires this CREATOR; the fragment relies on it when it restores the
     * configurator with getParcelable from its saved state.
     */
    public static final Parcelable.Creator<BotManagementConfigurator_WithoutActiveConfig> CREATOR = new Parcelable.Creator<BotManagementConfigurator_WithoutActiveConfig>() {
        @Override
        public BotManagementConfigurator_WithoutActiveConfig createFromParcel(Parcel source) {
            return new BotManagementConfigurator_WithoutActiveConfig(source);
        }

        @Override
        public BotManagementConfigurator_WithoutActiveConfig[] newArray(int size) {
            return new BotManagementConfigurator_WithoutActiveConfig[size];
        }
    };
}
