/*
 * Receives the result of DealerFiltersFragment: the service filters with two or three type flags,
 * or a reset.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import java.util.List;

public interface IDealerFiltersUpdateCallbacks {
    void applyFilters(List<DealerFiltersModelView> filters, boolean firstFilter, boolean secondFilter);

    void applyFiltersWithBusinessCenter(List<DealerFiltersModelView> filters, boolean firstFilter, boolean secondFilter, boolean thirdFilter);

    void onResetFilters();
}
