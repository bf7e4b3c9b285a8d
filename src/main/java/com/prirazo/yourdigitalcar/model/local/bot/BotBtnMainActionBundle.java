package com.prirazo.yourdigitalcar.model.local.bot;

import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;

/**
 * The type Bot btn main action bundle.
 */
public class BotBtnMainActionBundle {

    /**
     * Display settings for one main bot button together with the command it runs. Only the command
     * has a getter; the other fields are read back only through toString.
     */
    private String description;
    private int textColor;
    private String typeface;
    private int iconResId;
    private IBotCommand command;

    /**
     * Instantiates a new Bot btn main action bundle.
     *
     * @param description the description
     * @param textColor   the text color
     * @param typeface    the typeface
     * @param iconResId   the icon res id
     * @param command     the command
     */
    public BotBtnMainActionBundle(String description, int textColor, String typeface, int iconResId, IBotCommand command) {
        this.description = description;
        this.textColor = textColor;
        this.typeface = typeface;
        this.iconResId = iconResId;
        this.command = command;
    }

    /**
     * Gets command.
     *
     * @return the command
     */
    public IBotCommand getCommand() {
        return command;
    }

    @Override
    public String toString() {
        // The command part is whatever toString the IBotCommand implementation returns.
        return "BotBtnMainActionBundle{" +
                "description='" + description + '\'' +
                ", textColor=" + textColor +
                ", typeface='" + typeface + '\'' +
                ", iconResId=" + iconResId +
                ", command=" + command +
                '}';
    }
}
