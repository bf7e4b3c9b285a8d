/*
 * Adapts the indicator-light parser to an RxJava mapping function, so a stream of manual files
 * maps to the parsed light lists.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

final class IndicatorLightsFunction implements Function<File, List<IndicatorLight>> {
    @Override
    public List<IndicatorLight> apply(File manualFile) throws Exception {
        return XMLManualRootParser.parseIndicatorLights(manualFile);
    }
}
