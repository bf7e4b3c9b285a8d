/*
 * Parcelable bot command that holds a label and an intent string and, when executed, binds a new
 * ActionInputLabelAndResultMsgModelView built from them as a message. Label and intent travel
 * through a Parcel as two strings in a fixed order.
 */
package com.prirazo.yourdigitalcar.presenter.bot.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommandBinder;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputLabelAndResultMsgModelView;

public class StartIntentBotCommand implements IBotCommand{

    public static final Parcelable.Creator<StartIntentBotCommand> CREATOR = new Parcelable.Creator<StartIntentBotCommand>() {
        @Override
        public StartIntentBotCommand createFromParcel(final Parcel in) {
            return new StartIntentBotCommand(in);
        }

        @Override
        public StartIntentBotCommand[] newArray(final int size) {
            return new StartIntentBotCommand[size];
        }
    };

    private String label;
    private String intent;

    public StartIntentBotCommand(final String label, final String intent) {
        this.label = label;
        this.intent = intent;
    }

    /**
     * Private, so instances rebuilt from a Parcel come only through CREATOR; label is read before
     * intent to match writeToParcel.
     */
    private StartIntentBotCommand(final Parcel in) {
        label = in.readString();
        intent = in.readString();
    }

    @Override
    public void execute(final IBotCommandBinder botCommandBinder) {
        // A new message model view is built on each execute, with first argument 1 followed by
        // label and intent, so repeated executions bind separate message objects.
        botCommandBinder.bindMessage(new ActionInputLabelAndResultMsgModelView(1,label, intent));
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "StartIntentBotCommand{" +
                "mLabel='" + label + '\'' +
                "mIntent='" + intent + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(intent);
    }
}
