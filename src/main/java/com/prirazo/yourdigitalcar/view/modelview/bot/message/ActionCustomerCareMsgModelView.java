/*
 * Carries a customer-care action: the given text comes back from getText, the action type is the
 * fixed string "customerCare" and the label is always an empty string.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

/**
 * Call customer care model view
 *
 * label: empty string
 */
public class ActionCustomerCareMsgModelView extends ATextMsgModelView {

    private final String text;

    public ActionCustomerCareMsgModelView(String text) {

        // Owner is fixed at 1 for every instance.
        super.setOwner(1);

        this.text = text;
    }

    @Override
    public String getText() {

        return text;
    }

    @Override
    public String getActionType() { return "customerCare"; }

    @Override
    public String getLabel() { return ""; }
}
