/*
 * Lets a fragment say whether it has handled a back press itself.
 */
package com.prirazo.yourdigitalcar.view.ownermanual;

public interface IManualNavigationFragment {
    boolean isBackConsumed();
}
