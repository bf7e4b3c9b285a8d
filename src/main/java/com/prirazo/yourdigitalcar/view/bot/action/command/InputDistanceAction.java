/*
 * After ResetInputAction's base handling, opens the odometer screen with its title label, the flag
 * true, the action's response type and the map returned by MapUtils.copyMap for the response
 * variables.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.MapUtils;
import com.prirazo.yourdigitalcar.view.bot.OdometerWrapperActivity;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public class InputDistanceAction extends ResetInputAction<StandardActionInfo> {

   @Override
   public void execute(ChatActionHelper.ChatActionBundle bundle, final StandardActionInfo info) {
      super.execute(bundle, info);
      Fragment fragment = bundle.fragment;
      OdometerWrapperActivity.start(fragment, fragment.getString(R.string.odometer_title_label), true,
            info.getResponseType(), MapUtils.copyMap(info.getResponseVarMap()));
   }

}
