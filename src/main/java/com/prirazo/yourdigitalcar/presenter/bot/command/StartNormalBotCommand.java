/*
 * Send-message bot command preset with a new BotIntroActionInfo; execute only defers to the
 * parent, so it binds that intro action.
 */
package com.prirazo.yourdigitalcar.presenter.bot.command;

import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommandBinder;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.BotIntroActionInfo;

public class StartNormalBotCommand extends SendMsgBotCommand {

    public StartNormalBotCommand() {
        super(new BotIntroActionInfo());
    }

    @Override
    public void execute(IBotCommandBinder botCommandBinder) {
        super.execute(botCommandBinder);
    }
}
