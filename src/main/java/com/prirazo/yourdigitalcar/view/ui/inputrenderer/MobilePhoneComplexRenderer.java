/*
 * Groups three single-key error renderers for a mobile phone field into one composite, covering
 * non-digit characters, a wrong starting sequence and a wrong length. Each is keyed by its own
 * status string and message resource, and the array is prepared statically so it can be passed to
 * super(). No empty-field renderer is part of this group.
 */
package com.prirazo.yourdigitalcar.view.ui.inputrenderer;

import com.prirazo.yourdigitalcar.R;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.labeler.StatusRendererComposite;
import io.telvilix.inputcomponents.validator.decorator.labeler.interfaces.IStatusRenderer;

import java.util.ArrayList;
import java.util.List;

public class MobilePhoneComplexRenderer
        extends StatusRendererComposite {
    
    public MobilePhoneComplexRenderer(final WrappedEditText inputView) {
        super(createRenderers(inputView));
    }
    
    /**
     * List order is the order handed to the composite; appending a renderer here adds one more
     * status key to watch.
     */
    private static IStatusRenderer[] createRenderers(WrappedEditText inputView) {
        final List<IStatusRenderer> renderers = new ArrayList<>();
        
        renderers.add(new SimpleErrorStatusRenderer(
                inputView,
                "condition_failure_mobile_phone_number_not_all_digit",
                inputView.getContext().getString(R.string.err_mobile_phone_not_all_digit)));
    
        renderers.add(new SimpleErrorStatusRenderer(
                inputView,
                "condition_failure_mobile_phone_number_no_correct_start",
                inputView.getContext().getString(R.string.err_mobile_phone_no_correct_start)));
        
        renderers.add(new SimpleErrorStatusRenderer(
                inputView,
                "condition_failure_mobile_phone_number_invalid_length",
                inputView.getContext().getString(R.string.err_mobile_phone_invalid_length)));
        
        return renderers.toArray(new IStatusRenderer[]{});
    }
    
}
