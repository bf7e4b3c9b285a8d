package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class for input actions built on a label/result pair
 *
 * Subclasses may put their values into varMap in their constructor
 */
public class ActionInputLabelAndResultMsgModelView extends ATextMsgModelView {

    protected String result;
    protected String label;
    protected String actionType;

    /**
     * This leaves label, result and actionType null; subclasses assign the protected fields
     * themselves.
     */
    public ActionInputLabelAndResultMsgModelView() {

    }

    @Override
    public String getActionType() {

        // Falls back to "botMessage" when StringUtils.isEmpty holds for actionType; only the
        // four-argument constructor sets actionType.
        return !StringUtils.isEmpty(actionType) ?
                actionType : "botMessage";
    }

    @Override
    public String getLabel() {

        return label;
    }

    @Override
    public String getText() {

        return result;
    }

    /**
     * @param owner owner of this view
     * @param label text shown for this input
     * @param result value returned as text
     */
    public ActionInputLabelAndResultMsgModelView(
            int owner, String label, String result) {

        super.setOwner(owner);

        this.label = label;
        this.result = result;
    }

    public ActionInputLabelAndResultMsgModelView(
            int owner, String label, String result, String actionType) {

        // Delegates first, so owner, label and result are set before actionType.
        this(owner, label, result);

        this.actionType = actionType;
    }
}
