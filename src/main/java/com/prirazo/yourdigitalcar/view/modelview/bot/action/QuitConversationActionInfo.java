/*
 * Bot-message action with the value "quitConversation" that carries three update flags as text
 * parameters.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.action;

public class QuitConversationActionInfo extends StandardActionInfo {

    public QuitConversationActionInfo() {
        // Defaults every flag to false, so all three map entries read "false".
        this(false, false, false);
    }

    public QuitConversationActionInfo(boolean needUpdateSuggestions, boolean needUpdateDealer, boolean needUpdateCustomerInfo) {
        super();
        setResponseType("botMessage");
        setResponseValue("quitConversation");
        // Writes into the map that the parent field initializer has already created. Flags are
        // stored as "true" or "false" strings; for example, (true, false, false) gives
        // needUpdateSuggestions=true and the other two false.
        getResponseVarMap().put("needUpdateSuggestions", Boolean.toString(needUpdateSuggestions));
        getResponseVarMap().put("needUpdateDealer", Boolean.toString(needUpdateDealer));
        getResponseVarMap().put("needUpdateCustomerInfo", Boolean.toString(needUpdateCustomerInfo));
    }
}
