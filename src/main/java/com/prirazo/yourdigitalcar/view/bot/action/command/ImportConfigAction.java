/*
 * Hides the keyboard and opens the load-configuration screen for the car avatar held in the
 * presenter's view model. It implements the raw IChatActionCommand type, so any AActionInfo is
 * accepted and then ignored.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.loadconfiguration.LoadConfigActivity;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class ImportConfigAction implements ChatActionHelper.IChatActionCommand {

   @Override
   public void execute(ChatActionHelper.ChatActionBundle bundle, AActionInfo actionInfo) {

      KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());

      LoadConfigActivity.start(bundle.fragment, bundle.presenter.getView().getViewModel().getCarAvatar());
   }

}
