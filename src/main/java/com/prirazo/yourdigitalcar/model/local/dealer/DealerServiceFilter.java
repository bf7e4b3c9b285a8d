package com.prirazo.yourdigitalcar.model.local.dealer;

/**
 * A dealer service that the dealer map can filter on, and whether the user selected it.
 */
public class DealerServiceFilter {

    private final String label;
    private final boolean selected;
    private final String logoUrl;

    public DealerServiceFilter(String label, boolean selected, String logoUrl) {
        this.label = label;
        this.selected = selected;
        this.logoUrl = logoUrl;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
