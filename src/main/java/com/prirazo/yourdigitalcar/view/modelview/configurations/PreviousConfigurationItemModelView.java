package com.prirazo.yourdigitalcar.view.modelview.configurations;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AConfigurationItemModelView;

/**
 * A configuration the user saved before, with the date it was imported.
 */
public class PreviousConfigurationItemModelView extends AConfigurationItemModelView {

    /**
     * Row tag 1, between the current configuration's 0 and the header's 2.
     */
    public static final int TYPE = 1;

    private String importDate;

    public PreviousConfigurationItemModelView() {
        this.type = TYPE;
    }

    public String getImportDate() {
        return importDate;
    }

    public void setImportDate(String importDate) {
        this.importDate = importDate;
    }

    @Override
    public ConfigurationItemValueModelView getValue() {
        return (ConfigurationItemValueModelView) super.getValue();
    }

    @Override
    public String toString() {
        return "PreviousConfigurationItemModelView{" +
                "importDate='" + importDate + '\'' +
                "} " + super.toString();
    }
}
