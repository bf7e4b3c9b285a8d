/*
 * Holds one car's notification filter setting: a display label, the car id and an on/off flag. All
 * three are set only by the constructor and read through getters, and toString prints all of them.
 */
package com.prirazo.yourdigitalcar.model.local.settings;

public class CarNotificationFilter {

    private String label;
    private String carId;
    private boolean enabled;

    public CarNotificationFilter(String label, String carId, boolean enabled) {
        this.label = label;
        this.carId = carId;
        this.enabled = enabled;
    }

    public String getCarId() {
        return carId;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "CarNotificationFilter{" +
                "label='" + label + '\'' +
                ", carId='" + carId + '\'' +
                ", enabled=" + enabled +
                '}';
    }
}
