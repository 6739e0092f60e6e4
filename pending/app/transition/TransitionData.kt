/*
 * Immutable bundle of optional transition parts, a hold flag and an effects map. Every field
 * defaults to null, false or empty.
 */
package app.transition

data class TransitionData(
    val fade: FadeTransition? = null,
    val slide: SlideTransition? = null,
    val changeSize: ChangeSizeTransition? = null,
    val scale: ScaleTransition? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any, Any> = emptyMap()
)
