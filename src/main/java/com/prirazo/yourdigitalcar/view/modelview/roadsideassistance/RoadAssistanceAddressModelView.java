/*
 * Holds two lines of an address as mutable strings that are filled through setters after default
 * construction. Unlike the other model views here, it implements neither Parcelable nor
 * Serializable.
 */
package com.prirazo.yourdigitalcar.view.modelview.roadsideassistance;

public class RoadAssistanceAddressModelView {
    private String firstLine;
    private String secondLine;

    public String getFirstLine() {
        return firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    @Override
    public String toString() {
        return "RoadAssistanceAddressModelView{" +
                "firstLine='" + firstLine + '\'' +
                ", secondLine='" + secondLine + '\'' +
                '}';
    }
}
