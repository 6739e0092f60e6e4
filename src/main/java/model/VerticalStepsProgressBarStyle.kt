package model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * Look of a vertical progress bar: the height of each step, its indicator circle (filled with
 * [brush] for the first step, outlined with [inactiveBrush] after), and the connecting line.
 */
data class VerticalStepsProgressBarStyle(
    val size: Dp = 64.dp,
    val indicatorSize: Dp = 12.dp,
    val strokeWidth: Dp = 2.dp,
    val brush: Color = ColorPalette.orange,
    val inactiveBrush: Color = ColorPalette.lightGrey,
    val thickness: Dp = 2.dp,
    val color: Color = ColorPalette.lightGrey,
)
