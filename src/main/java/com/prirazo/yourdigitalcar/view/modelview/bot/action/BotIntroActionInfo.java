/*
 * Preset bot-message action whose response value is the fixed key "botintroafterlogin".
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.action;

public class BotIntroActionInfo extends StandardActionInfo {
    public BotIntroActionInfo() {
        super();
        setResponseType("botMessage");
        setResponseValue("botintroafterlogin");
    }
}
