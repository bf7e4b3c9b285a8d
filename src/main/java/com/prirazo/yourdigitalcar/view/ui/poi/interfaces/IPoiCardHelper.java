/*
 * The part of a card helper that commands see: clearing the card.
 */
package com.prirazo.yourdigitalcar.view.ui.poi.interfaces;

public interface IPoiCardHelper {
    void clear();
}
