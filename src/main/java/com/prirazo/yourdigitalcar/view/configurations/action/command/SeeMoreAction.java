/*
 * Opens the configuration detail dialog for the car avatar and the current configuration held by
 * the presenter's view model, after hiding the keyboard. The dialog reports back to the hosting
 * fragment, which is cast to ConfigDetailDialogListener.
 */
package com.prirazo.yourdigitalcar.view.configurations.action.command;

import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.view.configurations.ConfigDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.configurations.helper.ConfigurationsActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class SeeMoreAction implements ConfigurationsActionHelper.IConfigurationsActionCommand {

    @Override
    public void execute(ConfigurationsActionHelper.ConfigurationsActionBundle bundle,
                        AActionInfo info) {
        // hide keyboard
        KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());

        // The cast of bundle.fragment throws ClassCastException unless the hosting fragment
        // implements ConfigDetailDialogListener. The dialog is shown through the activity's
        // support fragment manager under ConfigDetailDialogFragment.TAG.
        ConfigDetailDialogFragment.newInstance(
                TrackingSections.formatWithMarket("fiat:%s:shopping-tools:your-configuration"),
                bundle.presenter.getView().getViewModel().getCarAvatar(),
                bundle.presenter.getView().getViewModel().getCurrentCarConfigurationModelView(),
                (ConfigDetailDialogFragment.ConfigDetailDialogListener) bundle.fragment,
                true
        ).show(bundle.fragment.getActivity().getSupportFragmentManager(), ConfigDetailDialogFragment.TAG);
    }
}
