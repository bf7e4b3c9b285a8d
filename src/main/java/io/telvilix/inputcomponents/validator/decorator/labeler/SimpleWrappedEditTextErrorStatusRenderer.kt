package io.telvilix.inputcomponents.validator.decorator.labeler

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import io.telvilix.inputcomponents.WrappedEditText
import io.telvilix.inputcomponents.validator.decorator.labeler.abstracts.AWrappedEditTextErrorStatusRenderer
import io.telvilix.inputcomponents.validator.decorator.utils.StatusUtils

/**
 * This [IStatusRenderer] combines the simple usage of an [AWrappedEditTextErrorStatusRenderer] with the selection of
 * specific status.
 *
 * You can use the [errorStatus] param of the constructor to specify the specific status.
 */
open class SimpleWrappedEditTextErrorStatusRenderer(
    inputView: WrappedEditText,
    private val errorStatus: String,
    private val errorLabel: String,
    @DrawableRes backgroundRes: Int,
    @ColorRes labelColorRes: Int
) :
    AWrappedEditTextErrorStatusRenderer(inputView, backgroundRes, labelColorRes) {

    override fun applyStatus(status: String) {
        // Only whole pipe-separated entries match, so this renderer reacts to its errorStatus
        // alone. Other failures leave the input untouched here. The base class clears it only when
        // every entry is valid.
        if (StatusUtils.containsStatus(status, errorStatus)) {
            showError(errorLabel)
        }
    }
}
