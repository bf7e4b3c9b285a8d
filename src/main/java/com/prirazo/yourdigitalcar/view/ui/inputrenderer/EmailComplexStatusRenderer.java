/*
 * Combines four renderers for an email field into one composite: three that each show a fixed
 * message for one status key (over-long input, missing '@', missing dot) and one for an empty
 * field. The array is built by a static helper because a constructor must call super() first, so
 * instance code can't prepare it beforehand. Renderers are handed over in list order.
 */
package com.prirazo.yourdigitalcar.view.ui.inputrenderer;

import com.prirazo.yourdigitalcar.R;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.labeler.StatusRendererComposite;
import io.telvilix.inputcomponents.validator.decorator.labeler.interfaces.IStatusRenderer;

import java.util.ArrayList;
import java.util.List;

public class EmailComplexStatusRenderer
        extends StatusRendererComposite {
    
    public EmailComplexStatusRenderer(final WrappedEditText inputView) {
        super(createRenderers(inputView));
    }
    
    private static IStatusRenderer[] createRenderers(WrappedEditText inputView) {
        final List<IStatusRenderer> renderers = new ArrayList<>();
        
        // The number 50 is only formatted into the message text; this renderer does not measure
        // the input, so the limit shown must match the one used wherever the status is set.
        renderers.add(new SimpleErrorStatusRenderer(
                inputView,
                "not_valid_max_length",
                inputView.getContext().getString(R.string.err_max_char, String.valueOf(50))));
        
        renderers.add(new SimpleErrorStatusRenderer(
                inputView,
                "condition_failure_email_must_contains_at",
                inputView.getContext().getString(R.string.err_email_must_contains_at)));
    
        renderers.add(new SimpleErrorStatusRenderer(
                inputView,
                "condition_failure_email_must_contains_dot",
                inputView.getContext().getString(R.string.err_email_must_contains_dot)));
    
        // No message is passed, so the empty-field renderer falls back to its default resource
        // text.
        renderers.add(new MandatoryStatusRenderer(inputView));
        
        return renderers.toArray(new IStatusRenderer[]{});
    }
    
}
