/*
 * Builds the bundle for the chat bot's show-suggestions button. The bundle holds a localised
 * label, the normal text colour, a semibold font asset, the new-subject drawable and a command
 * that shows the suggestion chain.
 */
package com.prirazo.yourdigitalcar.model.factory;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.bot.BotBtnMainActionBundle;
import com.prirazo.yourdigitalcar.presenter.bot.command.ShowSuggestionChainBotCommand;

/**
 * Utility class for creating the main action bundle of the show suggestions button.
 */
public final class BotBtnMainActionFactory {

  private BotBtnMainActionFactory() {
  }

  public static BotBtnMainActionBundle createMainActionBundle(Context context) {
    // Each call creates a new bundle and a new command. The context must not be null, because it
    // resolves the string and the colour.
    return new BotBtnMainActionBundle(
      context.getString(R.string.chat_bot_btn_show_suggestions_label),
      ContextCompat.getColor(context, R.color.textColorNormal),
      "font/OpenSans-SemiBold.ttf",
      R.drawable.btn_new_subject,
      new ShowSuggestionChainBotCommand()
    );
  }

}
