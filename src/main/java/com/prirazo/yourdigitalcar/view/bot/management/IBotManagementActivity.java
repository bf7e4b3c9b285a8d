/*
 * Contract for an activity that runs bot commands and can empty its back stack.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;

public interface IBotManagementActivity {

    void executeCommand(IBotCommand command);

    void clearBackStack();
}
