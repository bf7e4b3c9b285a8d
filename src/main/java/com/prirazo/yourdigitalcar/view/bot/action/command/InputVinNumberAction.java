/*
 * Same flow as plate-number entry, but for VIN input: execute switches the text field to VIN mode
 * on top of the base setup, and buildMessage wraps the typed text with the action's response
 * variables.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import android.view.View;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.action.command.abstracts.AInputTextFieldAction;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputVinNumberMsgModelView;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;

public class InputVinNumberAction extends AInputTextFieldAction<StandardActionInfo> {

    @Override
    protected ATextMsgModelView buildMessage(ChatActionBundle actionBundle, StandardActionInfo action) {
        ActionInputVinNumberMsgModelView msgModelView = new ActionInputVinNumberMsgModelView(ViewUtils.getTextOrEmpty(actionBundle.titleText), action.getResponseVarMap());
        msgModelView.setOwner(1);
        return msgModelView;
    }

    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        super.execute(actionBundle, action);

        // Both the chat input area and the suggestion button list are made visible, undoing the
        // GONE state that ResetInputAction leaves them in.
        actionBundle.chatView.setVisibility(View.VISIBLE);
        actionBundle.chatView.findViewById(R.id.suggestion_btn_recycler).setVisibility(View.VISIBLE);
        actionBundle.titleText.setHint(actionBundle.fragment.getString(R.string.chat_bot_input_text_vin_hint));
        // Focus goes to the field before the keyboard is shown for it, so typing lands in the VIN
        // input.
        actionBundle.titleText.requestFocus();
        KeyboardUtils.showKeyboard(actionBundle.titleText);
    }
}
