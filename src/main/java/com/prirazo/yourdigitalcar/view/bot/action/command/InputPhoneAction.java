/*
 * Prepares the chat text field for a phone number. After AInputTextFieldAction's setup it shows
 * the input and suggestion buttons, sets the vehicle-model hint, switches the field to phone
 * input, focuses it and opens the keyboard. buildMessage then wraps the typed text in a
 * phone-number message with owner 1 and the action's response variables.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import android.text.InputType;
import android.view.View;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.action.command.abstracts.AInputTextFieldAction;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputPhoneNumberMsgModelView;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;

public class InputPhoneAction extends AInputTextFieldAction<StandardActionInfo> {

    @Override
    protected ATextMsgModelView buildMessage(ChatActionHelper.ChatActionBundle bundle, StandardActionInfo item) {
        String text = ViewUtils.getTextOrEmpty(bundle.titleText);
        ActionInputPhoneNumberMsgModelView messageView = new ActionInputPhoneNumberMsgModelView(text);
        // This message type takes no owner in its constructor, unlike the free-text one, so the
        // owner is set here.
        messageView.setOwner(1);
        messageView.setVarMap(item.getResponseVarMap());
        return messageView;
    }

    @Override
    public void execute(ChatActionHelper.ChatActionBundle bundle, StandardActionInfo info) {
        super.execute(bundle, info);
        bundle.chatView.setVisibility(View.VISIBLE);
        View viewById = bundle.chatView.findViewById(R.id.suggestion_btn_recycler);
        viewById.setVisibility(View.VISIBLE);
        bundle.titleText.setHint(bundle.fragment.getString(R.string.chat_bot_input_text_hint, bundle.presenter.getView().getViewModel().getCarAvatar().getVehicleModel()));
        // TYPE_CLASS_PHONE makes the soft keyboard offer a phone-number layout.
        bundle.titleText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Focus comes before showKeyboard because the soft keyboard attaches to the focused view.
        bundle.titleText.requestFocus();

        KeyboardUtils.showKeyboard(bundle.titleText);
    }


}
