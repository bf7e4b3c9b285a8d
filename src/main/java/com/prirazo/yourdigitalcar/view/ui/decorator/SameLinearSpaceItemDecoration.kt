/*
 * Gives each item an equal share of the RecyclerView's measured size by rewriting the item's
 * layout params while offsets are computed: its width under a horizontal LinearLayoutManager, its
 * height under a layout manager that is not a LinearLayoutManager.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SameLinearSpaceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        if (parent.layoutManager is LinearLayoutManager) {
            val lm = parent.layoutManager as LinearLayoutManager

            if (lm.orientation == LinearLayoutManager.HORIZONTAL) {
                // With a 900 px wide parent and 3 items, each item gets 300 px; a null adapter
                // counts as one item.
                view.layoutParams.width = parent.measuredWidth / (parent.adapter?.itemCount ?: 1)
            }
        } else {
            view.layoutParams.height = parent.measuredHeight / (parent.adapter?.itemCount ?: 1)
        }
    }
}
