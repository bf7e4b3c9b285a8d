/*
 * Groups four single-key error renderers for a name or surname field into one composite: too
 * short, too long, multiple spaces, and characters other than text. The limits 2 and 50 are only
 * formatted into messages; whatever sets the status keys decides when they apply. The array is
 * built statically so it can be passed to super().
 */
package com.prirazo.yourdigitalcar.view.ui.inputrenderer;

import com.prirazo.yourdigitalcar.R;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.labeler.StatusRendererComposite;
import io.telvilix.inputcomponents.validator.decorator.labeler.interfaces.IStatusRenderer;

import java.util.ArrayList;
import java.util.List;

public class NameSurnameComplexRenderer
        extends StatusRendererComposite {
    
    public NameSurnameComplexRenderer(final WrappedEditText inputView) {
        super(createRenderers(inputView));
    }
    
    private static IStatusRenderer[] createRenderers(WrappedEditText inputView) {
        final List<IStatusRenderer> renderers = new ArrayList<>();
        
        // The value 2 fills the placeholder of the minimum-length message, e.g. producing a
        // message that names 2 characters; it is not compared against the input here.
        renderers.add(new SimpleErrorStatusRenderer(
                inputView,
                "not_valid_min_length",
                inputView.getContext().getString(R.string.err_min_char, String.valueOf(2))));
    
        // Uses the same 50-character message text as the email composite; change both if the limit
        // changes.
        renderers.add(new SimpleErrorStatusRenderer(
                inputView,
                "not_valid_max_length",
                inputView.getContext().getString(R.string.err_max_char, String.valueOf(50))));
        
        renderers.add(new SimpleErrorStatusRenderer(
                inputView,
                "condition_failure_name_surname_multiple_spaces",
                inputView.getContext().getString(R.string.err_no_multiple_spaces)));
        
        renderers.add(new SimpleErrorStatusRenderer(
                inputView,
                "condition_failure_name_surname_only_text",
                inputView.getContext().getString(R.string.err_only_text)));
        
        return renderers.toArray(new IStatusRenderer[]{});
    }
    
}
