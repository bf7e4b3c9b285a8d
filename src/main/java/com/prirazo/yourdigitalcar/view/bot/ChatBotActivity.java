package com.prirazo.yourdigitalcar.view.bot;

import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;
import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

/**
 * Activity containing a chat bot fragment
 *
 * Intent extras:
 *     "car_model_view" - the car model view, as a Parcelable.
 *     "bundle_car_id" - the bot command, as a Parcelable.
 */
@Deprecated
public class ChatBotActivity extends AGenericContainerActivity {
    /**
     * The extras are read under the keys in the class doc. "bundle_car_id" carries the bot
     * command.
     */
    @Override
    protected void setupContent() {
        showFragment(ChatBotFragment.newInstance(
                (CarAvatarModelView) getIntent().getParcelableExtra("car_model_view"),
                (IBotCommand) getIntent().getParcelableExtra("bundle_car_id")), ChatBotFragment.TAG);
    }

    /**
     * Left empty, so a close request does nothing here.
     */
    @Override
    protected void closeActivity() {
    }
}
