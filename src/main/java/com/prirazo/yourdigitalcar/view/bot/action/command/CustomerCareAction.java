/*
 * Opens the call-me-back screen from the chat. It hands over a customer-care bundle of type
 * "CHATBOT" that carries the action's label and response variables.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.model.local.customercare.CustomerCareTypeBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.customercare.CallMeBackActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public class CustomerCareAction implements ChatActionHelper.IChatActionCommand<StandardActionInfo> {

   @Override
   public void execute(ChatActionHelper.ChatActionBundle bundle, final StandardActionInfo info) {
       CustomerCareTypeBundle customerCareBundle = new CustomerCareTypeBundle();
       customerCareBundle.setType("CHATBOT");
       // The label and variable map are stored as return values on the bundle given to
       // CallMeBackActivity.
       customerCareBundle.setReturnLabel(info.getLabel());
       customerCareBundle.setReturnVarMap(info.getResponseVarMap());
       CallMeBackActivity.start(bundle.fragment, customerCareBundle);
   }
}
