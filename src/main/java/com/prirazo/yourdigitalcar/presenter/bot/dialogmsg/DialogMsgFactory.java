/*
 * Turns a dialog chat-bot message into a content dialog fragment by looking up a builder keyed on
 * the card item's type and delegating to it. It returns null and logs the reason when the message
 * has no card item or when no builder is registered for its type.
 */
package com.prirazo.yourdigitalcar.presenter.bot.dialogmsg;

import com.prirazo.yourdigitalcar.presenter.bot.dialogmsg.builder.DialogMsgContentBuilder;
import com.prirazo.yourdigitalcar.presenter.bot.dialogmsg.builder.interfaces.IDialogMsgBuilder;
import com.prirazo.yourdigitalcar.view.bot.dialog.MsgContentDialogFragment;
import com.prirazo.yourdigitalcar.view.bot.dialog.listener.IMsgDialogActionListener;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.DialogChatBotMsgModelView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public final class DialogMsgFactory {
    /**
     * Static and filled once when the class loads; only type 2 is registered, so a card item of
     * any other type makes create return null.
     */
    private static final Map<Integer, DialogMsgContentBuilder> builders = new HashMap<>();
    static {
        builders.put(2, new DialogMsgContentBuilder());
    }

    private DialogMsgFactory() {
    }

    public static final MsgContentDialogFragment create(DialogChatBotMsgModelView model, IMsgDialogActionListener listener) {
        if (model.getCardItem() == null) {
            Logger.d("no card item found in dialogMsg");
            return null;
        }
        // The builder is used as a raw type, so the card item is passed to build without a cast.
        IDialogMsgBuilder builder = builders.get(model.getCardItem().getType());
        if (builder != null) {
            return builder.build(model.getCardItem(), listener);
        } else {
            Logger.d("no builder found for this type of dialog item: %s", model.getCardItem().getType());
            return null;
        }
    }
}
