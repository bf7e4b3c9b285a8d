package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.model.local.customercare.CustomerCareTypeBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.customercare.CallMeBackActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public class CustomerCareAction implements ChatActionHelper.IChatActionCommand<StandardActionInfo> {

   @Override
   public void execute(ChatActionHelper.ChatActionBundle bundle, final StandardActionInfo info) {
       // The type "CHATBOT" plus the action's label and variable map are handed to the
       // call-me-back screen as its return label and return map.
       CustomerCareTypeBundle bundle1 = new CustomerCareTypeBundle();
       bundle1.setType("CHATBOT");
       bundle1.setReturnLabel(info.getLabel());
       bundle1.setReturnVarMap(info.getResponseVarMap());
       CallMeBackActivity.start(bundle.fragment, bundle1);
   }
}
