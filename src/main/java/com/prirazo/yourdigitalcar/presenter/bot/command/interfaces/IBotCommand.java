/*
 * Defines a parcelable bot command that runs itself against a binder.
 */
package com.prirazo.yourdigitalcar.presenter.bot.command.interfaces;

import android.os.Parcelable;

public interface IBotCommand extends Parcelable {
    void execute(IBotCommandBinder botCommandBinder);
}
