/*
 * Reports a filter row's adapter position and checked state from DealerFilterAdapter.
 */
package com.prirazo.yourdigitalcar.view.dealer;

public interface IDealerFilterCallbacks {
    void onFilterChanged(int value, boolean isSelected);
}
