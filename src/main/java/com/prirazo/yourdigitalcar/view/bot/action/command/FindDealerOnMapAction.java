/*
 * Hides the keyboard, then starts the dealer screen in its bot-action mode and passes it the
 * action info.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.dealer.DealerActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class FindDealerOnMapAction implements ChatActionHelper.IChatActionCommand<StandardActionInfo> {

   @Override
   public void execute(ChatActionHelper.ChatActionBundle bundle, final StandardActionInfo info) {
      KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());
      DealerActivity.startForBotAction(bundle.fragment, info);
   }
   
}
