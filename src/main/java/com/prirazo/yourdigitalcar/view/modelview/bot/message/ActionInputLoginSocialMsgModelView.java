/*
 * Login-through-social-network reply with owner 1 that maps the network name to an action type in
 * the constructor.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

public class ActionInputLoginSocialMsgModelView extends ActionInputLabelAndResultMsgModelView {

    /**
     * This field is separate from the base class field of the same name, so getActionType here
     * never falls back to "botMessage". An unmatched network name leaves it empty.
     */
    private String actionType = "";

    public ActionInputLoginSocialMsgModelView(String label, String result, String socialNetwork) {

        super(1, label, result);

        // Matching is exact and case-sensitive, and a null name makes the switch throw
        // NullPointerException.
        switch (socialNetwork) {
            case "Facebook":
                actionType = "loginFacebook";
                break;

            case "Twitter":
                actionType = "loginTwitter";
                break;

            case "Googleplus":
                actionType = "loginGoogle";
                break;

            case "LinkedIn":
                actionType = "loginLinkedin";
                break;

            case "Yahoo":
                actionType = "loginYahoo";
                break;
        }
    }

    @Override
    public String getActionType() { return actionType; }
}
