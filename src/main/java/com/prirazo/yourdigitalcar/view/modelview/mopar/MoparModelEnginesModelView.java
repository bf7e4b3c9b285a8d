/*
 * Groups a car model name and code with its list of engine views. It is a plain mutable holder
 * that is not Parcelable, and its toString embeds the list's own toString output.
 */
package com.prirazo.yourdigitalcar.view.modelview.mopar;

import java.util.List;

public class MoparModelEnginesModelView {

    private String carModel;
    private String carCode;
    private List<MoparEngineView> engineList;

    public String getCarCode() {
        return carCode;
    }

    public String getCarModel() {
        return carModel;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this holder.
     */
    public List<MoparEngineView> getEngineList() {
        return engineList;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setEngineList(List<MoparEngineView> engineList) {
        this.engineList = engineList;
    }

    @Override
    public String toString() {
        return "MoparModelEnginesModelView{" +
                "carModel='" + carModel + '\'' +
                ", carCode='" + carCode + '\'' +
                ", engineList=" + engineList +
                '}';
    }
}
