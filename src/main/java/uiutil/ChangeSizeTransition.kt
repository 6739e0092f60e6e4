package uiutil

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

/**
 * Animates the next change of size of a view inside its parent.
 */
object ChangeSizeTransition {
    fun animate(view: View) {
        (view.parent as? ViewGroup ?: view as? ViewGroup)?.let {
            TransitionManager.beginDelayedTransition(it, ChangeBounds())
        }
    }
}
