/*
 * Supplies the timing for line height, a float, animating between conditional style states.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal class ModifierFactoryUpdateTextStyleTransitionDataLineHeightSpec(
    private val durationMillis: Int,
) {
    @Composable
    fun animateLineHeight(
        animateFloat: Transition.Segment<ConditionalStyleState>,
    ): FiniteAnimationSpec<Float> {
        // A durationMillis of 250 spreads each line height change over 250 ms with no start delay.
        return tween(durationMillis = durationMillis)
    }
}
