/*
 * Header entry for previous configurations: the constructor tags it with type 2, and it carries
 * only a count that stays 0 until setPreviousCount is called.
 */
package com.prirazo.yourdigitalcar.view.modelview.configurations;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AConfigurationItemModelView;

public class PreviousConfigurationsHeaderModelView extends AConfigurationItemModelView {

    /**
     * Type 2 separates this header from the current-configuration entry, which uses 0.
     */
    public static final int TYPE = 2;
    private int previousCount;

    public PreviousConfigurationsHeaderModelView() {
        this.type = TYPE;
    }

    public int getPreviousCount() {
        return previousCount;
    }

    public void setPreviousCount(int previousCount) {
        this.previousCount = previousCount;
    }

}
