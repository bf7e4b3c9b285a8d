/*
 * Marks the current-configuration entry of a configurations list by setting the inherited type to
 * 0, and adds a car name and an import date kept as plain strings.
 */
package com.prirazo.yourdigitalcar.view.modelview.configurations;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AConfigurationItemModelView;

public class CurrentConfigurationItemModelView extends AConfigurationItemModelView {

    public static final int TYPE = 0;

    private String carName;
    private String importDate;

    public CurrentConfigurationItemModelView() {
        this.type = TYPE;
    }

    public String getCarName() {
        return carName;
    }

    public String getImportDate() {
        return importDate;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setImportDate(String importDate) {
        this.importDate = importDate;
    }

    @Override
    public ConfigurationItemValueModelView getValue() {
        // Narrows the inherited value by a cast, so a value of any other type stored in the base
        // class makes this call throw ClassCastException.
        return (ConfigurationItemValueModelView) super.getValue();
    }

}
