/*
 * Contract for components that expose a read-only StateAnimator to callers.
 */
package app.ui.widget

import animation.StateAnimator

interface StateAnimatorHost {
    val stateAnimator: StateAnimator
}
