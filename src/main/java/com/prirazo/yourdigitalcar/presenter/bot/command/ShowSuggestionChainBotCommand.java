/*
 * Stateless parcelable bot command that, when executed, records a link-click tracking event under
 * the market-formatted chat section and then calls the binder's finish. It has no fields, so the
 * parcel constructor reads nothing and writeToParcel writes nothing.
 */
package com.prirazo.yourdigitalcar.presenter.bot.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommandBinder;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;

public class ShowSuggestionChainBotCommand implements IBotCommand {

    public static final Parcelable.Creator<ShowSuggestionChainBotCommand> CREATOR = new Parcelable.Creator<ShowSuggestionChainBotCommand>() {
        @Override
        public ShowSuggestionChainBotCommand createFromParcel(Parcel in) {
            return new ShowSuggestionChainBotCommand(in);
        }

        @Override
        public ShowSuggestionChainBotCommand[] newArray(int size) {
            return new ShowSuggestionChainBotCommand[size];
        }
    };

    public ShowSuggestionChainBotCommand() {

    }

    protected ShowSuggestionChainBotCommand(Parcel in) {

    }

    /**
     * Tracking is sent before finish is called. With no state, every execution does the same two
     * steps.
     */
    @Override
    public void execute(IBotCommandBinder botCommandBinder) {
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:chat"),
                "content:new-argument",
                "new-argument");

        botCommandBinder.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
