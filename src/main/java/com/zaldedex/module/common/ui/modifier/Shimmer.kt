/*
 * Paints a grey placeholder block with a lighter band that sweeps left to right without end, for
 * content that is still loading.
 */
package com.zaldedex.module.common.ui.modifier

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.theme.ColorPalette

/** A loading placeholder: a light band sweeping over a grey block. */
fun Modifier.shimmer(): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // x runs linearly from 0 to 1000 px every 1200 ms. RepeatMode.Restart then jumps it back to 0
    // instead of reversing.
    val x by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer-x",
    )
    // The gradient spans x - 300 to x and clamps outside that range, so the rest of the block
    // stays paleGrey. At x = 500, the band runs from 200 to 500, brightest offWhite at 350.
    background(
        Brush.linearGradient(
            colors = listOf(ColorPalette.paleGrey, ColorPalette.offWhite, ColorPalette.paleGrey),
            start = Offset(x - 300f, 0f),
            end = Offset(x, 0f),
        ),
    )
}
