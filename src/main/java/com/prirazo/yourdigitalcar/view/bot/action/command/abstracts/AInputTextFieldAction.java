/*
 * Wires a chat input so that tapping its container sends the typed text as a user message built by
 * the subclass. After sending, it clears the field and hides the chat view and its suggestion
 * button list.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command.abstracts;

import android.text.TextUtils;
import android.view.View;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.action.command.ResetInputAction;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public abstract class AInputTextFieldAction<A extends AActionInfo> extends ResetInputAction<A> {

    protected abstract ATextMsgModelView buildMessage(ChatActionHelper.ChatActionBundle bundle, A actionItem);

    @Override
    public void execute(ChatActionHelper.ChatActionBundle bundle, A action) {
        super.execute(bundle, action);

        // Registered after the inherited setup runs, and it replaces any click listener set on the
        // container before.
        bundle.inputContainer.setOnClickListener(v -> {
            // Blank input sends nothing and leaves the keyboard and views as they are.
            if (TextUtils.isEmpty(bundle.titleText.getText())) {
                return;
            }

            KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());

            bundle.presenter.sendUserMessage(buildMessage(bundle, action));
            // Cleared only after buildMessage has run, so the subclass can still read the typed
            // text from the bundle.
            bundle.titleText.setText(null);
            bundle.chatView.setVisibility(View.GONE);
            bundle.chatView.findViewById(R.id.suggestion_btn_recycler).setVisibility(View.GONE);
        });
    }
}
