/*
 * Sends a button press back to the bot as a message pairing the button's label with its response
 * value, after ResetInputAction's base handling.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputLabelAndResultMsgModelView;

public class ButtonBotMsgAction extends ResetInputAction<StandardActionInfo> {

   @Override
   public void execute(ChatActionHelper.ChatActionBundle bundle, final StandardActionInfo info) {
      super.execute(bundle, info);
      ActionInputLabelAndResultMsgModelView messageView = new ActionInputLabelAndResultMsgModelView(
              1, info.getLabel(), info.getResponseValue()
      );
      messageView.setVarMap(info.getResponseVarMap());
      // Only a response value of exactly "quitConversation" marks the message silent.
      messageView.setSilentMessage("quitConversation".equals(info.getResponseValue()));
      // A button with no label is sent as a hidden message rather than a visible user message;
      // TextUtils.isEmpty treats null and "" alike.
      if (TextUtils.isEmpty(messageView.getLabel())) {
         bundle.presenter.sendHiddenMessage(messageView);
      }
      else {
         bundle.presenter.sendUserMessage(messageView);
      }
   }

}
