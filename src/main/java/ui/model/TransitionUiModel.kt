/*
 * Sealed transition hierarchy whose only subtype is a fade with an integer duration.
 */
package ui.model

sealed class TransitionUiModel {
    data class FadeInOutTransition(val duration: Int) : TransitionUiModel()
}
