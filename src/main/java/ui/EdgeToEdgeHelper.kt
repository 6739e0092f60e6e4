package ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Keeps views clear of the system bars, and fades views in as a screen opens. */
object EdgeToEdgeHelper {

    private const val FADE_IN_MILLIS = 300L

    /** Pads the view by the system bars' insets, on top of its own padding. */
    fun applyTo(view: View) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Stops [applyTo]'s padding of the view. */
    fun release(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
    }

    fun fadeIn(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(FADE_IN_MILLIS).start()
    }
}
