/*
 * Returns the chat input to its default free-text state after a specialised input: keyboard
 * hidden, input area and suggestion list gone, text cleared, default hint restored, plain text
 * input type, touch focus on and click listener removed. Generic over the action type, so any
 * action can trigger it.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import android.text.InputType;
import android.view.View;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class ResetInputAction<A extends AActionInfo> implements IChatActionCommand<A> {

    @Override
    public void execute(ChatActionBundle actionBundle, A action) {
        KeyboardUtils.hideKeyboard(actionBundle.fragment.getActivity());
        actionBundle.chatView.setVisibility(View.GONE);
        actionBundle.chatView.findViewById(R.id.suggestion_btn_recycler).setVisibility(View.GONE);
        actionBundle.titleText.setText("");
        // The default hint is formatted with the vehicle model of the car avatar held by the
        // presenter's view model.
        actionBundle.titleText.setHint(actionBundle.fragment.getString(R.string.chat_bot_input_text_hint, actionBundle.presenter.getView().getViewModel().getCarAvatar().getVehicleModel()));
        actionBundle.titleText.setInputType(InputType.TYPE_CLASS_TEXT);
        actionBundle.titleText.setFocusableInTouchMode(true);
        actionBundle.titleText.setOnClickListener(null);
    }
}
