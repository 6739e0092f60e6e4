package ui.model

sealed class Transition2 {
    /**
     * duration is not checked here; zero or negative values pass through unchanged.
     */
    data class FadeInOutTransition(val duration: Int) : Transition2()
}
