/*
 * Animates a tooltip's alpha from its configured initial value to its target value and pairs the
 * current alpha with the config in a TooltipHolder. Alpha lives in state keyed to the item, the
 * animation runs in a LaunchedEffect with the same key, and the caller gets every frame's value.
 */
package com.zaldedex.module.common.coachmark.util

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.zaldedex.module.common.coachmark.model.TooltipConfig
import com.zaldedex.module.common.coachmark.tooltip.TooltipHolder

@Composable
internal fun rememberTooltipHolder(
    item: TooltipConfig,
    animationSpec: AnimationSpec<Float>,
    onAlphaValueUpdated: (Float) -> Unit,
): TooltipHolder {
    val alpha = rememberMutableStateOf(item.animationState.initialAlpha, key = item)
    LaunchedEffect(key1 = item) {
        animate(
            initialValue = item.animationState.initialAlpha,
            targetValue = item.animationState.targetAlpha,
            animationSpec = animationSpec,
        ) { value, _ ->
            alpha.value = value
            onAlphaValueUpdated(value)
        }
    }

    // This is keyed on alpha too, so a new holder is built on each frame where the animation
    // changes the value.
    return remember(key1 = item, key2 = alpha.value) {
        TooltipHolder(
            item = item,
            alpha = alpha.value,
        )
    }
}
