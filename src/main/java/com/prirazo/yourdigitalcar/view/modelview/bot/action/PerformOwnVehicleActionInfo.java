/*
 * Preset bot-message action whose response value is the fixed key "startplateorvin". It adds no
 * parameters.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.action;

public class PerformOwnVehicleActionInfo extends StandardActionInfo {
    public PerformOwnVehicleActionInfo() {
        super();
        setResponseType("botMessage");
        setResponseValue("startplateorvin");
    }
}
