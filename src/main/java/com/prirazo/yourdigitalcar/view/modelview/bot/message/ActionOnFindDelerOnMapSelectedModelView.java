/*
 * Carries the label of a dealer chosen on the map. It has no text, leaves the owner to the base
 * class, and uses the same action type as ActionFindDealerOnMapMsgModelView.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

public class ActionOnFindDelerOnMapSelectedModelView extends ATextMsgModelView {
    private final String label;
    public ActionOnFindDelerOnMapSelectedModelView(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getActionType() {
        return "findDealersOnMap";
    }

    @Override
    public String getText() {
        return null;
    }
}
