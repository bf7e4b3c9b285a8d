// Stand-in for DiscreteScrollView's ScaleTransformer (not served here): items shrink as they leave the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {
    private float minScale = 0.8f;

    /** position: the item's distance from the centre in item widths, -1 to 1. */
    public void transformItem(View item, float position) {
        float scale = 1 - (1 - minScale) * Math.abs(position);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        /** The scale of an item one item width away from the centre. */
        public Builder setMinScale(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
