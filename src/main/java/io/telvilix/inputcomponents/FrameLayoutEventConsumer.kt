package io.telvilix.inputcomponents

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Base functionality to grab focus when clicked.
 */
open class FrameLayoutEventConsumer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle) {

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        // Children can never take focus, so touches always move focus to this layout.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // grab focus, then intercept every touch so the children never receive it
        requestFocus()

        // The parent's result is ignored, because this view always claims the touch.
        super.onInterceptTouchEvent(ev)
        return true
    }
}
