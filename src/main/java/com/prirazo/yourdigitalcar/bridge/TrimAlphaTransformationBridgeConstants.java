/*
 * Holds one shared Picasso Transformation, a TrimAlphaTransformation, as a constant; the private
 * constructor prevents instances.
 */
package com.prirazo.yourdigitalcar.bridge;

import com.prirazo.yourdigitalcar.view.utils.picasso.TrimAlphaTransformation;
import com.squareup.picasso.Transformation;

public class TrimAlphaTransformationBridgeConstants {

    public static final Transformation TRANSFORMATION = new TrimAlphaTransformation();

    private TrimAlphaTransformationBridgeConstants() {
    }
}
