/*
 * Groups absolute presets that keep left and right fixed whatever the layout direction, unlike the
 * direction-aware presets on Alignment; -1 is the left or top edge and 1 the right or bottom edge.
 */
package app.layout

object Alignments {
    val TopLeft: Alignment = BiasAbsoluteAlignment(-1f, -1f)
    val TopRight: Alignment = BiasAbsoluteAlignment(1f, -1f)
    val CenterLeft: Alignment = BiasAbsoluteAlignment(-1f, 0f)
    val CenterRight: Alignment = BiasAbsoluteAlignment(1f, 0f)
    val BottomLeft: Alignment = BiasAbsoluteAlignment(-1f, 1f)
    val BottomRight: Alignment = BiasAbsoluteAlignment(1f, 1f)
    val StartBias: Alignment.Horizontal = BiasAbsoluteAlignment.BiasAbsoluteHorizontal(-1f)
    val EndBias: Alignment.Horizontal = BiasAbsoluteAlignment.BiasAbsoluteHorizontal(1f)
}
