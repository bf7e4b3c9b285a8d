/*
 * Hands view code the shared Picasso transformation held in the bridge constants class, through
 * one static accessor.
 */
package com.prirazo.yourdigitalcar.view.utils.picasso;

import com.prirazo.yourdigitalcar.bridge.TrimAlphaTransformationBridgeConstants;
import com.squareup.picasso.Transformation;

public class TrimAlphaTransformationBridgeUtils {

    public static Transformation getTransformation() {
        return TrimAlphaTransformationBridgeConstants.TRANSFORMATION;
    }
}
