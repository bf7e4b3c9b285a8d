/*
 * Plain bean with a brand string, a firebaseToken string and a notificationEnabled flag; with no
 * Jackson annotations, a bean-based serializer takes the property names from the getters, so
 * isNotificationEnabled yields notificationEnabled.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase;

public class SendDeviceTokenRequestDto {

    private String brand;
    private String firebaseToken;
    /**
     * A primitive, so it reads false until set and can never be null, unlike the two strings.
     */
    private boolean notificationEnabled;

    public String getBrand() {
        return brand;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    @Override
    public String toString() {
        return "SendDeviceTokenRequestDto{" +
                "firebaseToken='" + firebaseToken + '\'' +
                ", brand='" + brand + '\'' +
                ", notificationEnabled=" + notificationEnabled +
                '}';
    }
}
