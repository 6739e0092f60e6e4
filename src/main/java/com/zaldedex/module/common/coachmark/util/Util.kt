/*
 * Holds drawing and Compose helpers for the coachmark. drawTooltip sizes the tooltip's highlight
 * shape to its layout, moves it to the layout's start and clears those pixels, cutting a hole in
 * what was drawn before. The other helpers close paths, add clicks with optional ripple, keep
 * keyed state and convert Dp to pixels.
 */
package com.zaldedex.module.common.coachmark.util

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldedex.module.common.coachmark.model.TooltipConfig

internal fun buildPath(block: Path.() -> Unit) = Path().apply {
    block()
    // The path is closed after the caller's block, so the last contour ends back at its start
    // point.
    close()
}

internal fun Modifier.clickable(withIndication: Boolean, onClick: () -> Unit): Modifier {
    return composed {
        val indication = if (withIndication) LocalIndication.current else null
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = indication,
            onClick = onClick
        )
    }
}

internal fun DrawScope.drawTooltip(
    toolTip: TooltipConfig,
    density: Density,
    alpha: Float
) {
    val path = toolTip.highlightedViewShape.toPath(density, Size(toolTip.layout.width.toFloat(), toolTip.layout.height.toFloat()))

    path.translate(Offset(x = toolTip.layout.startX, y = toolTip.layout.startY))

    // BlendMode.Clear erases what lies under the path, so the black colour serves only as paint
    // for the call.
    drawPath(path = path, color = Color.Black, alpha = alpha, blendMode = BlendMode.Clear)
}

@Composable
internal fun <T> rememberMutableStateOf(value: T, key: Any = true): MutableState<T> {
    // The default key of true never changes, so the state lasts across recompositions, and passing
    // a new key resets it to value.
    return remember(key) { mutableStateOf(value) }
}

internal fun Dp.toPx(density: Density): Float {
    return with(density) { this@toPx.toPx() }
}
