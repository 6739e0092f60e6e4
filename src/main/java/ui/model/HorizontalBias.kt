/*
 * Named horizontal placements, each fixing a bias float from -1 (Start) to 2 (Extended).
 */
package ui.model

internal sealed class HorizontalBias(val bias: Float) {
    object Start : HorizontalBias(-1f)

    object Center : HorizontalBias(0f)

    object End : HorizontalBias(1f)

    object Extended : HorizontalBias(2f)
}
