/*
 * Turns the chat's text field into a note entry. execute runs the shared setup from
 * AInputTextFieldAction, shows the chat input, hides the suggestion buttons, sets a note hint and
 * posts a free-text message carrying the action's label. When text is later sent, buildMessage
 * wraps it as a label-and-result message with the action's response type and variable map.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import android.view.View;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.action.command.abstracts.AInputTextFieldAction;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputFreeMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputLabelAndResultMsgModelView;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;

public class AddNoteAction extends AInputTextFieldAction<StandardActionInfo> {

    @Override
    protected ATextMsgModelView buildMessage(ChatActionHelper.ChatActionBundle bundle, StandardActionInfo item) {
        // The same text serves as both label and result of the message built below.
        String text = ViewUtils.getTextOrEmpty(bundle.titleText);

        ActionInputLabelAndResultMsgModelView messageView = new ActionInputLabelAndResultMsgModelView(
                1, text, text, item.getResponseType());
        // Attaches the action's response variable map so it goes out with the typed note.
        messageView.setVarMap(item.getResponseVarMap());
        return messageView;
    }

    @Override
    public void execute(ChatActionHelper.ChatActionBundle bundle, StandardActionInfo actionInfo) {
        // The base setup runs first, so the visibility and hint changes below are applied after
        // it.
        super.execute(bundle, actionInfo);
        bundle.chatView.setVisibility(View.VISIBLE);
        View viewById = bundle.chatView.findViewById(R.id.suggestion_btn_recycler);
        // Suggestion buttons are hidden for notes, whereas InputFreeAction and InputPhoneAction
        // make the same list visible.
        viewById.setVisibility(View.GONE);
        bundle.titleText.setHint(bundle.fragment.getString(R.string.add_note_action_hint_text));
        bundle.presenter.addMessage(new ActionInputFreeMsgModelView(1, actionInfo.getLabel()));
    }

}
