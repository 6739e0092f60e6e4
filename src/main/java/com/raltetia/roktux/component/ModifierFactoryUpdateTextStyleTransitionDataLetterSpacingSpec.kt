/*
 * Supplies the timing for letter spacing, a float, animating between conditional style states.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal class ModifierFactoryUpdateTextStyleTransitionDataLetterSpacingSpec(
    private val durationMillis: Int,
) {
    @Composable
    fun animateLetterSpacing(
        animateFloat: Transition.Segment<ConditionalStyleState>,
    ): FiniteAnimationSpec<Float> {
        // By default tween eases fast-out slow-in, so at 200 of 400 ms the spacing is past its
        // midpoint.
        return tween(durationMillis = durationMillis)
    }
}
