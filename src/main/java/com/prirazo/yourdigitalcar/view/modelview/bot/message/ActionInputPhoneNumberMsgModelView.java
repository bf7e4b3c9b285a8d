package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

/**
 * Takes the user's phone number as a user's reply
 * <p>
 * This action will produce a label
 */
public class ActionInputPhoneNumberMsgModelView extends ATextMsgModelView {

    private final String phoneNumber;
    private final String label;

    public ActionInputPhoneNumberMsgModelView(String phoneNumber) {

        this.phoneNumber = phoneNumber;
        // The label and text are the same value; unlike the plate and VIN views, nothing is
        // written to varMap.
        this.label = phoneNumber;
    }

    @Override
    public String getLabel() {

        return label;
    }

    @Override
    public String getText() {

        return phoneNumber;
    }

    @Override
    public String getActionType() { return "phoneNumber"; }
}
