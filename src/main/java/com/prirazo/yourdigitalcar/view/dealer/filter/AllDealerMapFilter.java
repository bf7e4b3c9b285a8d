package com.prirazo.yourdigitalcar.view.dealer.filter;

/**
 * Defines a filter to get All dealers types
 */

public class AllDealerMapFilter extends AbstractDealerMapFilter {
    public AllDealerMapFilter() {
        // Type 0, the same filter the Factory returns for unknown types.
        super(0);
    }
}
