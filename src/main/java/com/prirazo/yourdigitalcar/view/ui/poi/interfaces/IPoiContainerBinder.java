/*
 * Callbacks that fill the card container from a POI model, optionally with an address text, and
 * reset it.
 */
package com.prirazo.yourdigitalcar.view.ui.poi.interfaces;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;

public interface IPoiContainerBinder {
    void bindCard(final APoiModelView modelView);
    void bindCardWithText(final APoiModelView modelView, final String locationAddress);
    void resetContainer();
}
