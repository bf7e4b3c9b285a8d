// Stand-in for uCrop's OverlayViewChangeListener: told the crop frame's rect (view coordinates) when it changes.
package com.yalantis.ucrop.callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
