package com.zaldedex.module.common.coachmark

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing between a tooltip and the view it points at. */
object Dimens {
    val tooltipGap: Dp = 8.dp
}

object TooltipDefaults {
    /** Room kept between a tooltip and the screen's edges. */
    val padding: Dp = 16.dp
}

object OverlayAnimationDefaults {
    /** The overlay and its tooltips fade in over 300 ms. */
    val DefaultSpec: AnimationSpec<Float> = tween(durationMillis = 300)
}

object ArrowDefaults {
    object Arrow {
        fun baseWidth(): Dp = 16.dp
        fun length(): Dp = 8.dp
        fun bias(): Float = 0.5f
    }

    fun contentPadding(): PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    fun backgroundColor(): Color = Color.White
}

object BalloonDefaults {
    val padding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    val cornerRadius: Dp = 8.dp
    val backgroundColor: Color = Color.White
}
