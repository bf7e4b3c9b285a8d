/*
 * Sets up the chat text field for free typing. execute runs AInputTextFieldAction's setup, shows
 * the chat input with its suggestion buttons and sets a hint naming the car's vehicle model. When
 * text is sent, buildMessage wraps it in a free-text message carrying the action's response
 * variables.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import android.view.View;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.action.command.abstracts.AInputTextFieldAction;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputFreeMsgModelView;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;

public class InputFreeAction extends AInputTextFieldAction<StandardActionInfo> {

    @Override
    protected ATextMsgModelView buildMessage(ChatActionHelper.ChatActionBundle bundle, StandardActionInfo item) {
        String text = ViewUtils.getTextOrEmpty(bundle.titleText);
        ActionInputFreeMsgModelView messageView = new ActionInputFreeMsgModelView(1, text);
        messageView.setVarMap(item.getResponseVarMap());
        return messageView;
    }

    @Override
    public void execute(ChatActionHelper.ChatActionBundle bundle, StandardActionInfo info) {
        super.execute(bundle, info);
        bundle.chatView.setVisibility(View.VISIBLE);
        View viewById = bundle.chatView.findViewById(R.id.suggestion_btn_recycler);
        // Visibility is set explicitly because AddNoteAction hides this same list on the shared
        // chat view.
        viewById.setVisibility(View.VISIBLE);
        // The hint is formatted with the vehicle model, so the view model must already hold a car
        // avatar.
        bundle.titleText.setHint(bundle.fragment.getString(R.string.chat_bot_input_text_hint, bundle.presenter.getView().getViewModel().getCarAvatar().getVehicleModel()));
    }

}
