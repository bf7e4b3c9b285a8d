/*
 * Parcelable bot command that carries either a text code or a car avatar with its configuration,
 * and on execute binds whichever it holds to the command binder. Each public constructor fills one
 * case and leaves the other fields null. The parcel constructor and writeToParcel move all three
 * fields in the same order, so the command can be rebuilt from a Parcel.
 */
package com.prirazo.yourdigitalcar.presenter.bot.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommandBinder;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

public class LoadConfigBotCommand implements IBotCommand {

    private String code;
    private CarAvatarModelView carAvatarModelView;
    private CarConfigurationModelView configurationModelView;

    public static final Parcelable.Creator<LoadConfigBotCommand> CREATOR = new Parcelable.Creator<LoadConfigBotCommand>() {
        @Override
        public LoadConfigBotCommand createFromParcel(Parcel in) {
            return new LoadConfigBotCommand(in);
        }

        @Override
        public LoadConfigBotCommand[] newArray(int size) {
            return new LoadConfigBotCommand[size];
        }
    };

    public LoadConfigBotCommand(String code) {
        this.code = code;
    }

    public LoadConfigBotCommand(CarAvatarModelView carAvatarModelView, CarConfigurationModelView configurationModelView) {
        this.carAvatarModelView = carAvatarModelView;
        this.configurationModelView = configurationModelView;
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them (code, avatar, configuration),
     * each model view with its own class loader; changing one side without the other breaks
     * restoring.
     */
    protected LoadConfigBotCommand(Parcel in) {
        code = in.readString();
        carAvatarModelView = in.readParcelable(CarAvatarModelView.class.getClassLoader());
        configurationModelView = in.readParcelable(CarConfigurationModelView.class.getClassLoader());
    }

    /**
     * The avatar branch needs both model views to be non-null. If either is missing, the command
     * binds the code instead, which is null when the two-argument constructor was used.
     */
    @Override
    public void execute(IBotCommandBinder botCommandBinder) {
        if (carAvatarModelView != null && configurationModelView != null) {
            botCommandBinder.bindAvatar(carAvatarModelView, configurationModelView);
        }
        else {
            botCommandBinder.bindText(code);
        }
    }

    @Override
    public String toString() {
        return "LoadConfigBotCommand{" +
                "code='" + code + '\'' +
                ", configCarAvatar=" + carAvatarModelView +
                ", configModelView=" + configurationModelView +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeParcelable(carAvatarModelView, flags);
        dest.writeParcelable(configurationModelView, flags);
    }
}
