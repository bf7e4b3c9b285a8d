/*
 * Comparator that orders dealer services by the natural order of their labels, so sorting with it
 * gives ascending label order.
 */
package com.prirazo.yourdigitalcar.model.generic.compare;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.DealerServiceDto;

import java.util.Comparator;

public class DealerServiceDtoComparator implements Comparator<DealerServiceDto> {

    @Override
    public int compare(DealerServiceDto d1, DealerServiceDto d2){
        return d1.getLabel().compareTo(d2.getLabel());
    }

}
