/*
 * Child row model with an id and a label, both null when built with the no-argument constructor.
 * It implements ISideMenuItem, so clicks on children and groups share one callback type.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu.model;

import com.prirazo.yourdigitalcar.view.main.sidemenu.model.interfaces.ISideMenuItem;

public class SideMenuItem implements ISideMenuItem {

    private String id;
    private String label;

    public SideMenuItem() {

    }

    public SideMenuItem(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "SideMenuItem{" +
                "id='" + id + '\'' +
                ", label='" + label + '\'' +
                '}';
    }
}
