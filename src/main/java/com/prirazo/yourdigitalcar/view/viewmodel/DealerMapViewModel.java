/*
 * Holds the state of a dealer map: two point-of-interest sets, one for assistance and one for
 * dealers. It also keeps pre-sales and after-sales filter lists, five on/off category flags and
 * the current search position. Every flag starts true, so each category is shown until a setter
 * turns it off. All fields are plain references set and read independently. Nothing here keeps the
 * sets, filter lists and flags consistent with each other.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.dealer.DealerFiltersModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.google.android.gms.maps.model.LatLng;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;
import java.util.Set;

public class DealerMapViewModel implements IMVPViewModel {
    private Set<DealerPoiModelView> assistancePoiList;
    /**
     * Both point sets stay null until their setters run, so reads made before that get null.
     */
    private Set<DealerPoiModelView> dealerPoiList;
    /**
     * Filter lists are stored by reference. Changes the caller makes to a list it passed in show
     * here.
     */
    private List<DealerFiltersModelView> preSalesFilters;
    private List<DealerFiltersModelView> afterSalesFilters;
    private boolean bodyFilter = true;
    private boolean carWorkshopFilter = true;
    private boolean dealershipFilter = true;
    private boolean authorisedFilter = true;
    private boolean businessCenterFilter = true;
    /**
     * A Google Maps LatLng that is null until setCurrentSearchPosition is called. Passing null to
     * the setter clears it again.
     */
    private LatLng currentSearchPosition;

    public List<DealerFiltersModelView> getAfterSalesFilters() {
        return afterSalesFilters;
    }

    public Set<DealerPoiModelView> getAssistancePoiList() {
        return assistancePoiList;
    }

    public LatLng getCurrentSearchPosition() { return currentSearchPosition; }

    public Set<DealerPoiModelView> getDealerPoiList() {
        return dealerPoiList;
    }

    public List<DealerFiltersModelView> getPreSalesFilters() {
        return preSalesFilters;
    }

    public boolean isAuthorisedFilter() {
        return authorisedFilter;
    }

    /**
     * Reads bodyFilter, which is written through setBodyFilter. For this one flag the getter and
     * setter names differ.
     */
    public boolean isBodyWorkshopFilter() {
        return bodyFilter;
    }

    public boolean isBusinessCenterFilter() {
        return businessCenterFilter;
    }

    public boolean isCarWorkshopFilter() {
        return carWorkshopFilter;
    }

    public boolean isDealershipFilter() {
        return dealershipFilter;
    }

    public void setAfterSalesFilters(List<DealerFiltersModelView> afterSalesFilters) {
        this.afterSalesFilters = afterSalesFilters;
    }

    public void setAssistancePoiList(Set<DealerPoiModelView> assistancePoiList) {
        this.assistancePoiList = assistancePoiList;
    }

    public void setAuthorisedFilter(boolean authorisedFilter) {
        this.authorisedFilter = authorisedFilter;
    }

    public void setBodyFilter(boolean bodyFilter) {
        this.bodyFilter = bodyFilter;
    }

    public void setBusinessCenterFilter(boolean businessCenterFilter) {
        this.businessCenterFilter = businessCenterFilter;
    }

    public void setCarWorkshopFilter(boolean carWorkshopFilter) {
        this.carWorkshopFilter = carWorkshopFilter;
    }

    public void setCurrentSearchPosition(LatLng currentSearchPosition) { this.currentSearchPosition = currentSearchPosition; }

    public void setDealerPoiList(Set<DealerPoiModelView> dealerPoiList) {
        this.dealerPoiList = dealerPoiList;
    }

    public void setDealershipFilter(boolean dealershipFilter) {
        this.dealershipFilter = dealershipFilter;
    }

    public void setPreSalesFilters(List<DealerFiltersModelView> preSalesFilters) {
        this.preSalesFilters = preSalesFilters;
    }

    @Override
    public String toString() {
        return "DealerMapViewModel{" +
                "assistancePoiList=" + assistancePoiList +
                ", dealerPoiList=" + dealerPoiList +
                ", preSalesFilters=" + preSalesFilters +
                ", afterSalesFilters=" + afterSalesFilters +
                ", bodyFilter=" + bodyFilter +
                ", carWorkshopFilter=" + carWorkshopFilter +
                ", dealershipFilter=" + dealershipFilter +
                ", authorisedFilter=" + authorisedFilter +
                '}';
    }
}
