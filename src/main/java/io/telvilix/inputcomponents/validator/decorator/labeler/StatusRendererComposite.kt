package io.telvilix.inputcomponents.validator.decorator.labeler

import io.telvilix.inputcomponents.validator.decorator.labeler.interfaces.IStatusRenderer

/**
 * A Status renderer composite is a wrapper, which combines multiple [IStatusRenderer] to one [IStatusRenderer]. The
 * [renderStatus] function is called on all bridges in the [statusBridges] list.
 */
open class StatusRendererComposite(private vararg val statusBridges: IStatusRenderer) : IStatusRenderer {
    override fun renderStatus(status: String) {
        // Every renderer gets the same status in argument order, and all of them write to the
        // shared input, so later writes follow earlier ones.
        statusBridges.forEach { it.renderStatus(status) }
    }
}
