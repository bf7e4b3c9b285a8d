/*
 * Login-by-brand reply with owner 1, the given label and result, and the fixed action type
 * "loginBrand".
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

public class ActionInputLoginBrandMsgModelView extends ActionInputLabelAndResultMsgModelView {

    public ActionInputLoginBrandMsgModelView(String label, String result) {

        super(1, label, result);
    }

    @Override
    public String getActionType() { return "loginBrand"; }
}
