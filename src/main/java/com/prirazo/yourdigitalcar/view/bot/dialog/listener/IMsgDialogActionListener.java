/*
 * Callback through which a message dialog passes a chosen standard action back to whatever handles
 * it.
 */
package com.prirazo.yourdigitalcar.view.bot.dialog.listener;

import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public interface IMsgDialogActionListener {
    void handleStandardAction(StandardActionInfo actionInfo);
}
