/*
 * Parcelable bot command that wraps one action info and, when executed, passes it to the binder's
 * bindAction. That action info is its only state: writeToParcel writes it as a single parcelable
 * and the parcel constructor reads it back. StartNormalBotCommand reuses this behaviour with a
 * fixed intro action.
 */
package com.prirazo.yourdigitalcar.presenter.bot.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommandBinder;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public class SendMsgBotCommand implements IBotCommand {

    private final StandardActionInfo actionInfo;

    public static final Parcelable.Creator<SendMsgBotCommand> CREATOR = new Parcelable.Creator<SendMsgBotCommand>() {
        @Override
        public SendMsgBotCommand createFromParcel(Parcel in) {
            return new SendMsgBotCommand(in);
        }

        @Override
        public SendMsgBotCommand[] newArray(int size) {
            return new SendMsgBotCommand[size];
        }
    };

    public SendMsgBotCommand(StandardActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    /**
     * Reads the action info with its class's loader, matching the single writeParcelable call in
     * writeToParcel.
     */
    protected SendMsgBotCommand(Parcel in) {
        actionInfo = in.readParcelable(StandardActionInfo.class.getClassLoader());
    }

    @Override
    public void execute(IBotCommandBinder botCommandBinder) {
        botCommandBinder.bindAction(actionInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(actionInfo, flags);
    }
}
