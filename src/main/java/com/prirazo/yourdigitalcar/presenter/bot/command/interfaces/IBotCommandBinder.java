/*
 * Receives what a bot command produces when it executes: plain text, message view models, action
 * info, or a car avatar paired with its car configuration, plus a closing finish call.
 */
package com.prirazo.yourdigitalcar.presenter.bot.command.interfaces;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

public interface IBotCommandBinder {
    public void bindText(String message);
    public void bindMessage(ABotMessageModelView viewModel);
    public void bindAction(StandardActionInfo actionInfo);
    public void bindAvatar(CarAvatarModelView carAvatarViewModel, CarConfigurationModelView carConfigurationModelView);
    public void finish();
}
