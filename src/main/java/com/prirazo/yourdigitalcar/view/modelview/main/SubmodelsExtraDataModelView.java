package com.prirazo.yourdigitalcar.view.modelview.main;

import java.io.Serializable;

/**
 * An extra piece of data of a submodel, by name and type; it travels inside SubmodelsModelView's
 * parcel.
 */
public class SubmodelsExtraDataModelView implements Serializable {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SubmodelsExtraDataModelView{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
