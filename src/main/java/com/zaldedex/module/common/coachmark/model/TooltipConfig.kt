/*
 * Holds what an overlay needs to draw one tooltip: the highlighted view's bounds, the side the
 * tooltip goes on, its key and shape, fade animation settings and two optional composable slots.
 */
package com.zaldedex.module.common.coachmark.model

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable

data class TooltipConfig(
    val layout: Layout,
    val toolTipPlacement: ToolTipPlacement,
    val key: Any,
    val highlightedViewShape: HighlightedViewConfig.Shape,
    val animationState: AnimationState,
    val tooltip: @Composable (() -> Unit)?,
    val tooltip2: @Composable (() -> Unit)?,
) {
    data class Layout(
        val width: Int,
        val height: Int,
        val startX: Float,
        val startY: Float,
    ) {
        val endX: Float
        val endY: Float

        /**
         * endX and endY are derived once here, and copy() reruns this block; for example, startX
         * 40 and width 100 give endX 140.
         */
        init {
            endX = startX + width
            endY = startY + height
        }
    }

    data class AnimationState(
        val initialAlpha: Float = 0f,
        val targetAlpha: Float = 0f,
        val tooltipAnimationSpec: AnimationSpec<Float>,
        val onAlphaValueUpdated: (Float) -> Unit = {},
    )
}
