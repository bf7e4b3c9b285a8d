/*
 * A single action on a POI card, run with the bundle that showCard builds.
 */
package com.prirazo.yourdigitalcar.view.ui.poi.interfaces;

import com.prirazo.yourdigitalcar.view.ui.poi.abstracts.APoiCardHelper;

public interface IPoiCardCommand {
    void execute(final APoiCardHelper.PoiCardCommandBundle bundle);
}
