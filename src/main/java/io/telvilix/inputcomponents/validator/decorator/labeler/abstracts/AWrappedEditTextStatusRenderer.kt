package io.telvilix.inputcomponents.validator.decorator.labeler.abstracts

import io.telvilix.inputcomponents.WrappedEditText
import io.telvilix.inputcomponents.validator.decorator.labeler.interfaces.IStatusRenderer

/**
 * Specific implementation of an [IStatusRenderer], which has direct access to the [inputView].
 */
abstract class AWrappedEditTextStatusRenderer(protected val inputView: WrappedEditText) : IStatusRenderer
