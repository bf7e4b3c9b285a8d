/*
 * Preset bot-message action whose response value is the fixed text "prenota appuntamento".
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.action;

public class BookAppointmentActionInfo extends StandardActionInfo {
    public BookAppointmentActionInfo() {
        super();
        setResponseType("botMessage");
        setResponseValue("prenota appuntamento");
    }
}
