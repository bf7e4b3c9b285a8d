/*
 * Holds the emergency and towing flags of the assistance filter, which passes type code 2 to its
 * base; both flags start false until set.
 */
package com.prirazo.yourdigitalcar.view.dealer.filter;

/**
 * Defines a filter to select Assistance services
 */
public class AssistanceDealerMapFilter extends AbstractDealerMapFilter {
    private boolean emergency;
    private boolean towing;

    public AssistanceDealerMapFilter() {
        super(2);
    }

    public boolean getEmergency() {
        return emergency;
    }

    public boolean getTowing() {
        return towing;
    }

    public void setEmergency(boolean emergency) {
        this.emergency = emergency;
    }

    public void setTowing(boolean towing) {
        this.towing = towing;
    }
}
