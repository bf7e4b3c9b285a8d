/*
 * Holds the sales, service and parts flags of the dealer filter, which passes type code 1 to its
 * base. All three start false, and for type 1 the factory sets each from its own argument.
 */
package com.prirazo.yourdigitalcar.view.dealer.filter;

/**
 * Defines a filter to select dealer services (sales, service, parts)
 */
public class DealerDealerMapFilter extends AbstractDealerMapFilter {
    private boolean sales;
    private boolean service;
    private boolean parts;

    public DealerDealerMapFilter() {
        super(1);
    }

    public boolean getService() {
        return service;
    }

    public boolean getParts() {
        return parts;
    }

    public boolean getSales() {
        return sales;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    public void setParts(boolean parts) {
        this.parts = parts;
    }

    public void setSales(boolean sales) {
        this.sales = sales;
    }
}
