package com.prirazo.yourdigitalcar.view.modelview.bot.message;

public class ActionInputFreeMsgModelView extends ActionInputLabelAndResultMsgModelView {

    /**
     * One value serves as both the label and the result.
     */
    public void setFreeInput(String freeInput) {

        this.label = freeInput;
        this.result = freeInput;
    }

    /**
     * The label and result stay null until setFreeInput is called.
     */
    public ActionInputFreeMsgModelView() {

    }

    /**
     * @param owner owner of this view
     * @param freeInput used both as label and as result
     */
    public ActionInputFreeMsgModelView(int owner, String freeInput) {

        super(owner, freeInput, freeInput);
    }
}
