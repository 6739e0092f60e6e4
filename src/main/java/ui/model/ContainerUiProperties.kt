/*
 * Holds container layout values in Compose types: biases, Arrangement objects, an optional weight
 * and a Dp gap.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/**
 * alignmentBias and arrangementBias are always required, while weight, selfAlignmentBias and gap
 * may be null.
 */
internal data class ContainerUiProperties(
    val weight: Float?,
    val selfAlignmentBias: Float?,
    val alignmentBias: Float,
    val arrangementBias: Float,
    val horizontalArrangement: Arrangement.Horizontal,
    val verticalArrangement: Arrangement.Vertical,
    val gap: Dp?,
)
