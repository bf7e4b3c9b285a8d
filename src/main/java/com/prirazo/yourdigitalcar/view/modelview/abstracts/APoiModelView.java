/*
 * Holds the shared data of a map point (id, company id, coordinates, type and business centre)
 * behind plain getters and setters, and leaves only the marker icon to subclasses. Equality and
 * hashing use id and type alone, so two points at different coordinates or in different companies
 * still match when those two agree.
 */
package com.prirazo.yourdigitalcar.view.modelview.abstracts;

/**
 * A point shown on a map. Subclasses give the marker icon and write these fields into their own
 * parcel.
 */
public abstract class APoiModelView {

    protected String id;
    protected String companyId;
    protected double latitude;
    protected double longitude;
    protected String type;
    protected String businessCenter;

    public abstract int getMarkerIcon();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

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

    public String getType() {
        return type;
    }

    public String getBusinessCenter() {
        return businessCenter;
    }

    public void setBusinessCenter(String businessCenter) {
        this.businessCenter = businessCenter;
    }

    /**
     * Two points are the same when they have the same id and type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means points of two different subclasses are never equal, even when
        // their id and type match.
        if (o == null || getClass() != o.getClass()) return false;
        APoiModelView other = (APoiModelView) o;
        // Two null ids count as equal; a null id never matches a non-null one.
        if (id != null ? !id.equals(other.id) : other.id != null) return false;
        return type != null ? type.equals(other.type) : other.type == null;
    }

    @Override
    public int hashCode() {
        // Hashes only the two fields equals compares, so equal points always share a hash.
        int result = id != null ? id.hashCode() : 0;
        // For example, with both fields null the result is 31 * 0 + 0 = 0.
        return 31 * result + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "APoiModelView{" +
                "id='" + id + '\'' +
                ", companyId='" + companyId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", type='" + type + '\'' +
                ", businessCenter='" + businessCenter + '\'' +
                '}';
    }
}
