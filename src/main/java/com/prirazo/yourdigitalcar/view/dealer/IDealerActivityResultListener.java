/*
 * Single-method callback that passes a DealerPoiModelView to its implementer.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;

public interface IDealerActivityResultListener {

    void onPoiSelected(DealerPoiModelView data);
}
