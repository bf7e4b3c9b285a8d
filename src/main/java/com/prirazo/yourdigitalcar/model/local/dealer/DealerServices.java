package com.prirazo.yourdigitalcar.model.local.dealer;

import java.util.List;

/**
 * The type Dealer services.
 */
public class DealerServices {

    /**
     * Both lists are null after the no-argument constructor. The other constructor keeps the given
     * lists without copying, and the getters return those same lists, so changes through them
     * alter this object.
     */
    private List<DealerServiceFilter> preSales;
    private List<DealerServiceFilter> afterSales;

    /**
     * Instantiates a new Dealer services.
     */
    public DealerServices() {
    }

    /**
     * Gets after sales.
     *
     * @return the after sales
     */
    public List<DealerServiceFilter> getAfterSales() {
        return afterSales;
    }

    /**
     * Gets pre sales.
     *
     * @return the pre sales
     */
    public List<DealerServiceFilter> getPreSales() {
        return preSales;
    }

    @Override
    public String toString() {
        return "DealerServices{" +
                "preSales=" + preSales +
                ", afterSales=" + afterSales +
                '}';
    }

    /**
     * Instantiates a new Dealer services.
     *
     * @param preSales   the pre sales
     * @param afterSales the after sales
     */
    public DealerServices(List<DealerServiceFilter> preSales, List<DealerServiceFilter> afterSales) {
        this.preSales = preSales;
        this.afterSales = afterSales;
    }
}
