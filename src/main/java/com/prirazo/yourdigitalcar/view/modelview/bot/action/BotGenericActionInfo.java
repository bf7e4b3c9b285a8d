/*
 * Bot-message action built from any caller-supplied action string and parameter map. The given map
 * object replaces the default empty one.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.action;

import java.util.Map;

public class BotGenericActionInfo extends StandardActionInfo {
    public BotGenericActionInfo(String action, Map<String, String> paramMap) {
        super();
        setResponseType("botMessage");
        setResponseValue(action);
        setResponseVarMap(paramMap);
    }
}
