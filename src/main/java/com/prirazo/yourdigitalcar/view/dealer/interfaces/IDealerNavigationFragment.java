/*
 * Declares a back-press handler for dealer navigation fragments, returning a boolean.
 */
package com.prirazo.yourdigitalcar.view.dealer.interfaces;

public interface IDealerNavigationFragment {
    boolean handleBackPressed();
}
