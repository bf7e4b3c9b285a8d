package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

/**
 * Asks the bot for a saved configuration; it is sent (ConfigMsgToRequestConverter) and not shown.
 */
public class ConfigChatBotMsgModelView extends ABotMessageModelView {

    public static final int TYPE = 9;

    private final String configId;

    public ConfigChatBotMsgModelView(String configId) {
        type = TYPE;
        this.configId = configId;
    }

    public String getConfigId() {
        return configId;
    }

    @Override
    public String toString() {
        return "ConfigChatBotMsgModelView{" +
                "configId='" + configId + '\'' +
                "} " + super.toString();
    }
}
