/*
 * Vertical placements as bias floats: Top -1, Center 0, Bottom 1.
 */
package ui.model

internal sealed class VerticalBias(val bias: Float) {
    object Top : VerticalBias(-1f)
    object Center : VerticalBias(0f)
    object Bottom : VerticalBias(1f)
}
