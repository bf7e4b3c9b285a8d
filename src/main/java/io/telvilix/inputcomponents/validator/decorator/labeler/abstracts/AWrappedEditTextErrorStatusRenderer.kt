package io.telvilix.inputcomponents.validator.decorator.labeler.abstracts

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import io.telvilix.inputcomponents.WrappedEditText
import io.telvilix.inputcomponents.validator.decorator.utils.StatusUtils

/**
 * This abstract status renderer is a specific implementation of the [AWrappedEditTextStatusRenderer]. It renders /
 * clears the status by setting the [backgroundRes] to the background and the [labelColorRes] of the [inputView]. The
 * error is automatically cleared in the case of the [is_valid] case.
 *
 * A failure renderer implementation is able to define, which status should be rendered in the implementation.
 */
abstract class AWrappedEditTextErrorStatusRenderer(
    inputView: WrappedEditText,
    @DrawableRes private val backgroundRes: Int,
    @ColorRes private val labelColorRes: Int
) :
    AWrappedEditTextStatusRenderer(inputView) {

    override fun renderStatus(status: String) {
        // A single failing entry sends the whole status to applyStatus. For example,
        // "is_valid|not_valid_max_length" is not all valid.
        if (StatusUtils.isAllValid(status)) {
            clearStatus()
        } else {
            // applyStatus may do nothing, so an error shown earlier stays visible when this
            // renderer's status doesn't match.
            applyStatus(status)
        }
    }

    /**
     * The [applyStatus] method is called after a status has been received. [applyStatus] can decide, if the
     * error or warn label should be rendered. If it should be rendered, this can be done by calling the [showError]
     * method.
     */
    protected abstract fun applyStatus(status: String)

    /**
     * Use this method to clear the status. This makes sure, that the basic values are cleared in order to avoid any
     * collisions with other StatusRenderer.
     */
    protected fun clearStatus() {
        // Both the background and the note are reset, so no renderer's leftover error remains once
        // every condition passes.
        inputView.restoreBackground()
        inputView.clearNote()
    }

    /**
     * Call this method to apply the [errorLabel] to the input. Dependent on the status, the [errorLabel] is a warn or
     * an error.
     */
    protected fun showError(errorLabel: CharSequence) {
        // The forced background set here is undone by restoreBackground in clearStatus.
        inputView.setBackgroundForcedResId(backgroundRes)
        inputView.setNote(errorLabel, ContextCompat.getColor(inputView.context, labelColorRes))
    }
}
