/*
 * Adds the latitude and longitude of a found place to the base suggestion, through plain getters
 * and setters.
 */
package com.prirazo.yourdigitalcar.view.modelview.generic;

/**
 * A place found for the typed text (an address), with where it lies.
 */
public class PlaceSuggestionModelView extends ASuggestionModelView {

    /**
     * Both coordinates default to 0.0, so a suggestion whose position is never set lies at 0, 0.
     */
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "PlaceSuggestionModelView{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                "} " + super.toString();
    }
}
