/*
 * Supplies the timing used when font size animates between conditional style states, as one float
 * tween.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal class ModifierFactoryUpdateTextStyleTransitionDataFontSizeSpec(
    private val durationMillis: Int,
) {
    @Composable
    fun animateFontSize(
        animateFloat: Transition.Segment<ConditionalStyleState>,
    ): FiniteAnimationSpec<Float> {
        // A durationMillis of 0 makes the size jump to its target at once.
        return tween(durationMillis = durationMillis)
    }
}
