/*
 * Builds the content dialog fragment for a content card item by passing the item's value, its
 * button list and the listener to the fragment's factory method.
 */
package com.prirazo.yourdigitalcar.presenter.bot.dialogmsg.builder;

import com.prirazo.yourdigitalcar.presenter.bot.dialogmsg.builder.interfaces.IDialogMsgBuilder;
import com.prirazo.yourdigitalcar.view.bot.dialog.MsgContentDialogFragment;
import com.prirazo.yourdigitalcar.view.bot.dialog.listener.IMsgDialogActionListener;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemContentModelView;

public class DialogMsgContentBuilder implements IDialogMsgBuilder<CardItemContentModelView> {
    @Override
    public MsgContentDialogFragment build(CardItemContentModelView itemModelView, IMsgDialogActionListener listener) {
        // The item is used without a null check, so it must be non-null.
        return MsgContentDialogFragment.newInstance(itemModelView.getValue(), itemModelView.getButtonInfoList(), listener);
    }
}
