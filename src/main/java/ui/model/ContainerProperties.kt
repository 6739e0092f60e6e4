/*
 * Holds optional container layout settings. Every field defaults to null, so callers set only the
 * values that apply.
 */
package ui.model

internal data class ContainerProperties(
    val weight: Float? = null,
    val arrangementUiModel: VerticalBias? = null,
    val alignmentUiModel: HorizontalBias? = null,
    val alignSelfVertical: HorizontalBias? = null,
    val alignSelfHorizontal: HorizontalBias? = null,
    val gap: Float? = null,
)
