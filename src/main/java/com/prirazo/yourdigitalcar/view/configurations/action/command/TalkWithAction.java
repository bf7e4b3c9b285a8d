/*
 * Switches from the configurations screen to the chat bot by replacing the current fragment with a
 * ChatBotFragment for the same car avatar, started with a StartNormalBotCommand.
 */
package com.prirazo.yourdigitalcar.view.configurations.action.command;

import com.prirazo.yourdigitalcar.presenter.bot.command.StartNormalBotCommand;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.configurations.helper.ConfigurationsActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class TalkWithAction implements ConfigurationsActionHelper.IConfigurationsActionCommand {
    @Override
    public void execute(ConfigurationsActionHelper.ConfigurationsActionBundle bundle, AActionInfo info) {
        // hide keyboard
        KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());

        // bundle.fragment.getId() is the container the current fragment sits in, so the chat bot
        // takes its place there. No back stack entry is added, and commit() applies the change
        // asynchronously.
        bundle.fragment.getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        bundle.fragment.getId(),
                        ChatBotFragment
                                .newInstance(bundle.presenter.getView().getViewModel().getCarAvatar(), new StartNormalBotCommand()), ChatBotFragment.TAG).commit();
    }
}
