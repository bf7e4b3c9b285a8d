/*
 * Models map dealer filters as subclasses, each passing a fixed type code to this base, and builds
 * them through Factory from a type and a set of flags. Type 1 yields a sales, service and parts
 * filter, type 2 an emergency and towing filter, and any other value a filter with no flags.
 */
package com.prirazo.yourdigitalcar.view.dealer.filter;

/**
 * Defines the filter to select the dealers used on the POI Map
 */
public abstract class AbstractDealerMapFilter {

    private final int type;

    public AbstractDealerMapFilter(int type) {
        this.type = type;
    }

    public static class Factory {
        /**
         * Only the flags that match the type are copied: type 2 with sales true gives an
         * assistance filter without sales, and type 0 or 7 gives AllDealerMapFilter.
         */
        public static AbstractDealerMapFilter createFilter(int type, boolean emergency,
                                                           boolean towing, boolean sales, boolean service, boolean parts) {
            switch (type) {
                case 1:
                    DealerDealerMapFilter dealerDealerMapFilter = new DealerDealerMapFilter();
                    dealerDealerMapFilter.setSales(sales);
                    dealerDealerMapFilter.setService(service);
                    dealerDealerMapFilter.setParts(parts);
                    return dealerDealerMapFilter;
                case 2:
                    AssistanceDealerMapFilter assistanceDealerMapFilter = new AssistanceDealerMapFilter();
                    assistanceDealerMapFilter.setEmergency(emergency);
                    assistanceDealerMapFilter.setTowing(towing);
                    return assistanceDealerMapFilter;
                default:
                    return new AllDealerMapFilter();
            }
        }
    }
}
