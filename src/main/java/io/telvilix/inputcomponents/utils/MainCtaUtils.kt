/*
 * Makes a view focusable, also in touch mode, and turns each focus gain into a performClick call
 * on it.
 */
package io.telvilix.inputcomponents.utils

import android.view.View

object MainCtaUtils {

    fun applyMainFocusability(view: View) {
        view.apply {
            isFocusableInTouchMode = true
            isFocusable = true

            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    v.performClick()
                }
            }
        }
    }
}
