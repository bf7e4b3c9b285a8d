/*
 * Carries a dealer-on-map action whose label is the dealer id and whose text is the dealer
 * description. Both are fixed at construction, and the owner is set to 1.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

public class ActionFindDealerOnMapMsgModelView extends ATextMsgModelView {
    private final String dealerId;
    private final String dealerDescription;

    public ActionFindDealerOnMapMsgModelView(String dealerId, String dealerDescription) {
        super.setOwner(1);

        this.dealerId = dealerId;
        this.dealerDescription = dealerDescription;
    }

    @Override
    public String getLabel() {
        return dealerId;
    }

    @Override
    public String getText() {
        return this.dealerDescription;
    }

    /**
     * Uses the same action type string as ActionOnFindDelerOnMapSelectedModelView.
     */
    @Override
    public String getActionType() { return "findDealersOnMap"; }
}
