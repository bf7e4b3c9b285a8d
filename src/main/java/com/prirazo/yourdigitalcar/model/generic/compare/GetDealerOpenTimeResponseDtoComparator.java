/*
 * Comparator that orders dealer opening-time entries by the natural order of their keys; a null
 * key on the first argument throws NullPointerException.
 */
package com.prirazo.yourdigitalcar.model.generic.compare;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerOpenTimeResponseDto;

import java.util.Comparator;

public class GetDealerOpenTimeResponseDtoComparator implements Comparator<GetDealerOpenTimeResponseDto> {

    @Override
    public int compare(GetDealerOpenTimeResponseDto d1, GetDealerOpenTimeResponseDto d2){
        return d1.getKey().compareTo(d2.getKey());
    }

}
