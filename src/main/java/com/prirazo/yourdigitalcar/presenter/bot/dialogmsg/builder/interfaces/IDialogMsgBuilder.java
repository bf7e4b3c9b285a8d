/*
 * Contract for turning one kind of card item into a content dialog fragment wired to an action
 * listener; the type parameter fixes which card model a builder accepts.
 */
package com.prirazo.yourdigitalcar.presenter.bot.dialogmsg.builder.interfaces;

import com.prirazo.yourdigitalcar.view.bot.dialog.MsgContentDialogFragment;
import com.prirazo.yourdigitalcar.view.bot.dialog.listener.IMsgDialogActionListener;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

public interface IDialogMsgBuilder<T extends ACardItemChatBotMsgModelView>  {
    MsgContentDialogFragment build(T item, IMsgDialogActionListener listener);
}
