/*
 * Handles a configuration action by hiding the keyboard, showing the loading overlay and calling
 * the presenter's renameConfigurationItem. The call passes the configurationID entry from the
 * action's response variables and the id of the car avatar in the view model.
 */
package com.prirazo.yourdigitalcar.view.configurations.action.command;

import com.prirazo.yourdigitalcar.view.configurations.helper.ConfigurationsActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class RestoreConfigurationAction implements ConfigurationsActionHelper.IConfigurationsActionCommand<StandardActionInfo> {

    @Override
    public void execute(ConfigurationsActionHelper.ConfigurationsActionBundle bundle,
                        StandardActionInfo info) {

        // hide keyboard
        KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());

        // The loading overlay is shown before the presenter request, and no code in this class
        // hides it.
        LoadingHelper.getFacade(bundle.fragment.getActivity()).show();

        bundle.presenter.renameConfigurationItem(
                info.getResponseVarMap().get("configurationID"),
                bundle.presenter.getView().getViewModel().getCarAvatar().getId()
        );
    }
}
