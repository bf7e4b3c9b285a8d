/*
 * Layout params that carry a span size and start with zero width and height.
 */
package com.arasthel.spannedgridlayoutmanager

import androidx.recyclerview.widget.RecyclerView

internal class SpanLayoutParams(val spanSize: SpanSize) : RecyclerView.LayoutParams(0, 0)
