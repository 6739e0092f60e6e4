/*
 * Describes a border as an optional colour, a corner radius, a list of widths and a line style.
 */
package ui.model

import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList
data class BorderUiModel(
    val borderColor: ThemeColorUiModel? = null,
    val borderRadius: Dp,
    val borderWidth: ImmutableList<Float>,
    val borderStyle: BorderStyleUiModel,
    val useTopCornerRadius: Boolean = false,
)
